package app.callbacks;

import di.ModuleHolder;

public final class SingletonComponent implements
  GeneratedEntryPoint,
  dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
  dagger.hilt.components.SingletonComponent,
  dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
  dagger.hilt.internal.GeneratedComponent {
  public final SingletonComponent self = this;

  public final ModuleHolder applicationContextModule;
  public final dagger.hilt.android.internal.modules.ApplicationContextModule appModule;

  public javax.inject.Provider settingsProvider;
  public javax.inject.Provider databaseProvider;
  public javax.inject.Provider binDaoProvider;
  public javax.inject.Provider safeFolderDaoProvider;
  public javax.inject.Provider favoriteDaoProvider;
  public javax.inject.Provider repositoryProvider;

  public SingletonComponent(ModuleHolder applicationContextModule, dagger.hilt.android.internal.modules.ApplicationContextModule appModule) {
    this.applicationContextModule = applicationContextModule;
    this.appModule = appModule;

    // Each binding gets its own SingletonSwitchProvider with a fixed id, wrapped by hf.a_2.a.
    // Providers only read this component's fields when get is called, so the creation order here
    // need not follow the dependency order.
    this.settingsProvider =
        dagger.internal.DoubleCheck.provider(new SingletonSwitchProvider(self, 0));
    this.databaseProvider =
        dagger.internal.DoubleCheck.provider(new SingletonSwitchProvider(self, 3));
    this.binDaoProvider =
        dagger.internal.DoubleCheck.provider(new SingletonSwitchProvider(self, 2));
    this.safeFolderDaoProvider =
        dagger.internal.DoubleCheck.provider(new SingletonSwitchProvider(self, 4));
    this.favoriteDaoProvider =
        dagger.internal.DoubleCheck.provider(new SingletonSwitchProvider(self, 5));
    this.repositoryProvider =
        dagger.internal.DoubleCheck.provider(new SingletonSwitchProvider(self, 1));
  }

  @Override
  public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
    return com.google.common.collect.ImmutableSet.of();
  }

  @Override
  public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return () -> new ActivityRetainedComponentManager(self);
  }
}
