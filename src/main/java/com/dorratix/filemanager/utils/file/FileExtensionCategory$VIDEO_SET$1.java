/*
 * Holds thirty-nine video extensions, lowercase and without a dot, for case-sensitive lookup.
 * contains and remove return false for any argument that is not a String, null included, without
 * consulting the backing set. The set remains mutable through add, so its size can grow after
 * construction.
 */
package com.dorratix.filemanager.utils.file;

import java.util.HashSet;

public final class FileExtensionCategory$VIDEO_SET$1 extends HashSet<String> {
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

    public FileExtensionCategory$VIDEO_SET$1() {
        add("webm");
        add("mkv");
        add("flv");
        add("vob");
        add("ogv");
        // ogg, 3gp, webm and m4p also appear in the audio set, so those extensions match both
        // categories.
        add("ogg");
        add("drc");
        add("avi");
        add("mts");
        add("m2ts");
        add("ts");
        add("mov");
        add("qt");
        add("wmv");
        add("yuv");
        add("rm");
        add("rmvb");
        add("viv");
        add("asf");
        add("amv");
        add("mp4");
        add("m4p");
        add("m4v");
        add("mp2");
        add("mpe");
        add("mpv");
        add("mpg");
        add("mpeg");
        add("m2v");
        add("svi");
        add("3gp");
        add("3g2");
        add("mxf");
        add("roq");
        add("nsv");
        add("f4v");
        add("f4p");
        add("f4a");
        add("f4b");
    }

    @Override
    public final int size() {
        return super.size();
    }
}
