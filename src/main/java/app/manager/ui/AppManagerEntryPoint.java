package app.manager.ui;

/**
 * Hilt entry point through which AppManagerFragment gets its members injected.
 */
public interface AppManagerEntryPoint {
}
