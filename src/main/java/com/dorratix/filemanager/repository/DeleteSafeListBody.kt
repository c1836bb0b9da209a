package com.dorratix.filemanager.repository

import app.filemanager.data.SafeFolderRoom

suspend fun CategoryRepository.deleteSafeListBody(listPathSafeDb: List<SafeFolderRoom>) {
    val dao = safeDao
    dao.db.b()
    dao.db.c()
    try {
        // The whole list goes to f in one call, and an empty list still runs every db step.
        dao.deletionAdapter.f(listPathSafeDb)
        dao.db.j()
    } finally {
        dao.db.f()
    }
}
