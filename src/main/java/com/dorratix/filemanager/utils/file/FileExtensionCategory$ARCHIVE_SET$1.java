/*
 * Holds the four archive extensions, lowercase and without a dot, for case-sensitive lookup.
 * contains and remove return false for any argument that is not a String, null included, without
 * touching the backing set. So contains(null) is false and remove(1) leaves the set unchanged.
 */
package com.dorratix.filemanager.utils.file;

import java.util.HashSet;

public final class FileExtensionCategory$ARCHIVE_SET$1 extends HashSet<String> {
    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof String)) {
            return false;
        }
        return super.contains((String) element);
    }

    @Override
    public final boolean remove(Object element) {
        if (!(element instanceof String)) {
            return false;
        }
        return super.remove((String) element);
    }

    public FileExtensionCategory$ARCHIVE_SET$1() {
        add("zip");
        add("rar");
        add("7z");
        add("tar");
    }

    @Override
    public final int size() {
        return super.size();
    }
}
