package com.dorratix.filemanager.repository

suspend fun CategoryRepository.clearDataSafeBody(){
    val dao = safeDao
    dao.db.b()
    val statement = dao.clearStatement.a()
    dao.db.c()
    // The statement is returned to clearStatement in finally, even when l throws.
    try {
        statement.l()
        // j runs only when l returned without throwing.
        dao.db.j()
    } finally {
        dao.db.f()
        dao.clearStatement.c(statement)
    }
}
