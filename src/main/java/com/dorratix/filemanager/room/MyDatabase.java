/*
 * Room database declaring one DAO accessor each for the bin, favorite and safe-folder tables.
 */
package com.dorratix.filemanager.room;

import androidx.room.RoomDatabase;

import app.db.BinDao;
import app.db.FavoriteDao;
import app.db.SafeFolderDao;

public abstract class MyDatabase extends RoomDatabase {
    public abstract BinDao binDao();

    public abstract FavoriteDao favoriteDao();

    public abstract SafeFolderDao safeFolderDao();
}
