/*
 * Holds a single favorite path. Two instances are equal and hash alike exactly when their path
 * strings are equal, and the constructor rejects a null path.
 */
package app.filemanager.data;

import app.util.StringFormats;
import kotlin.jvm.internal.Intrinsics;
import app.sort.StringBuilderFactory;

public final class FavoriteRoom {
    /**
     * This field is public and non-final, so changing it after the object is placed in a hash set
     * or map leaves it stored under the old hash.
     */
    public String path;

    public FavoriteRoom(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        this.path = path;
    }

    @Override
    public final String toString() {
        return StringFormats.finish(StringBuilderFactory.newBuilder("FavoriteRoom(path="), this.path, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FavoriteRoom)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.path, ((FavoriteRoom) obj).path)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.path.hashCode();
    }

}
