package fileaccess;

import java.io.File;
import java.io.IOException;

/**
 * A file reached through the document layer: the file itself and the folder entry it was made
 * from (null at the top).
 */
public final class FileAccessor {
    public final FileAccessor parent;
    public final Object file;

    public FileAccessor(FileAccessor parent, File file) {
        this.parent = parent;
        this.file = file;
    }

    /**
     * Empties a folder, however deep, so that the folder itself can then be deleted. Returns false
     * when something inside could not be deleted.
     */
    public static boolean prepareForDeletion(File dir) {
        File[] files = dir.listFiles();
        boolean success = true;
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    success &= prepareForDeletion(file);
                }
                if (!file.delete()) {
                    success = false;
                }
            }
        }
        return success;
    }

    /**
     * Creates an empty file named displayName in this folder; null when it cannot be created.
     */
    public FileAccessor create(String mimeType, String displayName) {
        File target = new File((File) this.file, displayName);
        try {
            if (target.createNewFile()) {
                return new FileAccessor(this, target);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
