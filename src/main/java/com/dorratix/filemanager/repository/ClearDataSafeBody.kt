package com.dorratix.filemanager.repository

suspend fun CategoryRepository.clearDataSafeBody(){
    val dao = safeDao
    dao.database.assertNotSuspendingTransaction()
    val statement = dao.clearStatement.acquire()
    dao.database.beginTransaction()
    // The statement is returned to clearStatement in finally, even when executeUpdateDelete throws.
    try {
        statement.executeUpdateDelete()
        // setTransactionSuccessful runs only when executeUpdateDelete returned without throwing.
        dao.database.setTransactionSuccessful()
    } finally {
        dao.database.endTransaction()
        dao.clearStatement.release(statement)
    }
}
