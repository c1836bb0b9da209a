package component;

import android.app.Application;

import app.callbacks.SingletonComponent;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import di.ModuleHolder;

/**
 * Supplies the application's singleton component the first time the application asks for it.
 */
public final class ContextWrapperProvider implements ComponentSupplier {
  public final Application application;

  public ContextWrapperProvider(Application application) {
    this.application = application;
  }

  @Override
  public Object get() {
    return new SingletonComponent(new ModuleHolder(), new ef.a_2(application));
  }
}
