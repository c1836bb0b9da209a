/*
 * Returns the activity's default creation extras for building its view models.
 */
package com.dorratix.filemanager.ui.search

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class SearchFileActivityCreationExtras(private val activity: ComponentActivity) {
    operator fun invoke(): CreationExtras = activity.defaultViewModelCreationExtras
}
