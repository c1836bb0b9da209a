/*
 * Wraps one non-null date string and gives it value equality. getLabel returns that same string,
 * so the label and the date can't differ.
 */
package app.filemanager.data;

import app.util.StringFormats;
import kotlin.jvm.internal.Intrinsics;
import app.sort.StringBuilderFactory;

public final class DateSelectFile {

    public String date;

    public final String getLabel() {
        return date;
    }

    public DateSelectFile(String date) {
        Intrinsics.checkNotNullParameter(date, "date");
        this.date = date;
    }

    @Override
    public final String toString() {
        return StringFormats.finish(StringBuilderFactory.newBuilder("DateSelectFile(date="), this.date, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DateSelectFile)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, ((DateSelectFile) obj).date)) {
            return false;
        }
        return true;
    }

    /**
     * Matches equals, which also uses only date, so two instances with the same text hash alike.
     */
    @Override
    public final int hashCode() {
        return this.date.hashCode();
    }

}
