package app.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.adapters.EntityInsertAdapter;
import app.filemanager.data.FavoriteRoom;
import app.persistence.DatabaseHandle;
import app.persistence.SqlQuery;

import app.util.HiltPreconditions;

public final class FavoriteDao {
   public final DatabaseHandle database;
   public final EntityInsertAdapter insertAdapter;
   public final PathDeleteAdapter deleteAdapter;

   public FavoriteDao(DatabaseHandle database) {
      this.database = database;
      EntityInsertAdapter insert = new EntityInsertAdapter(this, database, 8);
      this.insertAdapter = insert;
      PathDeleteAdapter delete = new PathDeleteAdapter(this, database, 1);
      this.deleteAdapter = delete;
   }

   /**
    * All deletions share one transaction: if handleAll throws, setTransactionSuccessful is skipped
    * and endTransaction rolls everything back.
    */
   public final void removeFavorites(List favorites) {
      this.database.checkThread();
      this.database.beginTransaction();

      try {
         this.deleteAdapter.handleAll(favorites);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   /**
    * Returns an empty list when the table has no rows. A missing path column throws before any row
    * is read.
    */
   public final ArrayList getAllFavorites() {
      SqlQuery query = SqlQuery.acquire(0, "SELECT * FROM favorite");
      this.database.checkThread();
      DatabaseHandle database = this.database;
      Cursor cursor = database.query(query);

      ArrayList favorites;
      try {
         int pathIndex = HiltPreconditions.getColumnIndexOrThrow(cursor, "path");
         favorites = new ArrayList(cursor.getCount());
         while(cursor.moveToNext()) {
            FavoriteRoom favorite = new FavoriteRoom(cursor.getString(pathIndex));
            favorites.add(favorite);
         }
      } finally {
         // Runs even when reading fails, so the cursor and the acquired query are always released.
         cursor.close();
         query.release();
      }

      return favorites;
   }
}
