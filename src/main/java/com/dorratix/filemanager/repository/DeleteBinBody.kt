package com.dorratix.filemanager.repository

import app.filemanager.data.BinRoom

suspend fun CategoryRepository.deleteBinBody(listPathBinDb: List<BinRoom>) {
    // An empty list is a no-op, and only the first entry is passed to e.
    if(listPathBinDb.isEmpty()) return
    val dao = binDao
    val binRoom = listPathBinDb.first()
    dao.db.b()
    dao.db.c()
    try {
        dao.deletionAdapter.e(binRoom)
        dao.db.j()
    } finally {
        dao.db.f()
    }
}
