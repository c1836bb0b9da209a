/*
 * Persists and reads recycle-bin records through Room. insertItem and delete each wrap one adapter
 * call in a transaction, and getAllItem maps every row of the bin table to a BinRoom. The delete
 * adapter is built with kind 0, which makes PathDeleteAdapter match rows by pathInBin, so deletion
 * depends only on that field of each entity passed in.
 */
package app.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

import app.adapters.EntityInsertAdapter;
import app.filemanager.data.BinRoom;

public final class BinDao {
   public final RoomDatabase database;
   public final EntityInsertAdapter insertAdapter;
   public final PathDeleteAdapter deleteAdapter;

   public BinDao(RoomDatabase database) {
      this.database = database;
      EntityInsertAdapter insert = new EntityInsertAdapter(this, database, 7);
      this.insertAdapter = insert;
      PathDeleteAdapter delete = new PathDeleteAdapter(this, database, 0);
      this.deleteAdapter = delete;
   }

   /**
    * Each write follows begin, adapter call, setTransactionSuccessful, then endTransaction in
    * finally; if the adapter throws, the success mark is skipped and endTransaction rolls the
    * insert back.
    */
   public final void insertItem(BinRoom bin) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         this.insertAdapter.insert(bin);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   public final void delete(List bins) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // All listed bins are deleted inside one transaction, so a failure on any of them leaves
         // none removed.
         this.deleteAdapter.handleMultiple(bins);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   public final List<BinRoom> getAllItem() {
      // The query comes from Room's pool and has to be released, which the finally block does
      // after closing the cursor.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM bin", 0);
      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false, null);
      try {
         // Column positions are looked up by name once, before the loop; a missing column throws
         // IllegalArgumentException instead of reading a wrong index.
         int folderPathRealIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderPathReal");
         int pathInBinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pathInBin");
         int timeMoveBinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeMoveBin");
         int isSdCardIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSdCard");
         List<BinRoom> bins = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            // isSdCard is stored as an integer, so any non-zero value maps to true; an empty table
            // yields an empty list.
            bins.add(new BinRoom(cursor.getString(folderPathRealIndex), cursor.getString(pathInBinIndex), cursor.getLong(timeMoveBinIndex), cursor.getInt(isSdCardIndex) != 0));
         }
         return bins;
      } finally {
         cursor.close();
         query.release();
      }
   }
}
