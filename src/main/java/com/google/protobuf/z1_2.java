/*
 * A list of primitive ints with indexed get, set and append, freezing through makeImmutable, and
 * mutable copies of a given capacity.
 */
package com.google.protobuf;

public interface z1_2 extends b2 {
    void addInt(int i);

    int getInt(int i);

    @Override
    boolean isModifiable();

    @Override
    void makeImmutable();

    @Override
    b2 mutableCopyWithCapacity(int i);

    z1_2 mutableCopyWithCapacity_2(int i);

    int setInt(int i, int i2);
}
