/*
 * Owns a component manager built over a ContextWrapperProvider of itself and exposes the component
 * through k(). On the first onCreate it resolves the component as a GeneratedEntryPoint before
 * calling super.
 */
package app.callbacks;

import android.app.Application;

import com.dorratix.filemanager.App;

import component.ContextWrapperProvider;

public abstract class GeneratedApplication extends Application implements gf.b_2 {
  public final dagger.hilt.android.internal.managers.g_2 componentManager =
      new dagger.hilt.android.internal.managers.g_2(new ContextWrapperProvider(this));

  public boolean injected = false;

  @Override
  public final Object k() {
    return componentManager.k();
  }

  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      GeneratedEntryPoint entryPoint = (GeneratedEntryPoint) k();
      // Throws ClassCastException unless the concrete subclass is App.
      App app = (App) this;
      entryPoint.getClass();
    }
    super.onCreate();
  }
}
