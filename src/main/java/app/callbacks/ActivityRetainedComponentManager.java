/*
 * Each call to SingletonComponent.retainedComponentBuilder() creates one of these. It hands out
 * builders that produce ViewModelComponent instances tied to the singleton component and to
 * itself. It answers lifecycle requests through a provider that wraps DefaultFactoryProvider.
 */
package app.callbacks;

public final class ActivityRetainedComponentManager implements 
  af.a_2,
  dagger.hilt.android.internal.managers.a_2,
  dagger.hilt.android.internal.managers.f, 
  gf.a_2 {
  public final ActivityRetainedComponentManager self = this;
  public final SingletonComponent singletonC;

  public jf.a_2 defaultFactoryProvider;

  public ActivityRetainedComponentManager(SingletonComponent singletonC) {
    this.singletonC = singletonC;

    defaultFactoryProvider = hf.a_2.a(new DefaultFactoryProvider());
  }

  @Override
  public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
    return new dagger.hilt.android.internal.builders.ActivityComponentBuilder() {
      @Override
      public dagger.hilt.android.internal.builders.ActivityComponentBuilder activity(android.app.Activity activity) {
        // The activity is ignored; the built component depends only on singletonC and this
        // manager.
        return this;
      }

      @Override
      public dagger.hilt.android.components.ActivityComponent build() {
        // Each build() returns a new ViewModelComponent.
        return new ViewModelComponent(singletonC, self);
      }
    };
  }

  @Override
  public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    // The cast relies on the wrapped DefaultFactoryProvider, whose get() returns a Hilt
    // RetainedLifecycleImpl.
    return (dagger.hilt.android.ActivityRetainedLifecycle) defaultFactoryProvider.get();
  }
}
