/*
 * Reads every row of the bin table through a raw Room query and maps each cursor row to a BinRoom.
 */
package com.dorratix.filemanager.repository

import app.filemanager.data.BinRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow

suspend fun CategoryRepository.getAllBinRoomBody(): List<BinRoom>{
    val dao = binDao
    val query = RoomSQLiteQuery.acquire("SELECT * FROM bin", 0)
    dao.database.assertNotSuspendingTransaction()
    val cursor = dao.database.query(query)
    try {
        // Each column index is looked up once by name, so a missing column throws before any row
        // is read.
        val folderPathRealIndex = getColumnIndexOrThrow(cursor, "folderPathReal")
        val pathInBinIndex = getColumnIndexOrThrow(cursor, "pathInBin")
        val timeMoveBinIndex = getColumnIndexOrThrow(cursor, "timeMoveBin")
        val isSdCardIndex = getColumnIndexOrThrow(cursor, "isSdCard")
        val list = ArrayList<BinRoom>(cursor.count)
        while (cursor.moveToNext()) {
            val folderPathReal = cursor.getString(folderPathRealIndex)
            val pathInBin = cursor.getString(pathInBinIndex)
            val timeMoveBin = cursor.getLong(timeMoveBinIndex)
            // isSdCard is stored as an integer, and any nonzero value reads as true.
            val isSdCard = cursor.getInt(isSdCardIndex) != 0
            list.add(BinRoom(folderPathReal, pathInBin, timeMoveBin, isSdCard))
        }
        return list
    } finally {
        // The cursor is closed and the query released even when reading a row throws.
        cursor.close()
        query.release()
    }
}
