/*
 * Maps each clean-up mode to a title string and a button label string. The constructor takes the
 * title first, the reverse of the field order. Every mode except UNUSED_APP shares the
 * select_files button label.
 */
package com.dorratix.filemanager.enums;

import com.filemanager.systemfile.R;

public enum CleanSelectEnum {
    DUPLICATE(R.string.delete_duplicates, R.string.select_files),
    UNUSED_APP(R.string.delete_unused_apps, R.string.select_apps),
    LARGE_FILES(R.string.delete_large_files, R.string.select_files),
    DOWNLOAD_FILES(R.string.delete_download_files, R.string.select_files);

    private final int textBtn;
    private final int title;

    CleanSelectEnum(int title, int textBtn) {
        this.title = title;
        this.textBtn = textBtn;
    }

    public final int getTextBtn() {
        return this.textBtn;
    }

    public final int getTitle() {
        return this.title;
    }
}
