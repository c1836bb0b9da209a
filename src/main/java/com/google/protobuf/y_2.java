/*
 * Declares a single callback, a, that takes no arguments and returns nothing.
 */
package com.google.protobuf;

public interface y_2 {
    void a();
}
