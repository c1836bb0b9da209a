/*
 * Decides a file's category from its path, by taking the text after the last dot and testing it
 * against extension sets. The image, video, audio, APK and document checks lower-case that
 * extension with the root locale and look it up in one of the readable sets held in the static
 * fields. Those checks work on the name alone and never touch the disk. isArchiveFile instead
 * requires the path to be an existing regular file, then matches the raw extension and the full
 * path against a fixed list of endings. CleanAdapter uses the document and archive checks to
 * decide thumbnail padding.
 */
package app.util.filetype;

import app.util.Checks;

import com.dorratix.filemanager.utils.file.FileExtensionCategory$ARCHIVE_SET$1;
import com.dorratix.filemanager.utils.file.FileExtensionCategory$AUDIO_SET$1;
import com.dorratix.filemanager.utils.file.FileExtensionCategory$DOC_SET$1;
import com.dorratix.filemanager.utils.file.FileExtensionCategory$EBOOK_SET$1;
import com.dorratix.filemanager.utils.file.FileExtensionCategory$IMAGE_SET$1;
import com.dorratix.filemanager.utils.file.FileExtensionCategory$READABLE_APK_SET$1;
import com.dorratix.filemanager.utils.file.FileExtensionCategory$READABLE_AUDIO_SET$1;
import com.dorratix.filemanager.utils.file.FileExtensionCategory$READABLE_DOC_SET$1;
import com.dorratix.filemanager.utils.file.FileExtensionCategory$READABLE_IMAGE_SET$1;
import com.dorratix.filemanager.utils.file.FileExtensionCategory$READABLE_VIDEO_SET$1;
import com.dorratix.filemanager.utils.file.FileExtensionCategory$VIDEO_SET$1;

import java.io.File;
import java.util.Locale;

/**
 * Checks file paths against the extension sets of the file categories.
 */
public abstract class FileExtensionUtils {

    /**
     * Audios
     */
    public static final FileExtensionCategory$READABLE_AUDIO_SET$1 readableAudioSet = new FileExtensionCategory$READABLE_AUDIO_SET$1();
    /**
     * Videos
     */
    public static final FileExtensionCategory$READABLE_VIDEO_SET$1 readableVideoSet = new FileExtensionCategory$READABLE_VIDEO_SET$1();
    /**
     * Images
     */
    public static final FileExtensionCategory$READABLE_IMAGE_SET$1 readableImageSet = new FileExtensionCategory$READABLE_IMAGE_SET$1();
    /**
     * APK files.
     */
    public static final FileExtensionCategory$READABLE_APK_SET$1 readableApkSet = new FileExtensionCategory$READABLE_APK_SET$1();
    /**
     * Documents.
     */
    public static final FileExtensionCategory$READABLE_DOC_SET$1 readableDocSet = new FileExtensionCategory$READABLE_DOC_SET$1();

    static {
        new FileExtensionCategory$IMAGE_SET$1();
        new FileExtensionCategory$DOC_SET$1();
        new FileExtensionCategory$AUDIO_SET$1();
        new FileExtensionCategory$VIDEO_SET$1();
        new FileExtensionCategory$ARCHIVE_SET$1();
        new FileExtensionCategory$EBOOK_SET$1();
    }

