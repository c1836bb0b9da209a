package com.dorratix.filemanager.repository

import app.filemanager.data.BinRoom

suspend fun CategoryRepository.deleteBinBody(listPathBinDb: List<BinRoom>) {
    // An empty list is a no-op, and only the first entry is passed to handle.
    if(listPathBinDb.isEmpty()) return
    val dao = binDao
    val binRoom = listPathBinDb.first()
    dao.database.assertNotSuspendingTransaction()
    dao.database.beginTransaction()
    try {
        dao.deleteAdapter.handle(binRoom)
        dao.database.setTransactionSuccessful()
    } finally {
        dao.database.endTransaction()
    }
}
