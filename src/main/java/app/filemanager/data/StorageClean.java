/*
 * Describes a storage volume by its used and total capacity, a volume type and a path, all final.
 * equals and hashCode cover every field, but isSameContent looks only at the type. So two entries
 * of the same type with different capacities count as the same content.
 */
package app.filemanager.data;

import com.dorratix.filemanager.utils.file.LStorageVolume;

import compare.ContentComparable;
import app.util.StringFormats;
import kotlin.jvm.internal.Intrinsics;
import app.sort.StringBuilderFactory;

public final class StorageClean implements ContentComparable{

    public final long capacityUsed;
    public final long capacitySum;
    public final LStorageVolume.Type type;
    public final String path;

    public StorageClean(long capacityUsed, long capacitySum, LStorageVolume.Type type, String path) {
        this.capacityUsed = capacityUsed;
        this.capacitySum = capacitySum;
        this.type = type;
        this.path = path;
    }

    /**
     * obj must be a StorageClean because it is cast without a type check. A non-null value of
     * another class throws ClassCastException.
     */
    @Override
    public final boolean isSameContent(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        StorageClean storageClean = (StorageClean) obj;
        return this.type != storageClean.type ? false : z;
    }

    @Override
    public final String toString() {
        StringBuilder m = StringBuilderFactory.newBuilder("StorageClean(capacityUsed=");
        m.append(this.capacityUsed);
        m.append(", capacitySum=");
        m.append(this.capacitySum);
        m.append(", type=");
        m.append(this.type);
        m.append(", path=");
        return StringFormats.finish(m, this.path, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StorageClean)) {
            return false;
        }
        StorageClean storageClean = (StorageClean) obj;
        if (this.capacityUsed != storageClean.capacityUsed) {
            return false;
        }
        if (this.capacitySum != storageClean.capacitySum) {
            return false;
        }
        if (this.type != storageClean.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.path, storageClean.path)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each long folds to an int by XOR of its halves, then the fields combine as ((used * 31 +
        // sum) * 31 + type) * 31 + path. For example, used 5 and sum 7 give 5 * 31 + 7 = 162
        // before the type hash is added.
        long capacityUsed = this.capacityUsed;
        long capacitySum = this.capacitySum;
        return this.path.hashCode() + ((this.type.hashCode() + ((((int) (capacitySum ^ (capacitySum >>> 32))) + (((int) (capacityUsed ^ (capacityUsed >>> 32))) * 31)) * 31)) * 31);
    }

}
