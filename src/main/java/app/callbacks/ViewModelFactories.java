/*
 * Implements Hilt's ViewModelComponent by mapping view-model class names to ViewModelProvider
 * instances. The constructor creates one provider for each id from 0 to 10, all sharing
 * singletonC. getHiltViewModelMap() pairs each name with the provider whose id selects that
 * class's constructor. It builds a fresh map on each call but reuses the same eleven providers.
 */
package app.callbacks;

public final class ViewModelFactories implements
  dagger.hilt.android.components.ViewModelComponent,
  df.e_2,
  gf.a_2 {
  public ViewModelProvider appManagerProvider;
  public ViewModelProvider baseStorageProvider;
  public ViewModelProvider binProvider;
  public ViewModelProvider categoryProvider;
  public ViewModelProvider cleanProvider;
  public ViewModelProvider favoriteProvider;
  public ViewModelProvider homeProvider;
  public ViewModelProvider safeFolderProvider;
  public ViewModelProvider searchProvider;
  public ViewModelProvider selectFileProvider;
  public ViewModelProvider storageExplorerProvider;

  public ViewModelFactories(
      SingletonComponent singletonC, ActivityRetainedComponentManager activityRetainedComponentManager) {

    // These ids must match the case labels in ViewModelProvider.get(); a mismatch would give a
    // name the wrong view model.
    this.appManagerProvider = new ViewModelProvider(singletonC, 0);
    this.baseStorageProvider = new ViewModelProvider(singletonC, 1);
    this.binProvider = new ViewModelProvider(singletonC, 2);
    this.categoryProvider = new ViewModelProvider(singletonC, 3);
    this.cleanProvider = new ViewModelProvider(singletonC, 4);
    this.favoriteProvider = new ViewModelProvider(singletonC, 5);
    this.homeProvider = new ViewModelProvider(singletonC, 6);
    this.safeFolderProvider = new ViewModelProvider(singletonC, 7);
    this.searchProvider = new ViewModelProvider(singletonC, 8);
    this.selectFileProvider = new ViewModelProvider(singletonC, 9);
    this.storageExplorerProvider = new ViewModelProvider(singletonC, 10);
  }

  @Override
  public java.util.Map getHiltViewModelMap() {
    // 11 is only a sizing hint; ImmutableMap's build() throws IllegalArgumentException if any key
    // repeats.
    return com.google.common.collect.ImmutableMap.builderWithExpectedSize(11)
        .put("com.dorratix.filemanager.ui.home.appmanager.AppManagerViewModel", appManagerProvider)
        .put("com.dorratix.filemanager.base.viewmodel.BaseStorageViewModel", baseStorageProvider)
        .put("com.dorratix.filemanager.ui.sytalix.BinViewModel", binProvider)
        .put("com.dorratix.filemanager.ui.home.category.CategoryViewModel", categoryProvider)
        .put("com.dorratix.filemanager.ui.clean.CleanViewModel", cleanProvider)
        .put("com.dorratix.filemanager.ui.home.favorite.FavoriteViewModel", favoriteProvider)
        .put("com.dorratix.filemanager.ui.home.HomeViewModel", homeProvider)
        .put("com.dorratix.filemanager.ui.home.safefolder.SafeFolderViewModel", safeFolderProvider)
        .put("com.dorratix.filemanager.ui.search.SearchViewModel", searchProvider)
        .put("com.dorratix.filemanager.ui.selectfile.SelectFileViewModel", selectFileProvider)
        .put("com.dorratix.filemanager.ui.home.storage.explorer.StorageExplorerViewModel", storageExplorerProvider)
        .build();
  }
}
