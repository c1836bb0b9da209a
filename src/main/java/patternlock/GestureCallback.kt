package patternlock

/**
 * Receives what is drawn on a Lock9View; the view hands the finished pattern to it.
 */
interface GestureCallback
