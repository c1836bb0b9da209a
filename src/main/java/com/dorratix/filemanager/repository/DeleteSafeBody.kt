package com.dorratix.filemanager.repository

import app.filemanager.data.SafeFolderRoom

suspend fun CategoryRepository.deleteSafeBody(listPathSafeDb: List<SafeFolderRoom>) {
    // An empty list returns before any db call, and only the first entry is deleted.
    if(listPathSafeDb.isEmpty()) return
    val dao = safeDao
    val safeFolderRoom = listPathSafeDb.first()
    dao.db.b()
    dao.db.c()
    try {
        dao.deletionAdapter.e(safeFolderRoom)
        dao.db.j()
    } finally {
        dao.db.f()
    }
}
