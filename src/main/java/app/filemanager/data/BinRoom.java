/*
 * Holds one record pairing a folder's real path with its path in the bin, the time of the move and
 * an SD-card flag, with value equality over all four fields. Both paths are checked non-null at
 * construction, and equals, hashCode and toString read every field, so records with the same
 * values compare equal and hash alike.
 */
package app.filemanager.data;

import app.util.StringFormats;
import kotlin.jvm.internal.Intrinsics;
import app.sort.StringBuilderFactory;

public final class BinRoom {
    public String folderPathReal;
    public String pathInBin;
    public long timeMoveBin;
    public boolean isSdCard;

    public BinRoom(String folderPathReal, String pathInBin, long timeMoveBin, boolean isSdCard) {
        Intrinsics.checkNotNullParameter(folderPathReal, "folderPathReal");
        Intrinsics.checkNotNullParameter(pathInBin, "pathInBin");
        this.folderPathReal = folderPathReal;
        this.pathInBin = pathInBin;
        this.timeMoveBin = timeMoveBin;
        this.isSdCard = isSdCard;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31. The long time becomes an int
        // by XOR of its high and low halves: 4294967301 (2^32 + 5) gives 5 ^ 1 = 4. The flag adds
        // 1 when true and 0 when false.
        int i = this.folderPathReal.hashCode() * 31;
        int hash = StringFormats.combineHash(this.pathInBin, i, 31);
        long time = this.timeMoveBin;
        int sdCard = this.isSdCard ? 1 : 0;
        return (hash + (int) (time ^ (time >>> 32))) * 31 + (sdCard != 0 ? 1 : sdCard);
    }

    @Override
    public final String toString() {
        return StringBuilderFactory.finish(StringBuilderFactory.newBuilder("BinRoom(folderPathReal=").append(this.folderPathReal).append(", pathInBin=").append(this.pathInBin).append(", timeMoveBin=").append(this.timeMoveBin).append(", isSdCard="), this.isSdCard, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BinRoom)) {
            return false;
        }
        BinRoom binRoom = (BinRoom) obj;
        if (!Intrinsics.areEqual(this.folderPathReal, binRoom.folderPathReal)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pathInBin, binRoom.pathInBin)) {
            return false;
        }
        if (this.timeMoveBin != binRoom.timeMoveBin) {
            return false;
        }
        return this.isSdCard == binRoom.isSdCard;
    }
}
