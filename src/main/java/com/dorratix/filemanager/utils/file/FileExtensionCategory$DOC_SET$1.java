/*
 * Groups document extensions in a set whose contains and remove reject every non-String argument,
 * returning false without touching the backing set, so contains(null) also gives false.
 */
package com.dorratix.filemanager.utils.file;

import java.util.HashSet;

/**
 * Document extensions, 5 entries, lowercase without a dot. Lookups are case-sensitive, so "PDF"
 * does not match.
 */
public final class FileExtensionCategory$DOC_SET$1 extends HashSet<String> {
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

    /**
     * docx is not listed here, so "docx" is found in the readable document set but not in this
     * one.
     */
    public FileExtensionCategory$DOC_SET$1() {
        add("txt");
        add("pdf");
        add("doc");
        add("xls");
        add("xlsx");
    }

    @Override
    public final int size() {
        return super.size();
    }
}
