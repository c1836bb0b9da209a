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

    // The provider is wrapped once at construction, so every later get goes through that wrapper.
    defaultFactoryProvider = hf.a_2.a(new DefaultFactoryProvider());
  }
}
