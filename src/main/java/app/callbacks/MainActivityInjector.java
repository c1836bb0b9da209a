package app.callbacks;

/**
 * Hilt injector for the screen it names; the component implements it and injection is inlined.
 */
public interface MainActivityInjector {
}
