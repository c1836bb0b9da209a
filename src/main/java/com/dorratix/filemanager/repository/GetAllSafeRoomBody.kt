/*
 * Returns the safe-folder rows unchanged from safeDao.getAllSafeFolders.
 */
package com.dorratix.filemanager.repository

import app.filemanager.data.SafeFolderRoom

suspend fun CategoryRepository.getAllSafeRoomBody(): List<SafeFolderRoom>{
  return  safeDao.getAllSafeFolders()
}
