/*
 * Pairs a bin file with a target folder, and compares and hashes the pair over both files.
 */
package app.filemanager.data;

import kotlin.jvm.internal.Intrinsics;
import app.sort.StringBuilderFactory;

import java.io.File;

public final class Restore {
    public File binFile;
    public File targetFolder;

    /**
     * Neither argument is checked, but hashCode calls hashCode on both, so both must be non-null
     * before hashing.
     */
    public Restore(File binFile, File targetFolder) {
        this.binFile = binFile;
        this.targetFolder = targetFolder;
    }

    @Override
    public final String toString() {
        StringBuilder m = StringBuilderFactory.newBuilder("Restore(binFile=");
        m.append(this.binFile);
        m.append(", targetFolder=");
        m.append(this.targetFolder);
        m.append(')');
        return m.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Restore)) {
            return false;
        }
        Restore restore = (Restore) obj;
        if (!Intrinsics.areEqual(this.binFile, restore.binFile)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.targetFolder, restore.targetFolder)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Adds binFile hash * 31 to the targetFolder hash, with no further multiply. For example,
        // hashes 2 and 3 give 2 * 31 + 3 = 65.
        int hashCode = this.binFile.hashCode() * 31;
        return this.targetFolder.hashCode() + hashCode;
    }
}
