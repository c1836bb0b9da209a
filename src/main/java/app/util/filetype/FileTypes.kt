/*
 * Extension properties on a path string; each one runs its FileExtensionUtils check on every
 * access, so "song.mp3".isAudioFile answers as FileExtensionUtils.isAudioFile("song.mp3") does.
 */
package app.util.filetype

/** The category checks of [FileExtensionUtils] as properties of a path. */
val String.isImageFile: Boolean get() = FileExtensionUtils.isImageFile(this)
val String.isVideoFile: Boolean get() = FileExtensionUtils.isVideoFile(this)
val String.isAudioFile: Boolean get() = FileExtensionUtils.isAudioFile(this)
val String.isApkFile: Boolean get() = FileExtensionUtils.isApkFile(this)
val String.isArchiveFile: Boolean get() = FileExtensionUtils.isArchiveFile(this)
val String.isDocumentFile: Boolean get() = FileExtensionUtils.isDocumentFile(this)