    /**
     * Returns false for directories, missing files and any path the file system does not report as
     * a regular file, before the name is looked at.
     */
    public static boolean isArchiveFile(String _path) {
        // Reading the constant makes sure FileUtilsConstants is initialized.
        int indexNone = FileUtilsConstants.INDEX_NONE;

        File file = new File(_path);
        if (!file.isFile()) {
            return false;
        }

        String path = _path;
        Checks.checkNotNullParameter(path, "path");
        // A dot anywhere in the path counts, even one in a directory name. For /a.b/file the
        // extension becomes b/file, which matches none of the endings.
        int dotIndex = path.lastIndexOf(".");
        String ext = dotIndex < 0 ? "" : path.substring(path.lastIndexOf(".") + 1);
        Checks.checkNotNullExpressionValue(ext, "this as java.lang.String).substring(startIndex)");

        // The endsWith tests are case-sensitive and loose; only the equalsIgnoreCase tests ignore
        // case. For backup.tar.gz the extension is gz, which no ext test accepts, so the
        // path.endsWith("tar.gz") test is the one that matches. A name such as data.gzip matches
        // through ext.endsWith("zip").
        return ext.endsWith("zip") || ext.endsWith("zipx") || ext.endsWith("jar") || ext.endsWith("tar") || ext.endsWith("rar") || path.endsWith("tar.gz") || ext.endsWith("tgz") || ext.endsWith("7z") || ext.endsWith("tar.bz2") || ext.endsWith("tbz")
                || ext.endsWith("xz") || path.endsWith("tar.lzma") || ext.equalsIgnoreCase("bz") || ext.equalsIgnoreCase("tbz2")
                || ext.equalsIgnoreCase("txz") || ext.equalsIgnoreCase("lz") || ext.equalsIgnoreCase("tar.xz") || ext.equalsIgnoreCase("xz") || ext.equalsIgnoreCase("bz2");
    }

    /**
     * Gets whether or not a file is a "document".
     *
     * @param path The file path.
     * @return boolean The file is an document file.
     */
    public static boolean isDocumentFile(final String path) {
        // Checks the name only, so unlike isArchiveFile the file need not exist.
        Checks.checkNotNullParameter(path, "path");
        FileExtensionCategory$READABLE_DOC_SET$1 readableDocSet_ = readableDocSet;

        // getAbsolutePath resolves a relative path against the working directory. So with a
        // working directory of /data/app.x and the path readme, the last dot comes from the
        // directory, and the extension is x/readme.
        String absolutePath = new File(path).getAbsolutePath();
        Checks.checkNotNullExpressionValue(absolutePath, "file.absolutePath");

        // With no dot the extension is empty. Otherwise everything after the last dot is kept:
        // /sdcard/Report.PDF gives PDF.
        int dotIndex = absolutePath.lastIndexOf(".");
        String _ext_ = dotIndex < 0 ? "" : absolutePath.substring(absolutePath.lastIndexOf(".") + 1);
        Checks.checkNotNullExpressionValue(_ext_, "this as java.lang.String).substring(startIndex)");

        String str = _ext_;
        Locale default_ = Locale.ROOT;
        Checks.checkNotNullExpressionValue(default_, "getDefault()");

        // Lower-cased with the root locale, so the set must hold lower-case entries. For the
        // caller, matching ignores case.
        str = str.toLowerCase(default_);
        Checks.checkNotNullExpressionValue(str, "this as java.lang.String).toLowerCase(locale)");

        // The result rests only on the set's entries; the file's contents and its existence are
        // never checked.
        return readableDocSet_.contains(str);
    }

    /**
     * Gets whether or not a file is an image.
     *
     * @param path The file path.
     * @return boolean The file is an image file.
     */
    public static boolean isImageFile(final String path) {
        // Same steps as isDocumentFile, run against the image set: /DCIM/IMG.JPG yields jpg for
        // the lookup.
        Checks.checkNotNullParameter(path, "path");
        FileExtensionCategory$READABLE_IMAGE_SET$1 readableImageSet_ = readableImageSet;

        String absolutePath = new File(path).getAbsolutePath();
        Checks.checkNotNullExpressionValue(absolutePath, "file.absolutePath");

        int dotIndex = absolutePath.lastIndexOf(".");
        String _ext_ = dotIndex < 0 ? "" : absolutePath.substring(absolutePath.lastIndexOf(".") + 1);
        Checks.checkNotNullExpressionValue(_ext_, "this as java.lang.String).substring(startIndex)");

        String str = _ext_;
        Locale default_ = Locale.ROOT;
        Checks.checkNotNullExpressionValue(default_, "getDefault()");

        str = str.toLowerCase(default_);
        Checks.checkNotNullExpressionValue(str, "this as java.lang.String).toLowerCase(locale)");

        return readableImageSet_.contains(str);
    }


