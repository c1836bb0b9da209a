package com.dorratix.filemanager.ui.search

import app.filemanager.data.TextOptionSearch
import com.dorratix.filemanager.enums.CategoryEnum
import preferences.AppPreferences
import ui.binding.ProgressDialogBinding

/** The chip constructor as the search screen calls it, with named arguments. */
fun TextOptionSearch(
    icon: Int,
    text: Int,
    optionSearchEnum: CategoryEnum,
    isChecked: Boolean,
    priority: Int
): TextOptionSearch = app.filemanager.data.TextOptionSearch(icon, text, optionSearchEnum, isChecked, priority)

/** A chip's place in the default order. */
val TextOptionSearch.priority: Int
    get() = positionDefault

/** The overlay's message line. */
val ProgressDialogBinding.tvContent
    get() = tvSizeCopy

/** The shared preferences behind AppPreferences. */
val AppPreferences.preferences
    get() = prefs

/** Hides the progress overlay. */
fun ProgressDialogBinding.hide() = app.filemanager.util.hide(this)

/** The progress overlay back at 0 %, its cancel button clickable. */
fun ProgressDialogBinding.resetLoadingView() = app.filemanager.util.resetLoadingView(this)

/** A move of the given rows, as the trash dialog builds it; MoveTo holds their paths. */
fun MoveTo(
    storagePath: String,
    listPath: List<app.filemanager.data.FileCategory>,
    isMove: Boolean,
    isMoveToTrash: Boolean
): com.dorratix.filemanager.model.MoveTo =
    com.dorratix.filemanager.model.MoveTo(storagePath, listPath.map { it.file.path }, isMove, false, isMoveToTrash, 0)
