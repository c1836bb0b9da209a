/*
 * Empty implementation of Marker with no fields or methods of its own.
 */
package app.util;

import app.common.Marker;

public final class Placeholder implements Marker {
}
