package com.dorratix.filemanager.extentions;

import android.widget.ImageView;

import coroutines.CoroutineDispatchers;

import app.filemanager.data.FileCategory;

import kotlin.jvm.internal.Intrinsics;

import tasks.SnackbarUtils;

public abstract class ImageViewKt {
    /**
     * Only path is null-checked; imageView is passed on as given. The load is started on the
     * background dispatcher, so this returns without waiting for it.
     */
    public static final void loadThumbnail(ImageView imageView, String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        try {
            SnackbarUtils.launch(SnackbarUtils.scopeOf(CoroutineDispatchers.background), null, new ImageViewKt$loadThumbnail$1(path, imageView, null), 3);
        } catch (Exception e) {
            // Thumbnail loading is best-effort.
        }
    }

    /**
     * This works like loadThumbnail but takes a FileCategory. A null item fails the check before
     * any work starts.
     */
    public static final void loadThumbnailFile(ImageView imageView, FileCategory fileCategory) {
        Intrinsics.checkNotNullParameter(fileCategory, "item");
        try {
            SnackbarUtils.launch(SnackbarUtils.scopeOf(CoroutineDispatchers.background), null, new ImageViewKt$loadThumbnailFile$1(fileCategory, imageView, null), 3);
        } catch (Exception e) {
            // Thumbnail loading is best-effort.
        }
    }
}
