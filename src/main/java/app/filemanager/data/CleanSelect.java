/*
 * Bundles a list of items chosen for cleaning with a selection kind and display strings for their
 * size and count, and all four fields are final. equals compares every field, the enum by
 * identity, and hashCode folds them in the same order.
 */
package app.filemanager.data;

import com.dorratix.filemanager.enums.CleanSelectEnum;

import app.util.StringFormats;
import kotlin.jvm.internal.Intrinsics;
import app.sort.StringBuilderFactory;

import java.util.ArrayList;
import java.util.List;

public final class CleanSelect {
    public final List list;
    public final CleanSelectEnum cleanSelectEnum;
    public final String size;
    public final String count;

    /**
     * size and count are stored as given strings. list is not checked for null, but hashCode calls
     * list.hashCode(), so a null list fails there.
     */
    public CleanSelect(ArrayList list, CleanSelectEnum cleanSelectEnum, String size, String count) {
        Intrinsics.checkNotNullParameter(cleanSelectEnum, "cleanSelectEnum");
        Intrinsics.checkNotNullParameter(size, "size");
        Intrinsics.checkNotNullParameter(count, "count");
        this.list = list;
        this.cleanSelectEnum = cleanSelectEnum;
        this.size = size;
        this.count = count;
    }

    @Override
    public final int hashCode() {
        // The order is list, then the enum, then size through StringFormats.combineHash, with
        // count added last. Equal objects get equal hashes because equals compares the same four
        // fields.
        int i = this.list.hashCode() * 31;
        int hashCode = (this.cleanSelectEnum.hashCode() + i) * 31;
        return this.count.hashCode() + StringFormats.combineHash(this.size, hashCode, 31);
    }

    @Override
    public final String toString() {
        StringBuilder m = StringBuilderFactory.newBuilder("CleanSelect(list=");
        m.append(this.list);
        m.append(", cleanSelectEnum=");
        m.append(this.cleanSelectEnum);
        m.append(", size=");
        m.append(this.size);
        m.append(", count=");
        return StringFormats.finish(m, this.count, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CleanSelect)) {
            return false;
        }
        CleanSelect cleanSelect = (CleanSelect) obj;
        if (!Intrinsics.areEqual(this.list, cleanSelect.list)) {
            return false;
        }
        if (this.cleanSelectEnum != cleanSelect.cleanSelectEnum) {
            return false;
        }
        if (!Intrinsics.areEqual(this.size, cleanSelect.size)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.count, cleanSelect.count)) {
            return false;
        }
        return true;
    }
}
