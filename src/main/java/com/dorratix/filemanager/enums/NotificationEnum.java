/*
 * Defines the clean-up reminder kinds. Each bundles a numeric id, a title string, a button label,
 * a background drawable, an hour value and a day-repeat count. The ids run 111, 222 up to 777 and
 * are all distinct, while the last four kinds share the open_file button label. The constructor
 * order is id, title, textButton, image, hour, dayRepeat, which differs from the field declaration
 * order.
 */
package com.dorratix.filemanager.enums;

import com.filemanager.systemfile.R;

public enum NotificationEnum {
    /**
     * Hour values here range from 8 to 20, and dayRepeat ranges from 2 for JUNK_FILE to 15 for
     * TRASH.
     */
    STORAGE(111, R.string.memory_is_running_low_clean_up_now, R.string.open_memory, R.drawable.bg_noti_storage, 19, 7),
    TRASH(222, R.string.the_files_in_the_recycle_bin_are_taking_up_space_clean_up_now, R.string.open_trash, R.drawable.bg_noti_trash, 16, 15),
    APPLICATION(333, R.string.apps_not_used_for_30_days_clean_up_now, R.string.open_application, R.drawable.bg_noti_application, 20, 7),
    FILE_DOWNLOADED(444, R.string.downloaded_files_are_taking_up_space_clean_up_now, R.string.open_file, R.drawable.bg_noti_file_downloaded, 18, 3),
    LARGE_FILES(555, R.string.large_media_files_are_taking_up_a_lot_of_space_clean_up_now, R.string.open_file, R.drawable.bg_noti_large_file, 9, 7),
    DUPLICATE_FILE(666, R.string.duplicate_files_are_taking_up_space_clean_up_now, R.string.open_file, R.drawable.bg_noti_duplicate_file, 10, 4),
    JUNK_FILE(777, R.string.junk_files_are_taking_up_a_lot_of_space_clean_up_now, R.string.open_file, R.drawable.bg_noti_junk_file, 8, 2);

    private final int dayRepeat;
    private final int hour;
    private final int id;
    private final int image;
    private final int textButton;
    private final int title;

    /**
     * Arguments are stored unchanged, so any new constant must give its six values in this exact
     * order to avoid swapping hour and dayRepeat or the string ids.
     */
    NotificationEnum(int id, int title, int textButton, int image, int hour, int dayRepeat) {
        this.id = id;
        this.title = title;
        this.textButton = textButton;
        this.image = image;
        this.hour = hour;
        this.dayRepeat = dayRepeat;
    }

    public final int getDayRepeat() {
        return this.dayRepeat;
    }

    public final int getHour() {
        return this.hour;
    }

    public final int getId() {
        return this.id;
    }

    public final int getImage() {
        return this.image;
    }

    public final int getTextButton() {
        return this.textButton;
    }

    public final int getTitle() {
        return this.title;
    }
}
