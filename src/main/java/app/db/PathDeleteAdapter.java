/*
 * Builds and binds the delete-by-path statement shared by the bin, favorite and safe-folder DAOs.
 * The kind chosen at construction fixes both the SQL from createQuery and the entity class that
 * bind casts to, so an adapter must only receive entities of its own kind.
 */
package app.db;

import app.filemanager.data.BinRoom;
import app.filemanager.data.FavoriteRoom;
import app.filemanager.data.SafeFolderRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PathDeleteAdapter extends EntityDeletionOrUpdateAdapter<Object> {
   // 0: bin, 1: favorite, otherwise: safe folder
   public final int kind;
   public final Object owner;

   public PathDeleteAdapter(Object owner, RoomDatabase database, int kind) {
      super(database);
      this.kind = kind;
      this.owner = owner;
   }

   /**
    * Binds the key path of the entity to placeholder 1; an entity of a different type than the
    * kind expects throws ClassCastException.
    */
   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      int kind = this.kind;
      if(kind != 0) {
         if(kind != 1) {
            String pathInSafe = ((SafeFolderRoom)entity).pathInSafe;
            if(pathInSafe == null) {
               // A null path is bound as SQL NULL, and `= NULL` never matches, so such an entity
               // deletes nothing.
               statement.bindNull(1);
            } else {
               statement.bindString(1, pathInSafe);
            }
         } else {
            String path = ((FavoriteRoom)entity).path;
            if(path == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, path);
            }
         }
      } else {
         String pathInBin = ((BinRoom)entity).pathInBin;
         if(pathInBin == null) {
            statement.bindNull(1);
         } else {
            statement.bindString(1, pathInBin);
         }
      }

   }

   @Override
   public final String createQuery() {
      String query;
      // Any kind other than 0 or 1 falls to the safeFolder statement; SafeFolderDao passes 2.
      switch(this.kind) {
      case 0:
         query = "DELETE FROM `bin` WHERE `pathInBin` = ?";
         break;
      case 1:
         query = "DELETE FROM `favorite` WHERE `path` = ?";
         break;
      default:
         query = "DELETE FROM `safeFolder` WHERE `pathInSafe` = ?";
      }

      return query;
   }
}
