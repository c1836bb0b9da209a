/*
 * Holds a language entry as a name code, an int thumbnail value and a national string, and
 * compares and hashes it over all three.
 */
package app.filemanager.data;

import app.util.StringFormats;
import kotlin.jvm.internal.Intrinsics;
import app.sort.StringBuilderFactory;

public final class Language {
    /**
     * This field is non-final, so changing it changes equals and hashCode for an existing
     * instance.
     */
    public String nameCode;
    public final int thumbnail;
    public final String national;

    /**
     * No field is checked for null, yet hashCode calls nameCode.hashCode() and
     * national.hashCode(), so both must be non-null before hashing.
     */
    public Language(String nameCode, int thumbnail, String national) {
        this.nameCode = nameCode;
        this.thumbnail = thumbnail;
        this.national = national;
    }

    @Override
    public final String toString() {
        StringBuilder m = StringBuilderFactory.newBuilder("Language(nameCode=");
        m.append(this.nameCode);
        m.append(", thumbnail=");
        m.append(this.thumbnail);
        m.append(", national=");
        return StringFormats.finish(m, this.national, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Language)) {
            return false;
        }
        Language language = (Language) obj;
        if (!Intrinsics.areEqual(this.nameCode, language.nameCode)) {
            return false;
        }
        if (this.thumbnail != language.thumbnail) {
            return false;
        }
        if (!Intrinsics.areEqual(this.national, language.national)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines as (nameCode hash * 31 + thumbnail) * 31 + national hash, covering the three
        // fields that equals checks.
        int i = this.nameCode.hashCode() * 31;
        int i2 = this.thumbnail;
        return this.national.hashCode() + ((i + i2) * 31);
    }
}
