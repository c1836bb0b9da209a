/*
 * Tells Room's open helper how to create, drop and check the three tables of MyDatabase, and
 * forwards the create and open callbacks to the MyDatabase_Impl it holds. The SQL in
 * createAllTables and the TableInfo descriptions in onValidateSchema describe the same tables, so
 * a column change must be made in both places or validation reports a mismatch.
 */
package schema;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dorratix.filemanager.room.MyDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The schema of MyDatabase: the bin, safeFolder and favorite tables built from BinRoom,
 * SafeFolderRoom and FavoriteRoom, each keyed by the path its DAO deletes by.
 */
public final class DatabaseDelegate extends RoomOpenHelper.Delegate {
    public final MyDatabase_Impl database;
    public final int kind;

    /**
     * version goes to RoomOpenHelper.Delegate, which Room compares with the stored version to
     * decide whether to migrate.
     */
    public DatabaseDelegate(MyDatabase_Impl database, int version, int kind) {
        super(version);
        this.database = database;
        this.kind = kind;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS makes a repeat run harmless; isSdCard and timeMoveBin are stored as
        // INTEGER, and pathInBin alone is the key, so two bin rows cannot share it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bin` (`folderPathReal` TEXT NOT NULL, `pathInBin` TEXT NOT NULL, `timeMoveBin` INTEGER NOT NULL, `isSdCard` INTEGER NOT NULL, PRIMARY KEY(`pathInBin`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `safeFolder` (`folderPathReal` TEXT NOT NULL, `pathInSafe` TEXT NOT NULL, `isSdCard` INTEGER NOT NULL, PRIMARY KEY(`pathInSafe`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorite` (`path` TEXT NOT NULL, PRIMARY KEY(`path`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE rewrites the one row with this id, so running creation twice leaves a
        // single identity row instead of failing on the key.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ab632f5dfe1192eb077c03ff77489cc3')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `bin`");
        db.execSQL("DROP TABLE IF EXISTS `safeFolder`");
        db.execSQL("DROP TABLE IF EXISTS `favorite`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        database.dispatchCreate(db);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        database.dispatchOpen(db);
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Drops full-text-search sync triggers before any migration SQL runs.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Column arguments are name, SQL type, not-null flag, primary-key position (0 for none, 1
        // for the first key column), default and origin; pathInBin alone has 1, matching PRIMARY
        // KEY(`pathInBin`).
        HashMap<String, TableInfo.Column> binColumns = new HashMap<>(4);
        binColumns.put("folderPathReal", new TableInfo.Column("folderPathReal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        binColumns.put("pathInBin", new TableInfo.Column("pathInBin", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        binColumns.put("timeMoveBin", new TableInfo.Column("timeMoveBin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        binColumns.put("isSdCard", new TableInfo.Column("isSdCard", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        RoomOpenHelper.ValidationResult result = check(db, new TableInfo("bin", binColumns, new HashSet<>(0), new HashSet<>(0)));
        // Tables are checked in the order bin, safeFolder, favorite, and the first mismatch
        // returns at once, so its message names only that table.
        if (!result.isValid) {
            return result;
        }
        HashMap<String, TableInfo.Column> safeColumns = new HashMap<>(3);
        safeColumns.put("folderPathReal", new TableInfo.Column("folderPathReal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        safeColumns.put("pathInSafe", new TableInfo.Column("pathInSafe", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        safeColumns.put("isSdCard", new TableInfo.Column("isSdCard", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        result = check(db, new TableInfo("safeFolder", safeColumns, new HashSet<>(0), new HashSet<>(0)));
        if (!result.isValid) {
            return result;
        }
        HashMap<String, TableInfo.Column> favoriteColumns = new HashMap<>(1);
        favoriteColumns.put("path", new TableInfo.Column("path", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        return check(db, new TableInfo("favorite", favoriteColumns, new HashSet<>(0), new HashSet<>(0)));
    }

    private static RoomOpenHelper.ValidationResult check(SupportSQLiteDatabase db, TableInfo expected) {
        // Reads the live table from the database and compares it whole with the expected
        // description; for a bad bin table the message starts "bin(bin)." and lists the expected
        // and found descriptions, while a match carries no message.
        TableInfo existing = TableInfo.read(db, expected.name);
        if (!expected.equals(existing)) {
            return new RoomOpenHelper.ValidationResult(false, expected.name + "(" + expected.name + ").\n Expected:\n" + expected + "\n Found:\n" + existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
