package app.safefolder;

/**
 * Hilt entry point through which SetPatternFragment gets its members injected.
 */
public interface SetPatternEntryPoint {
}
