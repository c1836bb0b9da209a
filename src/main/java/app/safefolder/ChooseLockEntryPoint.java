package app.safefolder;

/**
 * Hilt entry point through which ChooseLockFragment gets its members injected.
 */
public interface ChooseLockEntryPoint {
}
