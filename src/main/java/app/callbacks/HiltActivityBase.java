/*
 * Shared base for many activities that picks its behaviour from an integer variant passed to the
 * constructor. The constructor registers a context-available listener whose argument depends on
 * the variant. One component manager per activity is created lazily with double-checked locking,
 * and k() exposes its result. injectActivity runs once: it casts that k() result to the
 * entry-point type for the variant and copies the AppPreferences singleton into sharePreference.
 * The variant must therefore match the concrete activity, since it decides both the listener
 * argument and the cast.
 */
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
 * The type parameter is handed straight to BaseActivity, which holds the binding of that type.
 */
public abstract class HiltActivityBase<VB extends androidx.viewbinding.ViewBinding> extends BaseActivity<VB> implements gf.b_2 {
    // Selects which activity this shared base is serving.
    public final int variantId;
    /**
     * Set at most once by getComponentManager. It is volatile so that a thread reading it as
     * non-null also sees the fully built manager, which the unlocked first check relies on.
     */
    public volatile dagger.hilt.android.internal.managers.b_2 componentManager;
    /**
     * Monitor for the locked second check in getComponentManager; a dedicated object, so locking
     * on the activity itself elsewhere does not block manager creation.
     */
    public final Object componentLock;
    /**
     * Guards injectActivity so the preferences are fetched only on the first call. It is set
     * before the cast, so a cast that throws is not retried on later calls.
     */
    public boolean injected;

    /**
     * variantId is assigned before any listener is registered because registerVariant switches on
     * it; read earlier, it would still be 0 and variant 0's argument 1 would be used.
     */
    public HiltActivityBase(int id) {
        this.variantId = id;
        this.componentLock = new Object();
        this.injected = false;
        // registerVariant has no case 14, so sending variant 14 there would fall to its default
        // and register 19 instead of 17.
        switch (id) {
            case 14:
                // addOnContextAvailableListener keeps the listener until the activity's context is
                // available, which ComponentActivity signals during onCreate.
                addOnContextAvailableListener(new androidx.appcompat.app.p(this, 17));
                break;
            default:
                registerVariant();
                break;
        }
    }

    /**
     * Maps variants 0 to 13 to listener arguments 1 to 16, skipping 4 and 9 and leaving 17 to the
     * constructor. For example variant 3 gets 5 and variant 7 gets 10. Calling it again adds a
     * second listener rather than replacing the first.
     */
    public final void registerVariant() {
        switch (this.variantId) {
            case 0:
                addOnContextAvailableListener(new androidx.appcompat.app.p(this, 1));
                break;
            case 1:
                addOnContextAvailableListener(new androidx.appcompat.app.p(this, 2));
                break;
            case 2:
                addOnContextAvailableListener(new androidx.appcompat.app.p(this, 3));
                break;
            case 3:
                addOnContextAvailableListener(new androidx.appcompat.app.p(this, 5));
                break;
            case 4:
                addOnContextAvailableListener(new androidx.appcompat.app.p(this, 6));
                break;
            case 5:
                addOnContextAvailableListener(new androidx.appcompat.app.p(this, 7));
                break;
            case 6:
                addOnContextAvailableListener(new androidx.appcompat.app.p(this, 8));
                break;
            case 7:
                addOnContextAvailableListener(new androidx.appcompat.app.p(this, 10));
                break;
            case 8:
                addOnContextAvailableListener(new androidx.appcompat.app.p(this, 11));
                break;
            case 9:
                addOnContextAvailableListener(new androidx.appcompat.app.p(this, 12));
                break;
            case 10:
                addOnContextAvailableListener(new androidx.appcompat.app.p(this, 13));
                break;
            case 11:
                addOnContextAvailableListener(new androidx.appcompat.app.p(this, 14));
                break;
            case 12:
                addOnContextAvailableListener(new androidx.appcompat.app.p(this, 15));
                break;
            case 13:
                addOnContextAvailableListener(new androidx.appcompat.app.p(this, 16));
                break;
            default:
                // Reached for 14, 15 and above, and negative ids. From the constructor only ids
                // other than 14 arrive here, so 14 gets 19 only if this method is called again
                // later.
                addOnContextAvailableListener(new androidx.appcompat.app.p(this, 19));
                break;
        }
    }

