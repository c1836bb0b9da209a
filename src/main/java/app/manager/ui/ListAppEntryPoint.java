package app.manager.ui;

/**
 * Hilt entry point through which ListAppFragment gets its members injected.
 */
public interface ListAppEntryPoint {
}
