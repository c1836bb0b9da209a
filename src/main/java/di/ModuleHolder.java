package di;

/**
 * The app's module; its provide methods are inlined in app.callbacks.SingletonSwitchProvider.
 */
public final class ModuleHolder {
}
