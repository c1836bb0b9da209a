/*
 * Parcelable snapshot of one storage volume for the home screen: used and total capacity, volume
 * type, a list of items and the root path. It can be written to a Parcel and has a static creator
 * for the reverse step, plus a looser content check for list diffing next to full field equality.
 * equals and hashCode use all five fields; isSameContent looks only at the path and list size.
 */
package com.dorratix.filemanager.model;

import app.sort.StringBuilderFactory;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorratix.filemanager.utils.file.LStorageVolume;

import app.util.StringFormats;

import compare.ContentComparable;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.filemanager.data.StorageHomeCreator;

public final class StorageHome implements ContentComparable, Parcelable {
    /**
     * Parcel data is read back in write order, so this creator must read the fields in the order
     * writeToParcel writes them: two longs, the type name, an item count, the items, then the
     * path.
     */
    public static final Parcelable.Creator<StorageHome> CREATOR = new StorageHomeCreator();
    public final long capacityUsed;
    public final long capacitySum;
    public final LStorageVolume.Type type;
    public final List enumList;
    public final String path;

    /**
     * enumList must be non-null because hashCode, isSameContent and writeToParcel all call methods
     * on it.
     */
    public StorageHome(long capacityUsed, long capacitySum, LStorageVolume.Type type, ArrayList enumList, String path) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(path, "path");
        this.capacityUsed = capacityUsed;
        this.capacitySum = capacitySum;
        this.type = type;
        this.enumList = enumList;
        this.path = path;
    }

    // Same content when the lists have the same size and the paths match.
    @Override
    public final boolean isSameContent(Object obj) {
        if (this == obj) {
            return true;
        }
        // The cast throws ClassCastException for any other type, so callers must pass a
        // StorageHome.
        StorageHome storageHome = (StorageHome) obj;
        // Capacities and type are ignored, so a volume whose usage changed but whose path and item
        // count stayed the same still counts as the same content.
        return this.enumList.size() == storageHome.enumList.size() && Intrinsics.areEqual(this.path, storageHome.path);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StorageHome)) {
            return false;
        }
        StorageHome storageHome = (StorageHome) obj;
        return this.capacityUsed == storageHome.capacityUsed && this.capacitySum == storageHome.capacitySum && this.type == storageHome.type && Intrinsics.areEqual(this.enumList, storageHome.enumList) && Intrinsics.areEqual(this.path, storageHome.path);
    }

    public final int hashCode() {
        long used = this.capacityUsed;
        long sum = this.capacitySum;
        // Each long is folded to an int as its high half XOR its low half before the factor-31
        // chain; capacityUsed=5 and capacitySum=0 start the chain at 5*31+0 = 155.
        return this.path.hashCode() + ((this.enumList.hashCode() + (this.type.hashCode() + (((((int) (used ^ (used >>> 32))) * 31) + ((int) (sum ^ (sum >>> 32)))) * 31)) * 31) * 31);
    }

    public final String toString() {
        StringBuilder sb = StringBuilderFactory.create("StorageHome(capacityUsed=");
        sb.append(this.capacityUsed);
        sb.append(", capacitySum=");
        sb.append(this.capacitySum);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", enumList=");
        sb.append(this.enumList);
        sb.append(", path=");
        return StringFormats.appendClosing(sb, this.path, ')');
    }

    @Override
    public final void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeLong(this.capacityUsed);
        out.writeLong(this.capacitySum);
        // The type is written by its constant name, so the reading side has to look it up by name.
        out.writeString(this.type.name());
        List list = this.enumList;
        // The count is written first so the reader knows how many items follow; each item must be
        // Serializable or the cast throws.
        out.writeInt(list.size());
        for (Object item : list) {
            out.writeSerializable((Serializable) item);
        }
        out.writeString(this.path);
    }
}
