/*
 * Empty marker type that the base activity casts its component to for variant 0.
 */
package app.callbacks;

public interface ActivityEntryPoint {}
