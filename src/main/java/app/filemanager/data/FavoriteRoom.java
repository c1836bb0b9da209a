package app.filemanager.data;

import format.StringFormats;
import app.util.a_2;
import app.sort.StringBuilderFactory;

/**
 * path is mutable and is the sole basis of equals and hashCode. Do not change it while the object
 * is a hash key.
 */
public final class FavoriteRoom {
    public String path;

    public FavoriteRoom(String path) {
        a_2.g(path, "path");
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
        if (!a_2.a(this.path, ((FavoriteRoom) obj).path)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.path.hashCode();
    }

}
