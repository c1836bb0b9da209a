/*
 * Represents a file shown under a category type and a group title, plus per-item display state:
 * favorite, new, selected, sort order and modification time. equals and hashCode use only type,
 * file and titleGroup, while isSameContent also checks isNew, isSelected and sortOrder, so two
 * equal items can still differ in content. copy builds a fresh item from the three identity
 * fields, with every flag and optional field back at its default.
 */
package app.filemanager.data;

import com.dorratix.filemanager.enums.CategoryEnum;

import compare.ContentComparable;
import app.util.StringFormats;
import kotlin.jvm.internal.Intrinsics;
import app.sort.StringBuilderFactory;

import java.io.File;

public final class FileCategory implements ContentComparable {
    public final CategoryEnum type;

    public File file;

    public String titleGroup;

    public boolean isFavorite = false;

    public Integer sortOrder;

    public Long dateModified;

    public boolean isNew = false;

    public boolean isSelected = false;

    /**
     * Uses an empty group title. Calling copy later rejects a null file.
     */
    public FileCategory(CategoryEnum type, File file) {
        this(type, file, "");
    }

    /**
     * obj must be a FileCategory because it is cast without a type check. Returns true only when
     * title, type, file, isNew, isSelected and sortOrder all match. isFavorite and dateModified
     * are not compared.
     */
    @Override
    public final boolean isSameContent(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        FileCategory fileCategory = (FileCategory) obj;
        return !Intrinsics.areEqual(this.titleGroup, fileCategory.titleGroup) || this.type != fileCategory.type || !Intrinsics.areEqual(this.file, fileCategory.file) || this.isNew != fileCategory.isNew || this.isSelected != fileCategory.isSelected || !Intrinsics.areEqual(this.sortOrder, fileCategory.sortOrder) ? false : z;
    }

    @Override
    public final String toString() {
        StringBuilder m = StringBuilderFactory.newBuilder("FileCategory(type=");
        m.append(this.type);
        m.append(", file=");
        m.append(this.file);
        m.append(", titleGroup=");
        return StringFormats.finish(m, this.titleGroup, ')');
    }

    public FileCategory(CategoryEnum type, File file, String titleGroup) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(titleGroup, "titleGroup");
        this.type = type;
        this.file = file;
        this.titleGroup = titleGroup;
    }

    /**
     * Copies only type, file and titleGroup. isFavorite, isNew and isSelected start again at
     * false, sortOrder and dateModified start again at null, and a null file is rejected here.
     */
    public static FileCategory copy$default(FileCategory fileCategory) {
        CategoryEnum type = fileCategory.type;
        File file = fileCategory.file;
        String titleGroup = fileCategory.titleGroup;
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(titleGroup, "titleGroup");
        return new FileCategory(type, file, titleGroup);
    }

    public final FileCategory copy() {
        return copy$default(this);
    }

    public final File getFile() {
        return this.file;
    }

    public final Long getDateModified() {
        return this.dateModified;
    }

    public final void setDateModified(Long dateModified) {
        this.dateModified = dateModified;
    }

    /**
     * Changing the title changes equals and hashCode, so an item should not get a new title while
     * it is a key in a hash-based collection.
     */
    public final void setTitleGroup(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.titleGroup = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FileCategory)) {
            return false;
        }
        FileCategory fileCategory = (FileCategory) obj;
        if (this.type != fileCategory.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.file, fileCategory.file)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.titleGroup, fileCategory.titleGroup)) {
            return false;
        }
        return true;
    }

    /**
     * Calls file.hashCode(), so file must be non-null by then even though the constructor does not
     * check it for null.
     */
    @Override
    public final int hashCode() {
        int hashCode = this.type.hashCode() * 31;
        return this.titleGroup.hashCode() + ((this.file.hashCode() + hashCode) * 31);
    }

}
