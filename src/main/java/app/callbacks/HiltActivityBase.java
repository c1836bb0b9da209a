package app.callbacks;

import androidx.lifecycle.ViewModelProvider;

import com.dorratix.filemanager.base.activities.BaseActivity;

import appunused.AppUnUsedActivityEntryPoint;
import category.CategoryActivityEntryPoint;
import clean.CleanActivityEntryPoint;
import intro.IntroActivityEntryPoint;
import language.LanguageActivityEntryPoint;
import lanrivel.LanriVelActivityEntryPoint;
import playeraudio.PlayerAudioActivityEntryPoint;
import preferences.AppPreferences;
import previewimage.PreviewImageActivityEntryPoint;
import previewvideo.PreviewVideoActivityEntryPoint;
import search.SearchFileActivityEntryPoint;
import selectfile.SelectFileCleanActivityEntryPoint;
import setting.SettingActivityEntryPoint;
import storage.BaseStorageActivityEntryPoint;
import storagedetail.StorageDetailActivityEntryPoint;

/**
 * Abstract base shared by sixteen activities. variantId (0 to 14, any other value as the default)
 * picks the entry-point interface used in injectActivity.
 */
public abstract class HiltActivityBase<VB extends androidx.viewbinding.ViewBinding> extends BaseActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    // Selects which activity this shared base is serving.
    public final int variantId;
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    /**
     * Variant 14 is handled here instead of in registerVariant. That method has no case for 14, so
     * without this branch variant 14 would get code 19.
     */
    public HiltActivityBase(int id) {
        this.variantId = id;
        this.componentLock = new Object();
        this.injected = false;
        switch (id) {
            case 14:
                // The listener is added in the constructor, so it is in place before onCreate
                // makes the context available.
                addOnContextAvailableListener(context -> injectActivity());
                break;
            default:
                registerVariant();
                break;
        }
    }

    /**
     * Registers one context-available listener per instance; it runs injectActivity.
     */
    public final void registerVariant() {
        switch (this.variantId) {
            case 0:
                addOnContextAvailableListener(context -> injectActivity());
                break;
            case 1:
                addOnContextAvailableListener(context -> injectActivity());
                break;
            case 2:
                addOnContextAvailableListener(context -> injectActivity());
                break;
            case 3:
                addOnContextAvailableListener(context -> injectActivity());
                break;
            case 4:
                addOnContextAvailableListener(context -> injectActivity());
                break;
            case 5:
                addOnContextAvailableListener(context -> injectActivity());
                break;
            case 6:
                addOnContextAvailableListener(context -> injectActivity());
                break;
            case 7:
                addOnContextAvailableListener(context -> injectActivity());
                break;
            case 8:
                addOnContextAvailableListener(context -> injectActivity());
                break;
            case 9:
                addOnContextAvailableListener(context -> injectActivity());
                break;
            case 10:
                addOnContextAvailableListener(context -> injectActivity());
                break;
            case 11:
                addOnContextAvailableListener(context -> injectActivity());
                break;
            case 12:
                addOnContextAvailableListener(context -> injectActivity());
                break;
            case 13:
                addOnContextAvailableListener(context -> injectActivity());
                break;
            default:
                addOnContextAvailableListener(context -> injectActivity());
                break;
        }
    }

    /**
     * Double-checked locking. The volatile field makes a manager built under the lock fully
     * visible to threads that skip the lock. All branches are identical, so each activity gets
     * exactly one manager, created on first use.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        switch (variantId) {
            case 0:
                if (componentManager == null) {
                    synchronized (componentLock) {
                        // Checked again inside the lock so two threads that both saw null build
                        // the manager only once.
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;

            case 1:
                if (componentManager == null) {
                    synchronized (componentLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;

            case 2:
                if (componentManager == null) {
                    synchronized (componentLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;

            case 3:
                if (componentManager == null) {
                    synchronized (componentLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;

            case 4:
                if (componentManager == null) {
                    synchronized (componentLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;

            case 5:
                if (componentManager == null) {
                    synchronized (componentLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;

            case 6:
                if (componentManager == null) {
                    synchronized (componentLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;

            case 7:
                if (componentManager == null) {
                    synchronized (componentLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;

            case 8:
                if (componentManager == null) {
                    synchronized (componentLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;

            case 9:
                if (componentManager == null) {
                    synchronized (componentLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;

            case 10:
                if (componentManager == null) {
                    synchronized (componentLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;

            case 11:
                if (componentManager == null) {
                    synchronized (componentLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;

            case 12:
                if (componentManager == null) {
                    synchronized (componentLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;

            case 13:
                if (componentManager == null) {
                    synchronized (componentLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;

            case 14:
                if (componentManager == null) {
                    synchronized (componentLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;

            default:
                if (componentManager == null) {
                    synchronized (componentLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;
        }
    }

    /**
     * Called only from getComponentManager under componentLock. Calling it directly creates a
     * second, separate manager.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        switch (variantId) {
            case 0:  return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
            case 1:  return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
            case 2:  return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
            case 3:  return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
            case 4:  return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
            case 5:  return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
            case 6:  return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
            case 7:  return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
            case 8:  return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
            case 9:  return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
            case 10: return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
            case 11: return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
            case 12: return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
            case 13: return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
            case 14: return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
            default: return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
        }
    }


    /**
     * Runs at most once per instance. The flag is set before the lookup, so if generatedComponent() or a cast
     * throws, later calls return without assigning sharePreference.
     */
    public final void injectActivity() {
        switch (variantId) {
            case 0:
                if (injected) return;
                injected = true;
                // The object returned by generatedComponent() must implement both the variant's
                // entry-point interface and ViewModelComponent, since it is cast to each.
                ActivityEntryPoint entryPoint0 = (ActivityEntryPoint) generatedComponent();
                this.sharePreference = (AppPreferences) ((ViewModelComponent) entryPoint0).singletonC.settingsProvider.get();
                break;
            case 1:
                if (injected) return;
                injected = true;
                SplashActivityEntryPoint entryPoint1 = (SplashActivityEntryPoint) generatedComponent();
                this.sharePreference = (AppPreferences) ((ViewModelComponent) entryPoint1).singletonC.settingsProvider.get();
                break;
            case 2:
                if (injected) return;
                injected = true;
                BaseStorageActivityEntryPoint entryPoint2 = (BaseStorageActivityEntryPoint) generatedComponent();
                this.sharePreference = (AppPreferences) ((ViewModelComponent) entryPoint2).singletonC.settingsProvider.get();
                break;
            case 3:
                if (injected) return;
                injected = true;
                CleanActivityEntryPoint entryPoint3 = (CleanActivityEntryPoint) generatedComponent();
                this.sharePreference = (AppPreferences) ((ViewModelComponent) entryPoint3).singletonC.settingsProvider.get();
                break;
            case 4:
                if (injected) return;
                injected = true;
                AppUnUsedActivityEntryPoint entryPoint4 = (AppUnUsedActivityEntryPoint) generatedComponent();
                this.sharePreference = (AppPreferences) ((ViewModelComponent) entryPoint4).singletonC.settingsProvider.get();
                break;
            case 5:
                if (injected) return;
                injected = true;
                SelectFileCleanActivityEntryPoint entryPoint5 = (SelectFileCleanActivityEntryPoint) generatedComponent();
                this.sharePreference = (AppPreferences) ((ViewModelComponent) entryPoint5).singletonC.settingsProvider.get();
                break;
            case 6:
                if (injected) return;
                injected = true;
                StorageDetailActivityEntryPoint entryPoint6 = (StorageDetailActivityEntryPoint) generatedComponent();
                this.sharePreference = (AppPreferences) ((ViewModelComponent) entryPoint6).singletonC.settingsProvider.get();
                break;
            case 7:
                if (injected) return;
                injected = true;
                CategoryActivityEntryPoint entryPoint7 = (CategoryActivityEntryPoint) generatedComponent();
                this.sharePreference = (AppPreferences) ((ViewModelComponent) entryPoint7).singletonC.settingsProvider.get();
                break;
            case 8:
                if (injected) return;
                injected = true;
                IntroActivityEntryPoint entryPoint8 = (IntroActivityEntryPoint) generatedComponent();
                this.sharePreference = (AppPreferences) ((ViewModelComponent) entryPoint8).singletonC.settingsProvider.get();
                break;
            case 9:
                if (injected) return;
                injected = true;
                LanguageActivityEntryPoint entryPoint9 = (LanguageActivityEntryPoint) generatedComponent();
                this.sharePreference = (AppPreferences) ((ViewModelComponent) entryPoint9).singletonC.settingsProvider.get();
                break;
            case 10:
                if (injected) return;
                injected = true;
                LanriVelActivityEntryPoint entryPoint10 = (LanriVelActivityEntryPoint) generatedComponent();
                this.sharePreference = (AppPreferences) ((ViewModelComponent) entryPoint10).singletonC.settingsProvider.get();
                break;
            case 11:
                if (injected) return;
                injected = true;
                PlayerAudioActivityEntryPoint entryPoint11 = (PlayerAudioActivityEntryPoint) generatedComponent();
                this.sharePreference = (AppPreferences) ((ViewModelComponent) entryPoint11).singletonC.settingsProvider.get();
                break;
            case 12:
                if (injected) return;
                injected = true;
                PreviewImageActivityEntryPoint entryPoint12 = (PreviewImageActivityEntryPoint) generatedComponent();
                this.sharePreference = (AppPreferences) ((ViewModelComponent) entryPoint12).singletonC.settingsProvider.get();
                break;
            case 13:
                if (injected) return;
                injected = true;
                PreviewVideoActivityEntryPoint entryPoint13 = (PreviewVideoActivityEntryPoint) generatedComponent();
                this.sharePreference = (AppPreferences) ((ViewModelComponent) entryPoint13).singletonC.settingsProvider.get();
                break;
            case 14:
                if (injected) return;
                injected = true;
                SearchFileActivityEntryPoint entryPoint14 = (SearchFileActivityEntryPoint) generatedComponent();
                this.sharePreference = (AppPreferences) ((ViewModelComponent) entryPoint14).singletonC.settingsProvider.get();
                break;
            // Every id above 14, and every negative id, ends here, so such an instance must be a
            // SettingActivity.
            default:
                if (injected) return;
                injected = true;
                SettingActivityEntryPoint entryPoint15 = (SettingActivityEntryPoint) generatedComponent();
                this.sharePreference = (AppPreferences) ((ViewModelComponent) entryPoint15).singletonC.settingsProvider.get();
                break;
        }
    }

    /**
     * Every variant passes this activity and the superclass factory to the same call. The
     * superclass factory is fetched again on each invocation.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (variantId) {
            case 0:  return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 1:  return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 2:  return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 3:  return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 4:  return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 5:  return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 6:  return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 7:  return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 8:  return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 9:  return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 10: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 11: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 12: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 13: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 14: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            default: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    /**
     * Every variant delegates to the shared component manager and creates it on the first call.
     */
    @Override
    public final Object generatedComponent() {
        switch (variantId) {
            case 0:  return getComponentManager().generatedComponent();
            case 1:  return getComponentManager().generatedComponent();
            case 2:  return getComponentManager().generatedComponent();
            case 3:  return getComponentManager().generatedComponent();
            case 4:  return getComponentManager().generatedComponent();
            case 5:  return getComponentManager().generatedComponent();
            case 6:  return getComponentManager().generatedComponent();
            case 7:  return getComponentManager().generatedComponent();
            case 8:  return getComponentManager().generatedComponent();
            case 9:  return getComponentManager().generatedComponent();
            case 10: return getComponentManager().generatedComponent();
            case 11: return getComponentManager().generatedComponent();
            case 12: return getComponentManager().generatedComponent();
            case 13: return getComponentManager().generatedComponent();
            case 14: return getComponentManager().generatedComponent();
            default: return getComponentManager().generatedComponent();
        }
    }
}
