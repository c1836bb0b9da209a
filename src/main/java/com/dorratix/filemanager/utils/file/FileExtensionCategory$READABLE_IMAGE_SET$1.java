/*
 * Holds eleven image extensions, lowercase and without a dot, for case-sensitive lookup. contains
 * and remove return false for any argument that is not a String, null included.
 */
package com.dorratix.filemanager.utils.file;

import java.util.HashSet;

public final class FileExtensionCategory$READABLE_IMAGE_SET$1 extends HashSet<String> {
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

    public FileExtensionCategory$READABLE_IMAGE_SET$1() {
        add("jpg");
        add("jpeg");
        add("jif");
        add("jfif");
        add("jfi");
        add("png");
        add("gif");
        add("webp");
        add("tiff");
        add("tif");
        // svg is listed here but not in the image set, which has psd in its place.
        add("svg");
    }

    @Override
    public final int size() {
        return super.size();
    }
}
