/*
 * Root component that holds the application-level providers and hands out
 * ActivityRetainedComponentManager builders. The constructor fills six provider fields, each a
 * SingletonSwitchProvider keyed by an id and passed through hf.a_2.a. The providers read one
 * another back through this instance only when get() is called, so no provider is resolved during
 * construction.
 */
package app.callbacks;

import di.ModuleHolder;

public final class SingletonComponent implements
  GeneratedEntryPoint,
  dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
  bf.a_2,
  dagger.hilt.android.internal.managers.d_2,
  gf.a_2 {
  public final SingletonComponent self = this;

  public final ModuleHolder applicationContextModule;
  public final ef.a_2 appModule;

  public jf.a_2 settingsProvider;
  public jf.a_2 databaseProvider;
  public jf.a_2 binDaoProvider;
  public jf.a_2 safeFolderDaoProvider;
  public jf.a_2 favoriteDaoProvider;
  public jf.a_2 repositoryProvider;
  // The preferences provider under the name the activities read.
  public jf.a_2 appPreferences;

  public SingletonComponent(ModuleHolder applicationContextModule, ef.a_2 appModule) {
    this.applicationContextModule = applicationContextModule;
    this.appModule = appModule;

    // Ids follow SingletonSwitchProvider.get(): 0 preferences, 1 repository, 2 bin DAO, 3
    // database, 4 safe folder DAO, 5 favorite DAO.
    this.settingsProvider =
        hf.a_2.a(new SingletonSwitchProvider(self, 0));
    this.databaseProvider =
        hf.a_2.a(new SingletonSwitchProvider(self, 3));
    this.binDaoProvider =
        hf.a_2.a(new SingletonSwitchProvider(self, 2));
    this.safeFolderDaoProvider =
        hf.a_2.a(new SingletonSwitchProvider(self, 4));
    this.favoriteDaoProvider =
        hf.a_2.a(new SingletonSwitchProvider(self, 5));
    this.repositoryProvider =
        hf.a_2.a(new SingletonSwitchProvider(self, 1));
    // Same object as settingsProvider, not a second provider.
    this.appPreferences = this.settingsProvider;
  }

  @Override
  public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
    return com.google.common.collect.ImmutableSet.of();
  }

  @Override
  public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // The builder returned by each call makes a new manager around this component.
    return () -> new ActivityRetainedComponentManager(self);
  }

}
