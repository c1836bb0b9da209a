/*
 * Room insertion adapter serving three tables from one class. Room calls createQuery for the SQL
 * text and bind to fill its placeholders on each insert, so both switches must choose the same
 * branch for a given kind. Any kind other than 7 or 8 falls to the safe-folder statement. The
 * entity must then be a SafeFolderRoom, or the cast in bind throws.
 */
package app.adapters;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.filemanager.data.BinRoom;
import app.filemanager.data.FavoriteRoom;
import app.filemanager.data.SafeFolderRoom;

/**
 * Inserts one table's rows, the table chosen by kind: 7 bin, 8 favorite, otherwise safe folder.
 * A row whose key is already stored replaces it.
 */
public final class EntityInsertAdapter extends EntityInsertionAdapter<Object> {
    /**
     * Fixed at construction, this selects both the statement and the binding for every row the
     * adapter inserts.
     */
    public final int kind;
    public final Object owner;

    /**
     * The database goes to Room's base class, which compiles and runs the statement against it.
     */
    public EntityInsertAdapter(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 7:
                // Placeholders are numbered 1 to 4 in column order, and bind below fills them in
                // that same order.
                return "INSERT OR REPLACE INTO `bin` (`folderPathReal`,`pathInBin`,`timeMoveBin`,`isSdCard`) VALUES (?,?,?,?)";
            case 8:
                return "INSERT OR REPLACE INTO `favorite` (`path`) VALUES (?)";
            default:
                return "INSERT OR REPLACE INTO `safeFolder` (`folderPathReal`,`pathInSafe`,`isSdCard`) VALUES (?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 7: {
                BinRoom bin = (BinRoom) entity;
                statement.bindString(1, bin.folderPathReal);
                statement.bindString(2, bin.pathInBin);
                statement.bindLong(3, bin.timeMoveBin);
                // SQLite has no boolean type, so isSdCard is stored as 1 for true and 0 for false.
                statement.bindLong(4, bin.isSdCard ? 1L : 0L);
                break;
            }
            case 8:
                statement.bindString(1, ((FavoriteRoom) entity).path);
                break;
            default: {
                SafeFolderRoom safe = (SafeFolderRoom) entity;
                statement.bindString(1, safe.folderPathReal);
                statement.bindString(2, safe.pathInSafe);
                statement.bindLong(3, safe.isSdCard ? 1L : 0L);
            }
        }
    }
}
