/*
 * Immutable, serializable value describing one home-screen category: an image resource id, a title
 * resource id and a category type. Equality and hashing use all three fields, so two instances
 * built from the same values are interchangeable in sets and maps.
 */
package com.dorratix.filemanager.model;

import app.sort.StringBuilderFactory;

import com.dorratix.filemanager.enums.CategoryEnum;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class CategoryHome implements Serializable {
    public final CategoryEnum type;
    public final int image;
    public final int title;

    public CategoryHome(int image, int title, CategoryEnum type) {
        // Fails with a NullPointerException before any field is set, so type is never null and
        // hashCode can call it directly.
        Intrinsics.checkNotNullParameter(type, "type");
        this.image = image;
        this.title = title;
        this.type = type;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CategoryHome)) {
            return false;
        }
        CategoryHome categoryHome = (CategoryHome) obj;
        return this.image == categoryHome.image && this.title == categoryHome.title && this.type == categoryHome.type;
    }

    public final int hashCode() {
        // Folds the fields with multiplier 31: image=2 and title=3 give (2*31+3)*31 = 2015, plus
        // the type's hash.
        return this.type.hashCode() + (((this.image * 31) + this.title) * 31);
    }

    public final String toString() {
        return StringBuilderFactory.create("CategoryHome(image=").append(this.image).append(", title=").append(this.title)
                .append(", type=").append(this.type).append(')').toString();
    }
}
