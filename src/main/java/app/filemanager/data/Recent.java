/*
 * Records a file together with a date string and a title, and the constructor always sets the
 * title to an empty string. The two comparisons differ: isSameContent matches on the file's path
 * only, while equals and hashCode use the title, the File object and the date string. So entries
 * with the same path and different dates count as same content but are not equal.
 */
package app.filemanager.data;

import compare.ContentComparable;
import app.util.StringFormats;
import kotlin.jvm.internal.Intrinsics;
import app.sort.StringBuilderFactory;

import java.io.File;

public final class Recent implements ContentComparable {
    public final String title;
    public final File file;
    public final String dateModified;

    /**
     * obj and both file fields must be non-null. obj must be exactly of class Recent, and the
     * File.getPath() strings are compared as plain text, without resolving them against the file
     * system.
     */
    @Override
    public final boolean isSameContent(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!Intrinsics.areEqual(Recent.class, obj.getClass())) {
            return false;
        }
        return Intrinsics.areEqual(this.file.getPath(), ((Recent) obj).file.getPath());
    }

    @Override
    public final String toString() {
        StringBuilder m = StringBuilderFactory.newBuilder("Recent(title=");
        m.append(this.title);
        m.append(", file=");
        m.append(this.file);
        m.append(", dateModified=");
        return StringFormats.finish(m, this.dateModified, ')');
    }

    public Recent(String dateModified, File file) {
        Intrinsics.checkNotNullParameter(dateModified, "dateModified");
        this.title = "";
        this.file = file;
        this.dateModified = dateModified;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Recent)) {
            return false;
        }
        Recent recent = (Recent) obj;
        if (!Intrinsics.areEqual(this.title, recent.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.file, recent.file)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dateModified, recent.dateModified)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.title.hashCode() * 31;
        // file must be non-null here even though the constructor does not check it for null.
        return this.dateModified.hashCode() + ((this.file.hashCode() + hashCode) * 31);
    }
}
