/*
 * Builds the application objects for SingletonComponent, choosing one by id in get(). Requests
 * chain through the component's provider fields: the repository pulls the bin, safe folder and
 * favorite DAOs, each DAO pulls the database, and the database and preferences need the Context
 * held in appModule.a. Every step reads singletonC fields at call time, so the component must be
 * fully constructed before any get().
 */
package app.callbacks;

import android.content.Context;

import com.dorratix.filemanager.repository.CategoryRepository;
import com.dorratix.filemanager.room.MyDatabase;

import app.db.BinDao;
import app.db.FavoriteDao;
import app.db.SafeFolderDao;
import di.ModuleHolder;
import preferences.AppPreferences;

public final class SingletonSwitchProvider implements jf.a_2 {
  public final SingletonComponent singletonC;
  /**
   * Must be 0 to 5; SingletonComponent assigns the ids.
   */
  public final int id;

  public SingletonSwitchProvider(SingletonComponent singletonC, int id) {
    this.singletonC = singletonC;
    this.id = id;
  }

  @Override
  public final Object get() {
    switch (id) {
      case 0:  return appModule();
      case 1:  return repositoryProvider();
      case 2:  return binDaoProvider();
      case 3:  return databaseProvider();
      case 4:  return safeFolderDaoProvider();
      case 5:  return favoriteDaoProvider();
      // Any other id fails at get(), not at construction.
      default: throw new AssertionError(id);
    }
  }

  private AppPreferences appModule() {
    ModuleHolder module = singletonC.applicationContextModule;
    Context context = singletonC.appModule.a;
    // A null Context fails here with NullPointerException instead of reaching AppPreferences.
    if (context == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    // Throws NullPointerException when applicationContextModule is null.
    module.getClass();
    return new AppPreferences(context);
  }

  private CategoryRepository repositoryProvider() {
    ModuleHolder module = singletonC.applicationContextModule;
    Context context = singletonC.appModule.a;
    if (context == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    // Each of these get() calls may in turn call databaseProvider through the DAO methods, so
    // resolving the repository resolves the whole chain down to the database.
    BinDao binDao = (BinDao) singletonC.binDaoProvider.get();
    SafeFolderDao safeFolderDao = (SafeFolderDao) singletonC.safeFolderDaoProvider.get();
    FavoriteDao favoriteDao = (FavoriteDao) singletonC.favoriteDaoProvider.get();
    module.getClass();
    ia.a_2.g(binDao, "binDAO");
    ia.a_2.g(safeFolderDao, "safeFolderDAO");
    ia.a_2.g(favoriteDao, "favoriteDAO");
    return new CategoryRepository(context, binDao, safeFolderDao, favoriteDao);
  }

  private BinDao binDaoProvider() {
    ModuleHolder module = singletonC.applicationContextModule;
    MyDatabase database = (MyDatabase) singletonC.databaseProvider.get();
    module.getClass();
    ia.a_2.g(database, "database");
    // The DAO comes from the database object rather than being built here; a null result is
    // rejected below.
    BinDao binDao = database.binDao();
    if (binDao == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return binDao;
  }

  private MyDatabase databaseProvider() {
    ModuleHolder module = singletonC.applicationContextModule;
    Context context = singletonC.appModule.a;
    if (context == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    module.getClass();
    // Combines the Context, the MyDatabase class and the file name file_manager_database.db;
    // binDao, safeFolderDao and favoriteDao all read this database through the same provider.
    t1.l_2 builder = new t1.l_2(context, MyDatabase.class, "file_manager_database.db");
    builder.j = false;
    builder.k = true;
    return (MyDatabase) builder.b();
  }

  private SafeFolderDao safeFolderDaoProvider() {
    ModuleHolder module = singletonC.applicationContextModule;
    MyDatabase database = (MyDatabase) singletonC.databaseProvider.get();
    module.getClass();
    ia.a_2.g(database, "database");
    SafeFolderDao safeFolderDao = database.safeFolderDao();
    if (safeFolderDao == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return safeFolderDao;
  }

  private FavoriteDao favoriteDaoProvider() {
    ModuleHolder module = singletonC.applicationContextModule;
    MyDatabase database = (MyDatabase) singletonC.databaseProvider.get();
    module.getClass();
    ia.a_2.g(database, "database");
    FavoriteDao favoriteDao = database.favoriteDao();
    if (favoriteDao == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return favoriteDao;
  }
}
