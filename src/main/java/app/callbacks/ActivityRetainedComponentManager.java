package app.callbacks;

public final class ActivityRetainedComponentManager implements 
  dagger.hilt.android.components.ActivityRetainedComponent,
  dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
  dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
  dagger.hilt.internal.GeneratedComponent {
  public final ActivityRetainedComponentManager self = this;
  public final SingletonComponent singletonC;

  public javax.inject.Provider defaultFactoryProvider;

  public ActivityRetainedComponentManager(SingletonComponent singletonC) {
    this.singletonC = singletonC;

    // The provider is wrapped once at construction, so every later get goes through that wrapper.
    defaultFactoryProvider = dagger.internal.DoubleCheck.provider(new DefaultFactoryProvider());
  }

  @Override
  public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
    return new dagger.hilt.android.internal.builders.ActivityComponentBuilder() {
      @Override
      public dagger.hilt.android.internal.builders.ActivityComponentBuilder activity(android.app.Activity activity) {
        return this;
      }

      @Override
      public dagger.hilt.android.components.ActivityComponent build() {
        return new ViewModelComponent(singletonC, self);
      }
    };
  }

  @Override
  public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return (dagger.hilt.android.ActivityRetainedLifecycle) defaultFactoryProvider.get();
  }
}
