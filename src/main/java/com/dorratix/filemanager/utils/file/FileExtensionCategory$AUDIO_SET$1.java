/*
 * Holds the audio extensions, lowercase and without a dot, and lookups are case-sensitive.
 * contains and remove return false for any argument that is not a String, null included, without
 * consulting the backing set. The set stays mutable, so later add calls change its contents and
 * size.
 */
package com.dorratix.filemanager.utils.file;

import java.util.HashSet;

public final class FileExtensionCategory$AUDIO_SET$1 extends HashSet<String> {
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

    public FileExtensionCategory$AUDIO_SET$1() {
        // Some entries, such as 3gp, ogg, webm and m4p, also appear in the video extension set, so
        // a single extension can be found in both sets.
        add("3gp");
        add("aa");
        add("aac");
        add("aax");
        add("act");
        add("amr");
        add("ape");
        add("au");
        add("awb");
        add("dct");
        add("dss");
        add("dvf");
        add("flac");
        add("gsm");
        add("iklax");
        add("ivs");
        add("m4a");
        add("m4b");
        add("m4p");
        add("mmf");
        add("mp3");
        add("mpc");
        add("msv");
        add("nmf");
        add("ogg");
        add("wav");
        add("wma");
        add("wv");
        add("webm");
        add("8svx");
        add("cda");
    }

    @Override
    public final int size() {
        return super.size();
    }
}
