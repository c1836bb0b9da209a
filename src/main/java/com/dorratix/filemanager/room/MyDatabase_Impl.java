/*
 * Room database implementation for three tables: bin, safeFolder and favorite. It builds the
 * SQLite open helper from the builder's configuration, hands out one lazily created DAO per table,
 * and can empty all tables. The schema delegate calls back into dispatchCreate and dispatchOpen,
 * and dispatchOpen must run before the invalidation tracker can report changes.
 */
package com.dorratix.filemanager.room;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import schema.DatabaseDelegate;

import app.db.BinDao;
import app.db.FavoriteDao;
import app.db.SafeFolderDao;

public final class MyDatabase_Impl extends MyDatabase {
    public volatile BinDao binDao;
    public volatile SafeFolderDao safeFolderDao;
    public volatile FavoriteDao favoriteDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // The two empty maps mean no shadow tables and no views; only the three named tables are
        // watched for changes.
        return new InvalidationTracker(this, hashMap, hashMap2, "bin", "safeFolder", "favorite");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // RoomOpenHelper compares these identity hashes with the ones stored in an existing
        // database to detect a schema mismatch.
        RoomOpenHelper callback = new RoomOpenHelper(config, new DatabaseDelegate(this, 1, 1), "ab632f5dfe1192eb077c03ff77489cc3", "e0b7369577950a2bb0d36a26db8f0d78");
        Context context = config.context;
        String name = config.name;
        // The context is checked before the helper is built, so a bad configuration fails here
        // rather than on first query.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return config.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, name, callback, false, false));
    }

    @Override
    public final BinDao binDao() {
        BinDao dao;
        // Double-checked lazy creation: the volatile read skips the lock once the DAO exists, and
        // the second check inside the lock stops two racing threads from each creating one. The
        // other two accessors follow the same pattern.
        if (this.binDao != null) {
            return this.binDao;
        }
        synchronized (this) {
            if (this.binDao == null) {
                this.binDao = new BinDao(this);
            }
            dao = this.binDao;
        }
        return dao;
    }

    @Override
    public final FavoriteDao favoriteDao() {
        FavoriteDao dao;
        if (this.favoriteDao != null) {
            return this.favoriteDao;
        }
        synchronized (this) {
            if (this.favoriteDao == null) {
                this.favoriteDao = new FavoriteDao(this);
            }
            dao = this.favoriteDao;
        }
        return dao;
    }

    @Override
    public final SafeFolderDao safeFolderDao() {
        SafeFolderDao dao;
        if (this.safeFolderDao != null) {
            return this.safeFolderDao;
        }
        synchronized (this) {
            if (this.safeFolderDao == null) {
                this.safeFolderDao = new SafeFolderDao(this);
            }
            dao = this.safeFolderDao;
        }
        return dao;
    }

    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread, because the deletes and VACUUM block.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All three deletes share one transaction, so either every table is emptied or none
            // is.
            super.beginTransaction();
            db.execSQL("DELETE FROM `bin`");
            db.execSQL("DELETE FROM `safeFolder`");
            db.execSQL("DELETE FROM `favorite`");
            super.setTransactionSuccessful();
        } finally {
            // The transaction ends even if a delete throws; the checkpoint then writes the WAL
            // contents into the main file.
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it runs only when none is open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Called by the schema delegate once the database is created: runs the builder's callbacks.
     */
    public final void dispatchCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
            for (Callback cb : mCallbacks) {
                cb.onCreate(db);
            }
        }
    }

    /**
     * Called by the schema delegate on every open: keeps the open database, starts invalidation
     * tracking and runs the builder's callbacks.
     */
    public final void dispatchOpen(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
            for (Callback cb : mCallbacks) {
                cb.onOpen(db);
            }
        }
    }
}
