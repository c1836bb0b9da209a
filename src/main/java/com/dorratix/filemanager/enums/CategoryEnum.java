/*
 * Lists the file categories the app works with, each tied to three Android resource ids: a label
 * string, a color and an icon drawable. FileExtractDialog uses COMPRESS to tag every extracted
 * file. Resource ids are not unique per constant, so code that must tell categories apart has to
 * compare the constants themselves.
 */
package com.dorratix.filemanager.enums;

import com.filemanager.systemfile.R;

public enum CategoryEnum {
    IMAGE(R.string.image, R.color.storage_image, R.drawable.ic_image_category),
    VIDEO(R.string.video, R.color.storage_video, R.drawable.ic_video_category),
    AUDIO(R.string.audio, R.color.storage_audio, R.drawable.ic_audio_category),
    DOWNLOAD(R.string.download, R.color.black, R.drawable.ic_download_category),
    DOCUMENT(R.string.document, R.color.storage_document, R.drawable.ic_document_category),
    COMPRESS(R.string.compress, R.color.storage_compress, R.drawable.ic_compressed_category),
    APP(R.string.app, R.color.black, R.drawable.ic_app_category),


    /**
     * RECENT and the constants after it up to FAVORITE reuse ic_app_category as their icon, and
     * most of them also use black or primaryColor.
     */
    RECENT(R.string.recently, R.color.black, R.drawable.ic_app_category),

    LARGE_FILES(R.string.large_files, R.color.black, R.drawable.ic_app_category),
    APK(R.string.apk, R.color.black, R.drawable.ic_app_category),
    THIS_WEEK(R.string.this_week, R.color.black, R.drawable.ic_app_category),

    SD_CARD(R.string.sd_card, R.color.black, R.drawable.ic_app_category),
    OTHER(R.string.other, R.color.teal_200, R.drawable.ic_app_category),
    SAFE_FOLDER(R.string.safe_folder, R.color.primaryColor, R.drawable.ic_app_category),
    BIN(R.string.bin, R.color.primaryColor, R.drawable.ic_app_category),
    FAVORITE(R.string.favorite, R.color.primaryColor, R.drawable.ic_app_category),
    SYSTEM(R.string.system, R.color.primaryColor, R.drawable.ic_other),
    /**
     * EXPLORER and DUPLICATE carry exactly the same label, color and icon as SYSTEM, so no getter
     * can distinguish these three.
     */
    EXPLORER(R.string.system, R.color.primaryColor, R.drawable.ic_other),
    DUPLICATE(R.string.system, R.color.primaryColor, R.drawable.ic_other),
    SEARCH(R.string.search, R.color.primaryColor, R.drawable.ic_search),
    /**
     * MUSIC_LIST repeats SEARCH's label and icon.
     */
    MUSIC_LIST(R.string.search, R.color.primaryColor, R.drawable.ic_search);


    private final int color;
    private final int text;

    private final int thumbnail;

    /**
     * The argument order is text, color, thumbnail, which differs from the field declaration
     * order, so new constants must follow this constructor order and not the field order.
     */
    CategoryEnum(int text, int color, int thumbnail) {
        this.text = text;
        this.color = color;
        this.thumbnail = thumbnail;
    }

    public final int getColor() {
        return this.color;
    }

    public final int getText() {
        return this.text;
    }

    public final int getThumbnail() {
        return this.thumbnail;
    }
}
