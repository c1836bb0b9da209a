// Stand-in for the Vungle (Liftoff) SDK: its Logger, reached through Companion.
package logging;

public final class Logger {
    public static final LogCompanion Companion = new LogCompanion();

    private Logger() {
    }
}
