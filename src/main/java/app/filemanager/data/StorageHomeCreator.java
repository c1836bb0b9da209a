/*
 * Rebuilds a StorageHome from a Parcel by reading, in order, two longs, a type name string, an
 * element count, that many serializable items and a final string. The parcel must hold its values
 * in exactly that order.
 */
package app.filemanager.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorratix.filemanager.model.StorageHome;
import com.dorratix.filemanager.utils.file.LStorageVolume;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class StorageHomeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        long readLong = parcel.readLong();
        long readLong2 = parcel.readLong();
        // Enum.valueOf throws if the string is null or names no constant. A negative count then
        // makes the ArrayList constructor throw.
        LStorageVolume.Type valueOf = LStorageVolume.Type.valueOf(parcel.readString());
        int readInt = parcel.readInt();
        ArrayList arrayList = new ArrayList(readInt);
        for (int i = 0; i != readInt; i++) {
            arrayList.add(parcel.readSerializable());
        }
        return new StorageHome(readLong, readLong2, valueOf, arrayList, parcel.readString());
    }

    @Override
    public final Object[] newArray(int size) {
        return new StorageHome[size];
    }
}
