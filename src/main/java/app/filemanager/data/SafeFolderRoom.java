/*
 * Holds a folder's real path, its path in the safe and an SD-card flag, with equality over all
 * three. Both paths are checked non-null on construction.
 */
package app.filemanager.data;

import app.util.StringFormats;
import kotlin.jvm.internal.Intrinsics;
import app.sort.StringBuilderFactory;

public final class SafeFolderRoom {
    public String folderPathReal;
    public String pathInSafe;
    public boolean isSdCard;

    public SafeFolderRoom(String folderPathReal, String pathInSafe, boolean isSdCard) {
        Intrinsics.checkNotNullParameter(folderPathReal, "folderPathReal");
        Intrinsics.checkNotNullParameter(pathInSafe, "pathInSafe");
        this.folderPathReal = folderPathReal;
        this.pathInSafe = pathInSafe;
        this.isSdCard = isSdCard;
    }

    @Override
    public final int hashCode() {
        int i = this.folderPathReal.hashCode() * 31;
        int hash = StringFormats.combineHash(this.pathInSafe, i, 31);
        int sdCard = this.isSdCard ? 1 : 0;
        return hash + (sdCard != 0 ? 1 : sdCard);
    }

    @Override
    public final String toString() {
        return StringBuilderFactory.finish(StringBuilderFactory.newBuilder("SafeFolderRoom(folderPathReal=").append(this.folderPathReal).append(", pathInSafe=").append(this.pathInSafe).append(", isSdCard="), this.isSdCard, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SafeFolderRoom)) {
            return false;
        }
        SafeFolderRoom safeFolderRoom = (SafeFolderRoom) obj;
        if (!Intrinsics.areEqual(this.folderPathReal, safeFolderRoom.folderPathReal)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pathInSafe, safeFolderRoom.pathInSafe)) {
            return false;
        }
        return this.isSdCard == safeFolderRoom.isSdCard;
    }

}
