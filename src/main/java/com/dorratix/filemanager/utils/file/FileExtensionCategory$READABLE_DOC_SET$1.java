/*
 * Holds ten document extensions, lowercase and without a dot. Every entry of the document set is
 * among them, along with docx and the presentation formats. contains and remove return false for
 * any argument that is not a String, null included, without touching the backing set.
 */
package com.dorratix.filemanager.utils.file;

import java.util.HashSet;

public final class FileExtensionCategory$READABLE_DOC_SET$1 extends HashSet<String> {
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

    public FileExtensionCategory$READABLE_DOC_SET$1() {
        add("pdf");
        add("doc");
        add("docx");
        add("xls");
        add("xlsx");
        add("ppt");
        add("pptx");
        add("pps");
        add("ppsx");
        add("txt");
    }

    @Override
    public final int size() {
        return super.size();
    }
}
