/*
 * Holds INDEX_NONE, which is set to 0 when the class initializes.
 */
package app.util.filetype;

public abstract class FileUtilsConstants {

    public static final int INDEX_NONE;

    static {
        INDEX_NONE = 0;
        String.valueOf('/').intern();
    }
}
