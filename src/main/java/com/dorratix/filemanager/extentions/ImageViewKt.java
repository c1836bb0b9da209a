/*
 * Starts thumbnail loads for an ImageView without blocking the caller. Each method makes a fresh
 * CoroutineScope on the IO dispatcher and launches a coroutine that hands the view and either a
 * path or a FileCategory to the matching suspend function in ImageViewKtKt, then returns at once.
 */
package com.dorratix.filemanager.extentions;

import android.widget.ImageView;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

import app.filemanager.data.FileCategory;

import kotlin.jvm.internal.Intrinsics;


public abstract class ImageViewKt {
    public static final void loadThumbnail(ImageView imageView, String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        try {
            // launch returns as soon as the coroutine is scheduled, so the catch covers only
            // exceptions thrown while starting it, not ones raised later inside the load.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ImageViewKtKt.loadThumbnail(imageView, path, continuation));
        } catch (Exception e) {
            // Thumbnail loading is best-effort.
        }
    }

    public static final void loadThumbnailFile(ImageView imageView, FileCategory fileCategory) {
        Intrinsics.checkNotNullParameter(fileCategory, "item");
        try {
            // Only fileCategory is null-checked, reported under the name "item". The same
            // fire-and-forget launch and catch scope apply as in loadThumbnail.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ImageViewKtKt.loadThumbnailFile(imageView, fileCategory, continuation));
        } catch (Exception e) {
            // Thumbnail loading is best-effort.
        }
    }
}
