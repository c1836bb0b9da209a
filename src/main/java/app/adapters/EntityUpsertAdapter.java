/*
 * Safe-folder rows are upserted through Room's EntityUpsertionAdapter, which pairs an insert
 * adapter with an update adapter. Each upsert first tries the INSERT. When that fails on a unique
 * constraint, it runs the UPDATE with the same entity instead. Both inner adapters cast to
 * SafeFolderRoom and bind the same three columns.
 */
package app.adapters;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.filemanager.data.SafeFolderRoom;

/**
 * Inserts a safe-folder row (kind 1), or updates the stored row with the same pathInSafe.
 */
public final class EntityUpsertAdapter {
    public final int kind;
    public final Object owner;
    /**
     * Built once in the constructor and reused for every upsert. Both inner adapters share the
     * database passed in.
     */
    public final EntityUpsertionAdapter<Object> adapter;

    public EntityUpsertAdapter(Object owner, RoomDatabase database, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.adapter = new EntityUpsertionAdapter<>(
                new EntityInsertionAdapter<Object>(database) {
                    @Override
                    public String createQuery() {
                        // The insert has no conflict clause. A row clashing with a stored unique
                        // key therefore makes it fail, which is what sends the upsertion adapter
                        // to the update below.
                        return "INSERT INTO `safeFolder` (`folderPathReal`,`pathInSafe`,`isSdCard`) VALUES (?,?,?)";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement statement, Object entity) {
                        SafeFolderRoom safe = (SafeFolderRoom) entity;
                        statement.bindString(1, safe.folderPathReal);
                        statement.bindString(2, safe.pathInSafe);
                        statement.bindLong(3, safe.isSdCard ? 1L : 0L);
                    }
                },
                new EntityDeletionOrUpdateAdapter<Object>(database) {
                    @Override
                    public String createQuery() {
                        // Four placeholders: the three new column values, then the pathInSafe that
                        // finds the row.
                        return "UPDATE `safeFolder` SET `folderPathReal` = ?,`pathInSafe` = ?,`isSdCard` = ? WHERE `pathInSafe` = ?";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement statement, Object entity) {
                        SafeFolderRoom safe = (SafeFolderRoom) entity;
                        statement.bindString(1, safe.folderPathReal);
                        statement.bindString(2, safe.pathInSafe);
                        statement.bindLong(3, safe.isSdCard ? 1L : 0L);
                        // Slot 4 repeats pathInSafe for the WHERE clause. The update can rewrite
                        // folderPathReal and isSdCard, but pathInSafe is written back with the
                        // very value it was matched by.
                        statement.bindString(4, safe.pathInSafe);
                    }
                });
    }

    /**
     * The entity must be a SafeFolderRoom, because the bind methods of both inner adapters cast to
     * it.
     */
    public final void upsert(Object entity) {
        this.adapter.upsert(entity);
    }
}
