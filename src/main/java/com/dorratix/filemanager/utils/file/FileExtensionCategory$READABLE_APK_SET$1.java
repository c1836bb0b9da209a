/*
 * Holds the two package extensions, apk and xapk, lowercase and without a dot. contains and remove
 * return false for any argument that is not a String, null included, so contains(null) is false.
 */
package com.dorratix.filemanager.utils.file;

import java.util.HashSet;

public final class FileExtensionCategory$READABLE_APK_SET$1 extends HashSet<String> {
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

    public FileExtensionCategory$READABLE_APK_SET$1() {
        add("apk");
        add("xapk");
    }

    @Override
    public final int size() {
        return super.size();
    }
}
