package app.safefolder;

/**
 * Hilt entry point through which SafeFolderListFileFragment gets its members injected.
 */
public interface SafeFolderListFileEntryPoint {
}
