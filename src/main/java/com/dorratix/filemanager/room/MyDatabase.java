package com.dorratix.filemanager.room;

import roomdb.BaseDatabase;

import app.db.BinDao;
import app.db.FavoriteDao;
import app.db.SafeFolderDao;

/**
 * Database base type with one DAO accessor per table. The implementation creates each DAO.
 */
public abstract class MyDatabase extends BaseDatabase {
    public abstract BinDao getBinDao();

    public abstract FavoriteDao getFavoriteDao();

    public abstract SafeFolderDao getSafeFolderDao();
}
