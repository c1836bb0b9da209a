/*
 * Deletes one safe-folder row inside a database transaction. Only the list's first entry is
 * removed, and an empty list returns before the database is touched.
 */
package com.dorratix.filemanager.repository

import app.filemanager.data.SafeFolderRoom

suspend fun CategoryRepository.deleteSafeBody(listPathSafeDb: List<SafeFolderRoom>) {
    if(listPathSafeDb.isEmpty()) return
    val dao = safeDao
    val safeFolderRoom = listPathSafeDb.first()
    dao.database.assertNotSuspendingTransaction()
    dao.database.beginTransaction()
    try {
        dao.deleteAdapter.handle(safeFolderRoom)
        dao.database.setTransactionSuccessful()
    } finally {
        dao.database.endTransaction()
    }
}
