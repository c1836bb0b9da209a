package app.safefolder;

/**
 * Hilt entry point through which SetPinFragment gets its members injected.
 */
public interface SetPinEntryPoint {
}
