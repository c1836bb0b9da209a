package app.safefolder;

/**
 * Hilt entry point through which RememberPasswordFragment gets its members injected.
 */
public interface RememberPasswordEntryPoint {
}
