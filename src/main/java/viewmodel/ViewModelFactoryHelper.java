/*
 * Acts as a Hilt view-model component builder. It keeps the singleton and activity-retained
 * parents it is given, and build wraps them in a new ViewModelFactories component on each call.
 */
package viewmodel;

import androidx.lifecycle.SavedStateHandle;

import app.callbacks.ActivityRetainedComponentManager;
import app.callbacks.SingletonComponent;
import app.callbacks.ViewModelFactories;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builds the view-model component that holds one provider per view model.
 */
public final class ViewModelFactoryHelper implements ViewModelComponentBuilder {
  public final SingletonComponent singletonC;
  public final ActivityRetainedComponentManager activityRetainedC;

  public ViewModelFactoryHelper(SingletonComponent singletonC, ActivityRetainedComponentManager activityRetainedC) {
    this.singletonC = singletonC;
    this.activityRetainedC = activityRetainedC;
  }

  /**
   * Returns this same builder so that calls chain into build.
   */
  @Override
  public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
    return this;
  }

  @Override
  public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
    return this;
  }

  @Override
  public ViewModelComponent build() {
    // Makes a fresh component on each call; the two parent references are shared, not copied.
    return new ViewModelFactories(singletonC, activityRetainedC);
  }
}
