/*
 * Holds nine video extensions, lowercase and without a dot, for case-sensitive lookup. contains
 * and remove return false for any argument that is not a String, null included.
 */
package com.dorratix.filemanager.utils.file;

import java.util.HashSet;

public final class FileExtensionCategory$READABLE_VIDEO_SET$1 extends HashSet<String> {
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

    public FileExtensionCategory$READABLE_VIDEO_SET$1() {
        add("webm");
        add("mkv");
        add("amv");
        add("mp4");
        add("mp2");
        add("mov");
        add("mpeg");
        // These two entries include a hyphen. A name ending in .ts matches only the video set's
        // "ts" entry, not this set.
        add("mpeg-ts");
        add("mpeg-ps");
    }

    @Override
    public final int size() {
        return super.size();
    }
}
