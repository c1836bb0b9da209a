/*
 * Builds, once when the class loads, an int table indexed by CategoryEnum ordinal. It gives IMAGE
 * through DOWNLOAD the numbers 1 to 7 in the listed order, and any constant not listed keeps the
 * default 0.
 */
package category;

import com.dorratix.filemanager.enums.CategoryEnum;

public abstract class CategoryEnumMapping {
    public static final int[] $SwitchMap$com$neko$filemanager$enums$CategoryEnum;

    static {
        int[] iArr = new int[CategoryEnum.values().length];
        // Each entry has its own try, so a constant absent from the enum at run time leaves only
        // its own slot at 0 instead of failing class initialization.
        try {
            iArr[CategoryEnum.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CategoryEnum.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CategoryEnum.AUDIO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CategoryEnum.DOCUMENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CategoryEnum.COMPRESS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CategoryEnum.RECENT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CategoryEnum.DOWNLOAD.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$neko$filemanager$enums$CategoryEnum = iArr;
    }
}
