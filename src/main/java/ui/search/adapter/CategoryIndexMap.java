/*
 * Builds, once at class load, an int table indexed by CategoryEnum ordinal, with IMAGE as 1, VIDEO
 * as 2 and so on up to THIS_WEEK as 10.
 */
package ui.search.adapter;

import com.dorratix.filemanager.enums.CategoryEnum;

// maps CategoryEnum ordinals to the case numbers of switches over CategoryEnum
public abstract class CategoryIndexMap {
    public static final int[] $SwitchMap$com$neko$filemanager$enums$CategoryEnum;

    static {
        // The table is sized to the enum's constant count at runtime, and any constant not
        // assigned below keeps 0.
        int[] is = new int[CategoryEnum.values().length];
        try {
            // Each entry is set in its own try. A constant missing from CategoryEnum at runtime
            // throws NoSuchFieldError, leaves its slot at 0, and the rest still fill.
            is[CategoryEnum.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[CategoryEnum.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[CategoryEnum.AUDIO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[CategoryEnum.DOCUMENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[CategoryEnum.LARGE_FILES.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[CategoryEnum.DOWNLOAD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[CategoryEnum.COMPRESS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[CategoryEnum.APK.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[CategoryEnum.SD_CARD.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[CategoryEnum.THIS_WEEK.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$neko$filemanager$enums$CategoryEnum = is;
    }
}
