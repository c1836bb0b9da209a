/*
 * Describes the kinds of confirmation prompt, each giving string ids for its message, its confirm
 * button and its cancel button; the constructor takes them in that order.
 */
package com.dorratix.filemanager.enums;

import com.filemanager.systemfile.R;

public enum ConfirmEnum {
    /**
     * The first two constants pass literal integer ids for both buttons instead of app string
     * resources, and GO_TO_SETTING reuses the same cancel literal.
     */
    ALL_FILE_ACCESS_STORAGE(R.string.all_files_access_rationale_message, 17039370, 17039360),
    STORAGE_PERMISSION(R.string.storage_permission_rationale_message, 17039370, 17039360),
    /**
     * GO_TO_SETTING shares its message with STORAGE_PERMISSION and differs only in its confirm
     * label, so the message alone does not identify the prompt.
     */
    GO_TO_SETTING(R.string.storage_permission_rationale_message, R.string.open_settings, 17039360),
    WALL_PAPER(R.string.are_you_sure_you_want_to_set_it_as_wallpaper, R.string.yes, R.string.no),
    CLEAR_HISTORY(R.string.are_you_sure_that_you_want_to_clear_your_search_history, R.string.clear, R.string.cancel);

    private final int message;
    private final int textButton;
    private final int textButtonCancel;

    ConfirmEnum(int message, int textButton, int textButtonCancel) {
        this.message = message;
        this.textButton = textButton;
        this.textButtonCancel = textButtonCancel;
    }

    public final int getMessage() {
        return this.message;
    }

    public final int getTextButton() {
        return this.textButton;
    }

    public final int getTextButtonCancel() {
        return this.textButtonCancel;
    }
}
