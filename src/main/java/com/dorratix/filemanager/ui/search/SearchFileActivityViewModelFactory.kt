/*
 * Returns the activity's default view model factory for creating its view models.
 */
package com.dorratix.filemanager.ui.search

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class SearchFileActivityViewModelFactory(private val activity: ComponentActivity) {
    operator fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
