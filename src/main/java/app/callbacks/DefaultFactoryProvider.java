/*
 * Returns a new Hilt RetainedLifecycleImpl from each get() call.
 */
package app.callbacks;

public final class DefaultFactoryProvider implements jf.a_2 {
  @Override
  public final Object get() {
    return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
  }
}
