package installation.persistence;

/**
 * The clock that FidTokenValidator reads the current time from: the system clock, one instance.
 */
public final class ModuleHolder {
    public static ModuleHolder instance;
    public final int kind;

    public ModuleHolder(int kind) {
        this.kind = kind;
    }
}
