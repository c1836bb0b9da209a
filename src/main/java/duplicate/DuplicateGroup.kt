package duplicate

import app.filemanager.data.DateSelectFile
import app.filemanager.data.FileCategory

/**
 * Files found to have the same content: header names the group, items holds every copy.
 */
data class DuplicateGroup(val header: DateSelectFile, val items: ArrayList<FileCategory>)
