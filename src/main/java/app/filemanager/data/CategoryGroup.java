/*
 * Groups file entries under a folder name together with a stored count. Nothing here derives count
 * from fileList. Equality and hashing cover the name, the count and the list together, and copy
 * builds a new group that shares the same list object.
 */
package app.filemanager.data;

import kotlin.jvm.internal.Intrinsics;
import app.sort.StringBuilderFactory;

import java.util.List;

public final class CategoryGroup {
    public String folderName;
    public int count;
    public List<FileCategory> fileList;

    public CategoryGroup(String folderName, int count, List<FileCategory> fileList) {
        Intrinsics.checkNotNullParameter(folderName, "folderName");
        this.folderName = folderName;
        this.count = count;
        this.fileList = fileList;
    }

    @Override
    public final String toString() {
        StringBuilder m = StringBuilderFactory.newBuilder("CategoryGroup(folderName=");
        m.append(this.folderName);
        m.append(", count=");
        m.append(this.count);
        m.append(", fileList=");
        m.append(this.fileList);
        m.append(')');
        return m.toString();
    }

    /**
     * Builds a shallow copy: the new group gets the same fileList reference, so a change to the
     * list shows in both groups. Unlike the constructor, it rejects a null fileList.
     */
    public static CategoryGroup copy$default(CategoryGroup categoryGroup) {
        String str = categoryGroup.folderName;
        int i = categoryGroup.count;
        List fileList = categoryGroup.fileList;
        Intrinsics.checkNotNullParameter(str, "folderName");
        Intrinsics.checkNotNullParameter(fileList, "fileList");
        return new CategoryGroup(str, i, fileList);
    }

    public final CategoryGroup copy() {
        return copy$default(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CategoryGroup)) {
            return false;
        }
        CategoryGroup categoryGroup = (CategoryGroup) obj;
        if (!Intrinsics.areEqual(this.folderName, categoryGroup.folderName)) {
            return false;
        }
        if (this.count != categoryGroup.count) {
            return false;
        }
        // Lists compare element by element in order, so groups holding equal FileCategory entries
        // in the same order are equal.
        if (!Intrinsics.areEqual(this.fileList, categoryGroup.fileList)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines as (folderName hash * 31 + count) * 31 + list hash, covering the same three
        // fields that equals checks.
        int hashCode = this.folderName.hashCode() * 31;
        int i = this.count;
        // hashCode calls fileList.hashCode(), so fileList must be non-null by then even though the
        // constructor stores it without checking it for null.
        return this.fileList.hashCode() + ((hashCode + i) * 31);
    }
}
