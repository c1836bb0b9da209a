/*
 * Serializable request describing a copy or move of a list of paths to a storage path, with
 * optional flags for moving into the private area or the trash. The constructors funnel into the
 * six-argument form, whose bit mask turns omitted flags into false. Equality and hashing cover
 * every field, so two requests match only when paths, list and all flags agree.
 */
package com.dorratix.filemanager.model;

import kotlin.jvm.internal.Intrinsics;
import app.sort.StringBuilderFactory;

import java.io.Serializable;
import java.util.List;

public final class MoveTo implements Serializable {
    public String storagePath;
    public List listPath;
    public boolean isMove;
    public Boolean isMoveToPrivate;
    public Boolean isMoveToTrash;

    public MoveTo(String storagePath, List listPath, boolean isMove) {
        // Mask 24 is 8|16, so both the private and trash flags become false.
        this(storagePath, listPath, isMove, null, null, 24);
    }

    public MoveTo(String storagePath, List listPath, boolean isMove, Boolean isMoveToPrivate) {
        // Mask 16 sets only the trash flag to false; isMoveToPrivate is kept as passed, so a null
        // here stays null.
        this(storagePath, listPath, isMove, isMoveToPrivate, null, 16);
    }

    // Bits 8 and 16 of the mask default the private and trash flags to false.
    public MoveTo(String storagePath, List listPath, boolean isMove, Boolean isMoveToPrivate, Boolean isMoveToTrash, int i) {
        // With bit 8 clear the caller's value is used unchanged, including null; for example mask
        // 0 with both flags null keeps both null.
        Boolean privateFlag = (i & 8) != 0 ? Boolean.FALSE : isMoveToPrivate;
        Boolean trashFlag = (i & 16) != 0 ? Boolean.FALSE : isMoveToTrash;
        // Only listPath is required; storagePath may be null and is handled as null in equals,
        // hashCode and toString.
        Intrinsics.checkNotNullParameter(listPath, "listPath");
        this.storagePath = storagePath;
        this.listPath = listPath;
        this.isMove = isMove;
        this.isMoveToPrivate = privateFlag;
        this.isMoveToTrash = trashFlag;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MoveTo)) {
            return false;
        }
        MoveTo moveTo = (MoveTo) obj;
        // The flags are compared as Boolean objects, so a null flag does not equal a FALSE flag.
        return Intrinsics.areEqual(this.storagePath, moveTo.storagePath) && Intrinsics.areEqual(this.listPath, moveTo.listPath) && this.isMove == moveTo.isMove && Intrinsics.areEqual(this.isMoveToPrivate, moveTo.isMoveToPrivate) && Intrinsics.areEqual(this.isMoveToTrash, moveTo.isMoveToTrash);
    }

    public final int hashCode() {
        String path = this.storagePath;
        // A null storagePath contributes 0, so its hash starts from listPath alone.
        int hashCode = (this.listPath.hashCode() + ((path == null ? 0 : path.hashCode()) * 31)) * 31;
        // isMove adds 1 when true and 0 when false before the next multiply by 31.
        int i = this.isMove ? 1 : 0;
        int i2 = (hashCode + i) * 31;
        Boolean bool = this.isMoveToPrivate;
        int hashCode2 = (i2 + (bool == null ? 0 : bool.hashCode())) * 31;
        Boolean bool2 = this.isMoveToTrash;
        return hashCode2 + (bool2 != null ? bool2.hashCode() : 0);
    }

    public final String toString() {
        return StringBuilderFactory.create("MoveTo(storagePath=").append(this.storagePath).append(", listPath=").append(this.listPath)
                .append(", isMove=").append(this.isMove).append(", isMoveToPrivate=").append(this.isMoveToPrivate)
                .append(", isMoveToTrash=").append(this.isMoveToTrash).append(')').toString();
    }
}