    /**
     * Gets whether or not a file is an video.
     *
     * @param path The file path.
     * @return boolean The file is an video file.
     */
    public static boolean isVideoFile(final String path) {
        // Same steps as isDocumentFile, run against the video set, with the name alone deciding
        // the result.
        Checks.checkNotNullParameter(path, "path");
        FileExtensionCategory$READABLE_VIDEO_SET$1 readableVideoSet_ = readableVideoSet;

        String absolutePath = new File(path).getAbsolutePath();
        Checks.checkNotNullExpressionValue(absolutePath, "file.absolutePath");

        int dotIndex = absolutePath.lastIndexOf(".");
        String _ext_ = dotIndex < 0 ? "" : absolutePath.substring(absolutePath.lastIndexOf(".") + 1);
        Checks.checkNotNullExpressionValue(_ext_, "this as java.lang.String).substring(startIndex)");

        String str = _ext_;
        Locale default_ = Locale.ROOT;
        Checks.checkNotNullExpressionValue(default_, "getDefault()");

        str = str.toLowerCase(default_);
        Checks.checkNotNullExpressionValue(str, "this as java.lang.String).toLowerCase(locale)");

        return readableVideoSet_.contains(str);
    }

    /**
     * Gets whether or not a file is an audio.
     *
     * @param path The file path.
     * @return boolean The file is an audio file.
     */
    public static boolean isAudioFile(final String path) {
        // Same steps as isDocumentFile, run against the audio set, so song.MP3 is looked up as
        // mp3.
        Checks.checkNotNullParameter(path, "path");
        FileExtensionCategory$READABLE_AUDIO_SET$1 readableAudioSet_ = readableAudioSet;

        String absolutePath = new File(path).getAbsolutePath();
        Checks.checkNotNullExpressionValue(absolutePath, "file.absolutePath");

        int dotIndex = absolutePath.lastIndexOf(".");
        String _ext_ = dotIndex < 0 ? "" : absolutePath.substring(absolutePath.lastIndexOf(".") + 1);
        Checks.checkNotNullExpressionValue(_ext_, "this as java.lang.String).substring(startIndex)");

        String str = _ext_;
        Locale default_ = Locale.ROOT;
        Checks.checkNotNullExpressionValue(default_, "getDefault()");

        str = str.toLowerCase(default_);
        Checks.checkNotNullExpressionValue(str, "this as java.lang.String).toLowerCase(locale)");

        return readableAudioSet_.contains(str);
    }

    /**
     * Gets whether or not a file is an APK.
     *
     * @param path The file path.
     * @return boolean The file is an APK file.
     */
    public static boolean isApkFile(final String path) {
        // Same steps as isDocumentFile, run against the APK set; a path that exists only as a name
        // still gets a result.
        Checks.checkNotNullParameter(path, "path");
        FileExtensionCategory$READABLE_APK_SET$1 readableApkSet_ = readableApkSet;

        String absolutePath = new File(path).getAbsolutePath();
        Checks.checkNotNullExpressionValue(absolutePath, "file.absolutePath");

        int dotIndex = absolutePath.lastIndexOf(".");
        String _ext_ = dotIndex < 0 ? "" : absolutePath.substring(absolutePath.lastIndexOf(".") + 1);
        Checks.checkNotNullExpressionValue(_ext_, "this as java.lang.String).substring(startIndex)");

        String str = _ext_;
        Locale default_ = Locale.ROOT;
        Checks.checkNotNullExpressionValue(default_, "getDefault()");

        str = str.toLowerCase(default_);
        Checks.checkNotNullExpressionValue(str, "this as java.lang.String).toLowerCase(locale)");

        return readableApkSet_.contains(str);
    }

}
