/*
 * Makes a java.io.File passable in a Parcel. The wrapper is itself a File built from the
 * original's absolute path, while the original File object is kept and written using Java
 * serialization. CREATOR reads that File back and wraps it again.
 */
package com.dorratix.filemanager.utils.file;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class LFile extends File implements Parcelable {
    public final File file;

    public LFile(File file) {
        // file.getAbsolutePath() runs before the null check, so a null argument throws
        // NullPointerException here.
        super(file.getAbsolutePath());
        Intrinsics.checkNotNullParameter(file, "file");
        this.file = file;
    }

    @Override
    public final int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Writes the wrapped File rather than this object's absolute path, so a relative original
        // is stored as relative.
        out.writeSerializable(this.file);
    }


    public static final Parcelable.Creator<LFile> CREATOR = new Parcelable.Creator<LFile>() {
        @Override
        public LFile createFromParcel(Parcel in) {
            return new LFile((File) in.readSerializable());
        }

        @Override
        public LFile[] newArray(int size) {
            return new LFile[size];
        }
    };
}
