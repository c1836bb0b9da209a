package com.dorratix.filemanager.repository

import app.filemanager.data.SafeFolderRoom

suspend fun CategoryRepository.deleteSafeListBody(listPathSafeDb: List<SafeFolderRoom>) {
    val dao = safeDao
    dao.database.assertNotSuspendingTransaction()
    dao.database.beginTransaction()
    try {
        // The whole list goes to handleMultiple in one call, and an empty list still runs every db step.
        dao.deleteAdapter.handleMultiple(listPathSafeDb)
        dao.database.setTransactionSuccessful()
    } finally {
        dao.database.endTransaction()
    }
}
