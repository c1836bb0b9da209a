/*
 * Serves as the fragment-level component: it implements Hilt's FragmentComponent together with the
 * fragment injector and entry-point interfaces listed below. ViewModelComponent's fragment builder
 * creates one per build() call and passes the shared SingletonComponent and itself. The one method
 * defined here forwards the view-model factory request to that ViewModelComponent, so fragments
 * use the same factory path as their host.
 */
package app.callbacks;

import app.manager.ui.AppManagerEntryPoint;
import app.manager.ui.ListAppEntryPoint;
import app.safefolder.ChooseLockEntryPoint;
import app.safefolder.RememberPasswordEntryPoint;
import app.safefolder.SafeFolderListFileEntryPoint;
import app.safefolder.SetPatternEntryPoint;
import app.safefolder.SetPinEntryPoint;
import category.ListItemMarker;

public final class ActivityComponent implements
  app.sytalix.ui.BinFragmentInjector,
  app.sytalix.ui.BinDetailFragmentInjector,
  app.ui.holders.HoldersFragmentInjector,
  favorite.ui.FavoriteFragmentInjector,
  favorite.ui.FavoriteDetailFragmentInjector, 
  clean.adapter.CleanFragmentInjector, 
  language.ui.LanguageFragmentInjector, 
  language.ui.LanguageDetailFragmentInjector,
  storage.ui.StorageFragmentInjector, 
  home.ui.HomeFragmentInjector, 
  AppManagerEntryPoint,
  ListAppEntryPoint,
  category.CategoryFragmentInjector, 
  ListItemMarker,
  selectfile.ui.SelectFileFragmentInjector, 
  ChooseLockEntryPoint, 
  RememberPasswordEntryPoint, 
  SafeFolderListFileEntryPoint, 
  SetPatternEntryPoint, 
  SetPinEntryPoint,
  app.explorer.ExplorerFragmentInjector, 
  app.player.PlayerFragmentInjector, 
  app.player.PlayerDetailFragmentInjector, 
  filemanager.preview.PreviewFragmentInjector,
  app.preview.AppPreviewFragmentInjector, 
  filemanager.ui.adapter.FileListFragmentInjector, 
  filemanager.ui.adapter.FileListDetailFragmentInjector, 
  dialogs.ui.DialogsFragmentInjector, 
  dialogs.ui.DialogsDetailFragmentInjector,
  dagger.hilt.android.components.FragmentComponent,
  df.b_2, 
  gf.a_2 {
  /**
   * Shared root component, the same instance that the ViewModelComponent which built this one
   * holds.
   */
  public final SingletonComponent singletonC;
  /**
   * The ViewModelComponent whose fragmentComponentBuilder created this component; factory lookups
   * go through it.
   */
  public final ViewModelComponent viewModelC;

  public ActivityComponent(SingletonComponent singletonC, ViewModelComponent viewModelC) {
    this.singletonC = singletonC;
    this.viewModelC = viewModelC;
  }

  @Override
  public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Delegates, so a fragment gets the same factory that its host component returns.
    return viewModelC.getHiltInternalFactoryFactory();
  }
}
