/*
 * Holds the four e-book extensions, lowercase and without a dot, for case-sensitive lookup.
 * contains and remove return false for any argument that is not a String, null included, instead
 * of querying the backing set.
 */
package com.dorratix.filemanager.utils.file;

import java.util.HashSet;

public final class FileExtensionCategory$EBOOK_SET$1 extends HashSet<String> {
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

    public FileExtensionCategory$EBOOK_SET$1() {
        add("epub");
        add("mobi");
        add("iba");
        add("azw");
    }

    @Override
    public final int size() {
        return super.size();
    }
}
