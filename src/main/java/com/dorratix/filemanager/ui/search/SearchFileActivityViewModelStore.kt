/*
 * Returns the activity's own view model store, which holds its view models.
 */
package com.dorratix.filemanager.ui.search

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class SearchFileActivityViewModelStore(private val activity: ComponentActivity) {
    operator fun invoke(): ViewModelStore = activity.viewModelStore
}
