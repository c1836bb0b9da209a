package apps

import app.filemanager.data.MyApplicationInfo

/**
 * Told when an app row is checked or unchecked.
 */
interface AppOnListener {
    fun onAppChecked(item: MyApplicationInfo, isChecked: Boolean)
}