    /**
     * Returns the single manager for this activity, creating it on first use. The unlocked null
     * check keeps later calls cheap. The second check inside the lock stops two threads that both
     * saw null from each creating one, so every caller gets the first stored instance. All
     * branches are identical, so the variant has no effect here.
     */
    public final dagger.hilt.android.internal.managers.b_2 getComponentManager() {
        switch (variantId) {
            case 0:
                if (componentManager == null) {
                    synchronized (componentLock) {
                        // Re-read under the lock: another thread may have stored a manager between
                        // the first check and taking the lock.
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

            // Ids outside 0 to 14 land here and still share the same lazily created manager.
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
     * Builds a fresh manager from this activity on every call. Here only getComponentManager calls
     * it, which keeps one instance per activity; a call from anywhere else would yield a manager
     * separate from the cached one.
     */
    public final dagger.hilt.android.internal.managers.b_2 createComponentManager() {
        switch (variantId) {
            // The variant does not change what is built: every branch passes this activity to the
            // same constructor.
            case 0:  return new dagger.hilt.android.internal.managers.b_2(this);
            case 1:  return new dagger.hilt.android.internal.managers.b_2(this);
            case 2:  return new dagger.hilt.android.internal.managers.b_2(this);
            case 3:  return new dagger.hilt.android.internal.managers.b_2(this);
            case 4:  return new dagger.hilt.android.internal.managers.b_2(this);
            case 5:  return new dagger.hilt.android.internal.managers.b_2(this);
            case 6:  return new dagger.hilt.android.internal.managers.b_2(this);
            case 7:  return new dagger.hilt.android.internal.managers.b_2(this);
            case 8:  return new dagger.hilt.android.internal.managers.b_2(this);
            case 9:  return new dagger.hilt.android.internal.managers.b_2(this);
            case 10: return new dagger.hilt.android.internal.managers.b_2(this);
            case 11: return new dagger.hilt.android.internal.managers.b_2(this);
            case 12: return new dagger.hilt.android.internal.managers.b_2(this);
            case 13: return new dagger.hilt.android.internal.managers.b_2(this);
            case 14: return new dagger.hilt.android.internal.managers.b_2(this);
            default: return new dagger.hilt.android.internal.managers.b_2(this);
        }
    }


    /**
     * Copies the AppPreferences singleton into the inherited sharePreference field, at most once
     * per activity. Each variant casts k() to its own entry-point type, then to
     * ViewModelComponent, and reads singletonC.appPreferences. If the component does not implement
     * that type, the cast throws ClassCastException. For example variant 1 expects
     * SplashActivityEntryPoint, variant 14 SearchFileActivityEntryPoint, and any id past 14
     * SettingActivityEntryPoint.
     */
    public final void injectActivity() {
        switch (variantId) {
            case 0:
                // An activity that reaches this twice, for example from two lifecycle callbacks,
                // fetches the preferences only on the first call.
                if (injected) return;
                injected = true;
                // Variant 0 relies only on the generic marker type from this package.
                ActivityEntryPoint entryPoint0 = (ActivityEntryPoint) k();
                // The value stored is whatever the provider's get() returns at injection time,
                // read through the component's singletonC field.
                this.sharePreference = (AppPreferences) ((ViewModelComponent) entryPoint0).singletonC.appPreferences.get();
                break;
            case 1:
                if (injected) return;
                injected = true;
                // SplashActivityEntryPoint and ViewModelComponent are not imported, so they
                // resolve from this same package.
                SplashActivityEntryPoint entryPoint1 = (SplashActivityEntryPoint) k();
                this.sharePreference = (AppPreferences) ((ViewModelComponent) entryPoint1).singletonC.appPreferences.get();
                break;
            case 2:
                if (injected) return;
                injected = true;
                BaseStorageActivityEntryPoint entryPoint2 = (BaseStorageActivityEntryPoint) k();
                this.sharePreference = (AppPreferences) ((ViewModelComponent) entryPoint2).singletonC.appPreferences.get();
                break;
            case 3:
                if (injected) return;
                injected = true;
                CleanActivityEntryPoint entryPoint3 = (CleanActivityEntryPoint) k();
                this.sharePreference = (AppPreferences) ((ViewModelComponent) entryPoint3).singletonC.appPreferences.get();
                break;
            case 4:
                if (injected) return;
                injected = true;
                AppUnUsedActivityEntryPoint entryPoint4 = (AppUnUsedActivityEntryPoint) k();
                this.sharePreference = (AppPreferences) ((ViewModelComponent) entryPoint4).singletonC.appPreferences.get();
                break;
            case 5:
                if (injected) return;
                injected = true;
                SelectFileCleanActivityEntryPoint entryPoint5 = (SelectFileCleanActivityEntryPoint) k();
                this.sharePreference = (AppPreferences) ((ViewModelComponent) entryPoint5).singletonC.appPreferences.get();
                break;
            case 6:
                if (injected) return;
                injected = true;
                StorageDetailActivityEntryPoint entryPoint6 = (StorageDetailActivityEntryPoint) k();
                this.sharePreference = (AppPreferences) ((ViewModelComponent) entryPoint6).singletonC.appPreferences.get();
                break;
            case 7:
                if (injected) return;
                injected = true;
                CategoryActivityEntryPoint entryPoint7 = (CategoryActivityEntryPoint) k();
                this.sharePreference = (AppPreferences) ((ViewModelComponent) entryPoint7).singletonC.appPreferences.get();
                break;
            case 8:
                if (injected) return;
                injected = true;
                IntroActivityEntryPoint entryPoint8 = (IntroActivityEntryPoint) k();
                this.sharePreference = (AppPreferences) ((ViewModelComponent) entryPoint8).singletonC.appPreferences.get();
                break;
            case 9:
                if (injected) return;
                injected = true;
                LanguageActivityEntryPoint entryPoint9 = (LanguageActivityEntryPoint) k();
                this.sharePreference = (AppPreferences) ((ViewModelComponent) entryPoint9).singletonC.appPreferences.get();
                break;
            case 10:
                if (injected) return;
                injected = true;
                LanriVelActivityEntryPoint entryPoint10 = (LanriVelActivityEntryPoint) k();
                this.sharePreference = (AppPreferences) ((ViewModelComponent) entryPoint10).singletonC.appPreferences.get();
                break;
            case 11:
                if (injected) return;
                injected = true;
                PlayerAudioActivityEntryPoint entryPoint11 = (PlayerAudioActivityEntryPoint) k();
                this.sharePreference = (AppPreferences) ((ViewModelComponent) entryPoint11).singletonC.appPreferences.get();
                break;
            case 12:
                if (injected) return;
                injected = true;
                PreviewImageActivityEntryPoint entryPoint12 = (PreviewImageActivityEntryPoint) k();
                this.sharePreference = (AppPreferences) ((ViewModelComponent) entryPoint12).singletonC.appPreferences.get();
                break;
            case 13:
                if (injected) return;
                injected = true;
                PreviewVideoActivityEntryPoint entryPoint13 = (PreviewVideoActivityEntryPoint) k();
                this.sharePreference = (AppPreferences) ((ViewModelComponent) entryPoint13).singletonC.appPreferences.get();
                break;
            case 14:
                if (injected) return;
                injected = true;
                SearchFileActivityEntryPoint entryPoint14 = (SearchFileActivityEntryPoint) k();
                this.sharePreference = (AppPreferences) ((ViewModelComponent) entryPoint14).singletonC.appPreferences.get();
                break;
            // Any id other than 0 to 14, including 15 or a negative one, is handled as the
            // settings variant.
            default:
                if (injected) return;
                injected = true;
                SettingActivityEntryPoint entryPoint15 = (SettingActivityEntryPoint) k();
                this.sharePreference = (AppPreferences) ((ViewModelComponent) entryPoint15).singletonC.appPreferences.get();
                break;
        }
    }

    /**
     * Passes this activity and the factory BaseActivity would return to ia.a_2.o and returns the
     * result. All sixteen branches make the same call, so every variant ends up with the same
     * call.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (variantId) {
            case 0:  return ia.a_2.o(this, super.getDefaultViewModelProviderFactory());
            case 1:  return ia.a_2.o(this, super.getDefaultViewModelProviderFactory());
            case 2:  return ia.a_2.o(this, super.getDefaultViewModelProviderFactory());
            case 3:  return ia.a_2.o(this, super.getDefaultViewModelProviderFactory());
            case 4:  return ia.a_2.o(this, super.getDefaultViewModelProviderFactory());
            case 5:  return ia.a_2.o(this, super.getDefaultViewModelProviderFactory());
            case 6:  return ia.a_2.o(this, super.getDefaultViewModelProviderFactory());
            case 7:  return ia.a_2.o(this, super.getDefaultViewModelProviderFactory());
            case 8:  return ia.a_2.o(this, super.getDefaultViewModelProviderFactory());
            case 9:  return ia.a_2.o(this, super.getDefaultViewModelProviderFactory());
            case 10: return ia.a_2.o(this, super.getDefaultViewModelProviderFactory());
            case 11: return ia.a_2.o(this, super.getDefaultViewModelProviderFactory());
            case 12: return ia.a_2.o(this, super.getDefaultViewModelProviderFactory());
            case 13: return ia.a_2.o(this, super.getDefaultViewModelProviderFactory());
            case 14: return ia.a_2.o(this, super.getDefaultViewModelProviderFactory());
            default: return ia.a_2.o(this, super.getDefaultViewModelProviderFactory());
        }
    }

    /**
     * Returns whatever the cached manager's k() returns, so repeated calls and injectActivity all
     * go through the one manager. The first call here creates it if nothing has yet.
     */
    @Override
    public final Object k() {
        switch (variantId) {
            case 0:  return getComponentManager().k();
            case 1:  return getComponentManager().k();
            case 2:  return getComponentManager().k();
            case 3:  return getComponentManager().k();
            case 4:  return getComponentManager().k();
            case 5:  return getComponentManager().k();
            case 6:  return getComponentManager().k();
            case 7:  return getComponentManager().k();
            case 8:  return getComponentManager().k();
            case 9:  return getComponentManager().k();
            case 10: return getComponentManager().k();
            case 11: return getComponentManager().k();
            case 12: return getComponentManager().k();
            case 13: return getComponentManager().k();
            case 14: return getComponentManager().k();
            default: return getComponentManager().k();
        }
    }
}
