package com.dorratix.filemanager.repository

import app.filemanager.data.BinRoom
import t1.q_2

suspend fun CategoryRepository.getAllBinRoomBody(): List<BinRoom>{
    val dao = binDao
    // The query has zero bound arguments and is released in finally after the cursor closes.
    val query = q_2.a(0, "SELECT * FROM bin")
    dao.db.b()
    val cursor = dao.db.i(query)
    try {
        // Column indexes are looked up once, before iterating rows.
        val folderPathRealIndex = y.q_2.p(cursor, "folderPathReal")
        val pathInBinIndex = y.q_2.p(cursor, "pathInBin")
        val timeMoveBinIndex = y.q_2.p(cursor, "timeMoveBin")
        val isSdCardIndex = y.q_2.p(cursor, "isSdCard")
        val list = ArrayList<BinRoom>(cursor.count)
        while (cursor.moveToNext()) {
            val folderPathReal = cursor.getString(folderPathRealIndex)
            val pathInBin = cursor.getString(pathInBinIndex)
            val timeMoveBin = cursor.getLong(timeMoveBinIndex)
            // isSdCard is stored as an integer, so any nonzero value reads as true.
            val isSdCard = cursor.getInt(isSdCardIndex) != 0
            list.add(BinRoom(folderPathReal, pathInBin, timeMoveBin, isSdCard))
        }
        return list
    } finally {
        cursor.close()
        query.release()
    }
}
