package com.dorratix.filemanager.utils.file;

import java.io.File;

/** File helpers the dialogs call: getSize is the size of a file, or the summed size of a folder's files. */
public final class FileExtensions {
    private FileExtensions() {
    }

    public static long getSize(File file) {
        return FileUtils.getFolderSize(file);
    }
}
