/*
 * Immutable key pairing a type with the annotation class that qualifies it. Equality and hashing
 * use both fields, and forType represents an unqualified type by using NoAnnotation.
 */
package app.util;

import app.sort.StringBuilderFactory;

/**
 * Identifies a type together with the annotation class that qualifies it.
 */
public final class ClassKey {
    public final Class annotationType;
    public final Class type;

    public ClassKey(Class annotationType, Class type) {
        this.annotationType = annotationType;
        this.type = type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Compares exact classes, so only another ClassKey can be equal.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        ClassKey key = (ClassKey) other;
        return type.equals(key.type) && annotationType.equals(key.annotationType);
    }

    @Override
    public final int hashCode() {
        int result = type.hashCode();
        result = 31 * result + annotationType.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // For example, forType(String.class) prints java.lang.String, while an annotation A in
        // package p gives @p.A java.lang.String.
        if (annotationType == NoAnnotation.class) {
            return type.getName();
        }
        return StringBuilderFactory.create("@").append(annotationType.getName()).append(" ").append(type.getName()).toString();
    }

    public static ClassKey forType(Class cls) {
        return new ClassKey(NoAnnotation.class, cls);
    }
}
