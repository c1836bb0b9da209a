/*
 * Holds nine audio extensions, lowercase and without a dot, for case-sensitive lookup. contains
 * and remove return false for any argument that is not a String, null included.
 */
package com.dorratix.filemanager.utils.file;

import java.util.HashSet;

public final class FileExtensionCategory$READABLE_AUDIO_SET$1 extends HashSet<String> {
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

    public FileExtensionCategory$READABLE_AUDIO_SET$1() {
        add("mp3");
        add("flac");
        add("aac");
        add("ogg");
        // alac, midi and wave are listed only here and not in the audio set, so "wave" matches
        // this set while "wav" matches only the audio set.
        add("alac");
        add("amr");
        add("midi");
        add("wave");
        add("m4a");
    }

    @Override
    public final int size() {
        return super.size();
    }
}
