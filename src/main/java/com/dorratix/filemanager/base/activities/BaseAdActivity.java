package com.dorratix.filemanager.base.activities;

import androidx.viewbinding.ViewBinding;

/**
 * Base of the screens that load their own native ad: loadNativeMax starts the MAX load as
 * loadAdmobNative starts the AdMob one.
 */
public abstract class BaseAdActivity extends BaseActivity<ViewBinding> {

    public void loadNativeMax() {
        initNativeMax();
    }
}
