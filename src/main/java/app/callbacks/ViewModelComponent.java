/*
 * Implements Hilt's ActivityComponent plus the activity injector and entry-point interfaces listed
 * below. ActivityRetainedComponentManager's builder creates it with the shared SingletonComponent
 * and that manager. a() assembles la.c_2 from the set of eleven view-model class names, a
 * ViewModelFactoryHelper over the same two components and the number 14. Its fragment builder
 * yields ActivityComponent instances that point back here.
 */
package app.callbacks;

import com.google.common.collect.ImmutableSet;

import viewmodel.ViewModelFactoryHelper;

public final class ViewModelComponent implements
  MainActivityInjector,
  SplashActivityInjector,
  intro.ui.IntroActivityInjector,
  app.sytalix.ui.BinActivityInjector,
  app.ui.holders.HoldersActivityInjector,
  favorite.ui.FavoriteActivityInjector,
  clean.adapter.CleanActivityInjector,
  language.ui.LanguageActivityInjector,
  storage.ui.StorageActivityInjector,
  app.manager.ui.AppManagerActivityInjector,
  category.CategoryActivityInjector,
  tools.ui.ToolsActivityInjector,
  filemanager.click.ClickActivityInjector,
  lanrivel.ui.LanriVelActivityInjector,
  app.player.PlayerActivityInjector,
  filemanager.preview.PreviewActivityInjector,
  app.preview.AppPreviewActivityInjector,
  ui.search.adapter.SearchActivityInjector,
  filemanager.ui.adapter.FileListActivityInjector,
  dialogs.ui.DialogsActivityInjector,
  ActivityEntryPoint,
  SplashActivityEntryPoint,
  storage.BaseStorageActivityEntryPoint,
  clean.CleanActivityEntryPoint,
  appunused.AppUnUsedActivityEntryPoint,
  selectfile.SelectFileCleanActivityEntryPoint,
  storagedetail.StorageDetailActivityEntryPoint,
  category.CategoryActivityEntryPoint,
  intro.IntroActivityEntryPoint,
  language.LanguageActivityEntryPoint,
  lanrivel.LanriVelActivityEntryPoint,
  playeraudio.PlayerAudioActivityEntryPoint,
  previewimage.PreviewImageActivityEntryPoint,
  previewvideo.PreviewVideoActivityEntryPoint,
  search.SearchFileActivityEntryPoint,
  setting.SettingActivityEntryPoint,
  dagger.hilt.android.components.ActivityComponent,
  df.a_2,
  dagger.hilt.android.internal.managers.h_2,
  gf.a_2 {

  public final ViewModelComponent self = this;
  public final SingletonComponent singletonC;
  // The retained manager that built this component; a() passes it on to ViewModelFactoryHelper.
  public final ActivityRetainedComponentManager activityRetainedC;

  public ViewModelComponent(
      SingletonComponent singletonC,
      ActivityRetainedComponentManager activityRetainedC) {
    this.singletonC = singletonC;
    this.activityRetainedC = activityRetainedC;
  }

  // Every call builds a new set, helper and la.c_2; nothing is stored on this component.
  public final la.c_2 a() {
    // These five names follow the six written directly below; together the eleven match the keys
    // of ViewModelFactories.getHiltViewModelMap().
    String[] remainingKeys = {"com.dorratix.filemanager.ui.home.HomeViewModel",
        "com.dorratix.filemanager.ui.home.safefolder.SafeFolderViewModel",
        "com.dorratix.filemanager.ui.search.SearchViewModel",
        "com.dorratix.filemanager.ui.selectfile.SelectFileViewModel",
        "com.dorratix.filemanager.ui.home.storage.explorer.StorageExplorerViewModel"};
    // Slots 0 to 5 take the names below; after the copy, for example, keys[6] becomes
    // HomeViewModel.
    Object[] keys = new Object[11];
    keys[0] = "com.dorratix.filemanager.ui.home.appmanager.AppManagerViewModel";
    keys[1] = "com.dorratix.filemanager.base.viewmodel.BaseStorageViewModel";
    keys[2] = "com.dorratix.filemanager.ui.sytalix.BinViewModel";
    keys[3] = "com.dorratix.filemanager.ui.home.category.CategoryViewModel";
    keys[4] = "com.dorratix.filemanager.ui.clean.CleanViewModel";
    keys[5] = "com.dorratix.filemanager.ui.home.favorite.FavoriteViewModel";
    // Fills slots 6 to 10. The array length must stay 11, or entries are lost or left null.
    System.arraycopy(remainingKeys, 0, keys, 6, 5);
    // ImmutableSet.copyOf rejects null elements with NullPointerException and keeps only the first
    // of any duplicate. A shorter fill fails here, and a repeated name shrinks the set below
    // eleven.
    ImmutableSet viewModelKeys = ImmutableSet.copyOf(keys);
    ViewModelFactoryHelper factoryHelper = new ViewModelFactoryHelper(this.singletonC, this.activityRetainedC);
    return new la.c_2(viewModelKeys, factoryHelper, 14);
  }

  @Override
  public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
    return new dagger.hilt.android.internal.builders.FragmentComponentBuilder() {
      @Override
      public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragment(androidx.fragment.app.Fragment fragment) {
        // The fragment is ignored; each build() returns a new ActivityComponent sharing singletonC
        // and this component.
        return this;
      }

      @Override
      public dagger.hilt.android.components.FragmentComponent build() {
        return new ActivityComponent(singletonC, self);
      }
    };
  }
}
