/*
 * Picks a MIME type for a path from its directory flag or its extension, falling back to
 * application/octet-stream.
 */
package app.util.filetype;

import android.provider.DocumentsContract;
import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * The MIME type a new document gets from its path.
 */
public final class FileMetadata {
    private FileMetadata() {
    }

    public static String fromPath(String path, boolean isDirectory) {
        if (isDirectory) {
            return DocumentsContract.Document.MIME_TYPE_DIR;
        }
        // The last dot decides: "Photo.JPG" looks up "jpg", "a.tar.gz" looks up "gz", and "notes"
        // has no dot, so it falls back.
        int dot = path.lastIndexOf('.');
        String type = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(dot + 1).toLowerCase(Locale.ROOT));
        return type != null ? type : "application/octet-stream";
    }
}
