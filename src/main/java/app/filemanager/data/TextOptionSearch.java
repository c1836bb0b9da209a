/*
 * Holds one search option with an icon int, a text int, a category, a checked state and a default
 * position. equals and hashCode use all five fields, while isSameContent needs only the same exact
 * class and category. So toggling isChecked changes equality but not content sameness.
 */
package app.filemanager.data;

import com.dorratix.filemanager.enums.CategoryEnum;

import compare.ContentComparable;
import kotlin.jvm.internal.Intrinsics;
import app.sort.StringBuilderFactory;

public final class TextOptionSearch implements ContentComparable {
    public int icon;
    public int text;
    public final CategoryEnum optionSearchEnum;
    /**
     * This field is mutable, and equals and hashCode include it, so changing it while the object
     * is in a hash-based collection leaves it under its old hash.
     */
    public boolean isChecked;
    public int positionDefault;

    public TextOptionSearch(int icon, int text, CategoryEnum optionSearchEnum, boolean isChecked, int positionDefault) {
        Intrinsics.checkNotNullParameter(optionSearchEnum, "optionSearchEnum");
        this.icon = icon;
        this.text = text;
        this.optionSearchEnum = optionSearchEnum;
        this.isChecked = isChecked;
        this.positionDefault = positionDefault;
    }

    /**
     * obj must be non-null because getClass is called on it. Any other class returns false before
     * the cast.
     */
    @Override
    public final boolean isSameContent(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (!Intrinsics.areEqual(TextOptionSearch.class, obj.getClass())) {
            return false;
        }
        return this.optionSearchEnum != ((TextOptionSearch) obj).optionSearchEnum ? false : z;
    }

    @Override
    public final String toString() {
        StringBuilder m = StringBuilderFactory.newBuilder("TextOptionSearch(icon=");
        m.append(this.icon);
        m.append(", text=");
        m.append(this.text);
        m.append(", optionSearchEnum=");
        m.append(this.optionSearchEnum);
        m.append(", isChecked=");
        m.append(this.isChecked);
        m.append(", positionDefault=");
        return StringBuilderFactory.finish(m, this.positionDefault, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextOptionSearch)) {
            return false;
        }
        TextOptionSearch textOptionSearch = (TextOptionSearch) obj;
        if (this.icon != textOptionSearch.icon) {
            return false;
        }
        if (this.text != textOptionSearch.text) {
            return false;
        }
        if (this.optionSearchEnum != textOptionSearch.optionSearchEnum) {
            return false;
        }
        if (this.isChecked != textOptionSearch.isChecked) {
            return false;
        }
        if (this.positionDefault != textOptionSearch.positionDefault) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in order, icon, text, category, flag, then position, with multiplier
        // 31. For example, icon 1 and text 2 give (1 * 31 + 2) * 31 = 1023 before the category
        // hash is added, and the flag adds 1 when checked.
        int i = ((this.icon * 31) + this.text) * 31;
        int hashCode = (this.optionSearchEnum.hashCode() + i) * 31;
        int i2 = this.isChecked ? 1 : 0;
        return ((hashCode + (i2 != 0 ? 1 : i2)) * 31) + this.positionDefault;
    }

}
