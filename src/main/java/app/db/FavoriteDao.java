/*
 * Keeps the favorite-path table. Paths are inserted singly or in a batch, deleted singly or in a
 * batch, and read back as FavoriteRoom objects. Every write runs its adapter call inside a Room
 * transaction that is marked successful only after the call returns, so a thrown exception rolls
 * that write back. Deletion goes through PathDeleteAdapter with kind 1, which matches rows by the
 * path column alone.
 */
package app.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;

import app.adapters.EntityInsertAdapter;
import app.filemanager.data.FavoriteRoom;

public final class FavoriteDao {
   public final RoomDatabase database;
   public final EntityInsertAdapter insertAdapter;
   public final PathDeleteAdapter deleteAdapter;

   public FavoriteDao(RoomDatabase database) {
      this.database = database;
      EntityInsertAdapter insert = new EntityInsertAdapter(this, database, 8);
      this.insertAdapter = insert;
      PathDeleteAdapter delete = new PathDeleteAdapter(this, database, 1);
      this.deleteAdapter = delete;
   }

   public final void removeFavorites(List favorites) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         // One transaction covers the whole list: either every matching favorite is deleted or, on
         // an exception, none are.
         this.deleteAdapter.handleMultiple(favorites);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   public final ArrayList<FavoriteRoom> getAllFavorites() {
      // The query takes no arguments, hence 0 bind slots; it is released in the finally block
      // together with the cursor.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM favorite", 0);
      this.database.assertNotSuspendingTransaction();
      RoomDatabase database = this.database;
      Cursor cursor = database.query(query);

      ArrayList<FavoriteRoom> favorites;
      try {
         // Only the path column is mapped, because FavoriteRoom is constructed from the path
         // alone; getColumnIndexOrThrow fails if the column is absent.
         int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
         // The cursor count presizes the list; with no rows the loop is skipped and an empty list
         // is returned.
         favorites = new ArrayList<>(cursor.getCount());
         while(cursor.moveToNext()) {
            FavoriteRoom favorite = new FavoriteRoom(cursor.getString(pathIndex));
            favorites.add(favorite);
         }
      } finally {
         cursor.close();
         query.release();
      }

      return favorites;
   }

   public final void insertItem(FavoriteRoom favorite) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         this.insertAdapter.insert(favorite);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   public final void insertItems(List favorites) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // The whole batch is inserted in a single transaction, so a failure partway leaves none
         // of the list stored.
         this.insertAdapter.insert(favorites);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   public final void deleteItem(FavoriteRoom favorite) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // handle binds this favorite's path and deletes matching rows; a null path binds SQL
         // NULL, which matches no row under `=`.
         this.deleteAdapter.handle(favorite);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }
}
