/*
 * Handles clicks on the remember-password screen, choosing by the kind given at construction: kind
 * 0 just closes the host activity, and any other kind either closes it, opens the safe folder file
 * list, or returns the safe folder path to the caller as a result.
 */
package app.safefolder

import android.app.Activity
import android.content.Intent
import android.view.View
import com.filemanager.systemfile.R
import com.dorratix.filemanager.App
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import com.dorratix.filemanager.ui.home.safefolder.RememberPasswordFragment

class RememberPasswordClickListener(private val fragment: RememberPasswordFragment, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                fragment.requireActivity().finish()
            }

            else -> {
                val activity = fragment.requireActivity() as BaseStorageActivity
                // When the activity's unusedFlag is set (SetPinClickListener sets it after a
                // correct PIN during a lock change), the screen closes without navigating or
                // returning a result.
                if (activity.unusedFlag) {
                    fragment.requireActivity().finish()
                } else {
                    val activity = fragment.requireActivity() as BaseStorageActivity
                    // The is_view_list extra, false when absent, decides between opening the file
                    // list inside this activity and handing the path back to the activity that
                    // started it.
                    if (activity.intent.getBooleanExtra("is_view_list", false)) {
                        fragment.navigate(R.id.action_rememberPasswordFragment_to_safeFolderListFileFragment)
                    } else {
                        val intent = Intent()
                        intent.putExtra("key_path", App.safeFolderPath)
                        fragment.requireActivity().setResult(Activity.RESULT_OK, intent)
                        fragment.requireActivity().finish()
                    }
                }
            }
        }
    }
}
