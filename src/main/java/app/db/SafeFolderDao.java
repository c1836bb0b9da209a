package app.db;

import android.database.Cursor;

import java.util.ArrayList;

import app.adapters.EntityInsertAdapter;
import app.adapters.EntityUpsertAdapter;
import app.filemanager.data.SafeFolderRoom;
import app.persistence.DatabaseHandle;
import app.persistence.SqlQuery;

import app.util.HiltPreconditions;

public final class SafeFolderDao {
   public final DatabaseHandle database;
   public final EntityInsertAdapter insertAdapter;
   public final PathDeleteAdapter deleteAdapter;
   public final EntityUpsertAdapter upsertAdapter;

   public SafeFolderDao(DatabaseHandle database) {
      this.database = database;
      EntityInsertAdapter insert = new EntityInsertAdapter(this, database, 9);
      this.insertAdapter = insert;
      PathDeleteAdapter delete = new PathDeleteAdapter(this, database, 2);
      this.deleteAdapter = delete;
      EntityUpsertAdapter upsert = new EntityUpsertAdapter(this, database, 1);
      this.upsertAdapter = upsert;
   }

   /**
    * Returns an empty list when the table has no rows.
    */
   public final ArrayList getAllSafeFolders() {
      SqlQuery query = SqlQuery.acquire(0, "SELECT * FROM safeFolder");
      this.database.checkThread();
      DatabaseHandle database = this.database;
      Cursor cursor = database.query(query);

      ArrayList folders;
      try {
         // Columns are found by name, so the column order of SELECT * does not matter; a missing
         // column throws.
         int realPathIndex = HiltPreconditions.getColumnIndexOrThrow(cursor, "folderPathReal");
         int pathInSafeIndex = HiltPreconditions.getColumnIndexOrThrow(cursor, "pathInSafe");
         int sdCardIndex = HiltPreconditions.getColumnIndexOrThrow(cursor, "isSdCard");
         folders = new ArrayList(cursor.getCount());
         while(cursor.moveToNext()) {
            String realPath = cursor.getString(realPathIndex);
            String pathInSafe = cursor.getString(pathInSafeIndex);
            // SQLite has no boolean type: the flag is stored as an integer, and any non-zero value
            // counts as true.
            boolean isSdCard = cursor.getInt(sdCardIndex) != 0;
            SafeFolderRoom folder = new SafeFolderRoom(realPath, pathInSafe, isSdCard);
            folders.add(folder);
         }
      } finally {
         // Runs even when reading fails, so the cursor and the acquired query are always released.
         cursor.close();
         query.release();
      }

      return folders;
   }
}
