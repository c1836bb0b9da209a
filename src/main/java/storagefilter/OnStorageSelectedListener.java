package storagefilter;

//its used in FilterByStorageDialog
public interface OnStorageSelectedListener {
    /**
     * storageType is 1 for internal storage, 2 for SD card and 3 for all files.
     */
    void onStorageSelected(int storageType);
}
