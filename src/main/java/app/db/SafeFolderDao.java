/*
 * Stores safe-folder records. Rows are inserted, upserted, deleted by pathInSafe, or read back as
 * SafeFolderRoom objects, and a shared statement can empty the whole table. Writes follow one
 * pattern: assert no suspending transaction is open, begin, call the adapter, mark success, and
 * end the transaction in finally so an exception rolls the change back. Reads acquire a pooled
 * query and map rows by column name. They close the cursor and release the query whatever happens.
 */
package app.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;

import app.adapters.EntityInsertAdapter;
import app.adapters.EntityUpsertAdapter;
import app.filemanager.data.SafeFolderRoom;

public final class SafeFolderDao {
   public final RoomDatabase database;
   public final EntityInsertAdapter insertAdapter;
   public final PathDeleteAdapter deleteAdapter;
   public final EntityUpsertAdapter upsertAdapter;
   /**
    * A SharedSQLiteStatement compiles its SQL once and hands the same statement to successive
    * callers, which acquire and release it around each use.
    */
   public final SharedSQLiteStatement clearStatement;

   public SafeFolderDao(RoomDatabase database) {
      this.database = database;
      EntityInsertAdapter insert = new EntityInsertAdapter(this, database, 9);
      this.insertAdapter = insert;
      // Kind 2 is neither 0 nor 1, so PathDeleteAdapter deletes safeFolder rows matching
      // pathInSafe.
      PathDeleteAdapter delete = new PathDeleteAdapter(this, database, 2);
      this.deleteAdapter = delete;
      EntityUpsertAdapter upsert = new EntityUpsertAdapter(this, database, 1);
      this.upsertAdapter = upsert;
      this.clearStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM safeFolder";
         }
      };
   }

   public final ArrayList<SafeFolderRoom> getAllSafeFolders() {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM safeFolder", 0);
      this.database.assertNotSuspendingTransaction();
      RoomDatabase database = this.database;
      Cursor cursor = database.query(query);

      ArrayList<SafeFolderRoom> folders;
      try {
         int realPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderPathReal");
         int pathInSafeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pathInSafe");
         int sdCardIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSdCard");
         // Presized from the cursor count; an empty table yields an empty list.
         folders = new ArrayList<>(cursor.getCount());
         while(cursor.moveToNext()) {
            String realPath = cursor.getString(realPathIndex);
            String pathInSafe = cursor.getString(pathInSafeIndex);
            // isSdCard is stored as an integer; any non-zero value becomes true.
            boolean isSdCard = cursor.getInt(sdCardIndex) != 0;
            SafeFolderRoom folder = new SafeFolderRoom(realPath, pathInSafe, isSdCard);
            folders.add(folder);
         }
      } finally {
         cursor.close();
         query.release();
      }

      return folders;
   }

   public final void insertItem(SafeFolderRoom safe) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         this.insertAdapter.insert(safe);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   public final void upsert(SafeFolderRoom safe) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // Runs in its own transaction like insertItem, so a thrown exception leaves the table
         // unchanged.
         this.upsertAdapter.upsert(safe);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   public final void delete(List safes) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // All listed folders are removed in one transaction; a null pathInSafe deletes nothing
         // for that entry.
         this.deleteAdapter.handleMultiple(safes);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }
}
