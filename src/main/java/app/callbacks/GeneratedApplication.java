package app.callbacks;

import android.app.Application;

import com.dorratix.filemanager.App;

import component.ContextWrapperProvider;

public abstract class GeneratedApplication extends Application implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager =
      new dagger.hilt.android.internal.managers.ApplicationComponentManager(new ContextWrapperProvider(this));

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    // The flag makes the entry-point lookup run only once, and it runs before super.onCreate.
    if (!injected) {
      injected = true;
      GeneratedEntryPoint entryPoint = (GeneratedEntryPoint) generatedComponent();
      App app = (App) this;
      entryPoint.getClass();
    }
    super.onCreate();
  }
}
