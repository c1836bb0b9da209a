/*
 * Creates view models by id for ViewModelFactories: each get() call constructs a new instance of
 * the class for its id and passes it the CategoryRepository obtained from
 * SingletonComponent.repositoryProvider. The id is fixed at construction, so one provider object
 * always yields the same view-model type. The ids 0 to 10 line up with the names mapped in
 * ViewModelFactories.getHiltViewModelMap().
 */
package app.callbacks;

import com.dorratix.filemanager.base.viewmodel.BaseStorageViewModel;
import com.dorratix.filemanager.repository.CategoryRepository;
import com.dorratix.filemanager.ui.sytalix.BinViewModel;
import com.dorratix.filemanager.ui.clean.CleanViewModel;
import com.dorratix.filemanager.ui.home.HomeViewModel;
import com.dorratix.filemanager.ui.home.appmanager.AppManagerViewModel;
import com.dorratix.filemanager.ui.home.category.CategoryViewModel;
import com.dorratix.filemanager.ui.home.favorite.FavoriteViewModel;
import com.dorratix.filemanager.ui.home.safefolder.SafeFolderViewModel;
import com.dorratix.filemanager.ui.home.storage.explorer.StorageExplorerViewModel;
import com.dorratix.filemanager.ui.search.SearchViewModel;
import com.dorratix.filemanager.ui.selectfile.SelectFileViewModel;

public final class ViewModelProvider implements jf.a_2 {
  /**
   * Source of the repository for all eleven view models.
   */
  public final SingletonComponent singletonC;

  /**
   * Valid from 0 to 10; any other value fails only when get() runs.
   */
  public final int id;

  public ViewModelProvider(SingletonComponent singletonC, int id) {
    this.singletonC = singletonC;
    this.id = id;
  }

  @Override
  public final Object get() {
    // Every case resolves the repository first, which may run the DAO and database chain in
    // SingletonSwitchProvider before the view model exists.
    switch (id) {
      case 0: // com.dorratix.filemanager.ui.home.appmanager.AppManagerViewModel 
        // Returns a new view model on every call, never a cached one.
        return new AppManagerViewModel((CategoryRepository) singletonC.repositoryProvider.get());

      case 1: // com.dorratix.filemanager.base.viewmodel.BaseStorageViewModel 
        return new BaseStorageViewModel((CategoryRepository) singletonC.repositoryProvider.get());

      case 2: // com.dorratix.filemanager.ui.sytalix.BinViewModel 
        return new BinViewModel((CategoryRepository) singletonC.repositoryProvider.get());

      case 3: // com.dorratix.filemanager.ui.home.category.CategoryViewModel 
        return new CategoryViewModel((CategoryRepository) singletonC.repositoryProvider.get());

      case 4: // com.dorratix.filemanager.ui.clean.CleanViewModel 
        return new CleanViewModel((CategoryRepository) singletonC.repositoryProvider.get());

      case 5: // com.dorratix.filemanager.ui.home.favorite.FavoriteViewModel 
        return new FavoriteViewModel((CategoryRepository) singletonC.repositoryProvider.get());

      case 6: // com.dorratix.filemanager.ui.home.HomeViewModel 
        return new HomeViewModel((CategoryRepository) singletonC.repositoryProvider.get());

      case 7: // com.dorratix.filemanager.ui.home.safefolder.SafeFolderViewModel 
        return new SafeFolderViewModel((CategoryRepository) singletonC.repositoryProvider.get());

      case 8: // com.dorratix.filemanager.ui.search.SearchViewModel 
        return new SearchViewModel((CategoryRepository) singletonC.repositoryProvider.get());

      case 9: // com.dorratix.filemanager.ui.selectfile.SelectFileViewModel 
        return new SelectFileViewModel((CategoryRepository) singletonC.repositoryProvider.get());

      case 10: // com.dorratix.filemanager.ui.home.storage.explorer.StorageExplorerViewModel 
        return new StorageExplorerViewModel((CategoryRepository) singletonC.repositoryProvider.get());

      // Reached only by an id outside 0 to 10, and reports that id.
      default: throw new AssertionError(id);
    }
  }
}
