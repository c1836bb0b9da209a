package common

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.os.Process
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.dorratix.filemanager.ui.clean.CleanFragment

/**
 * Results for the clean screen. Kind 0: the cleaning screen finished, so the time of the clean is
 * kept and the clean card hidden. Kind 1: back from the usage-access settings; once access is
 * granted the prompt goes and the unused apps are loaded.
 */
class CleanResultCallback(private val fragment: CleanFragment, private val kind: Int) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (kind == 0) {
            if (result.resultCode == Activity.RESULT_OK) {
                fragment.sharePreference.putLong2(System.currentTimeMillis(), "key_time_clean")
                fragment.binding.llClean.visibility = View.GONE
            }
            return
        }
        val context = fragment.requireContext()
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        if (appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName) == AppOpsManager.MODE_ALLOWED) {
            fragment.binding.clSearchForApp.visibility = View.GONE
            fragment.viewModel.loadUnusedApps()
        }
    }
}
