package app.safefolder

import android.app.Activity
import android.content.Intent
import android.view.View
import com.filemanager.systemfile.R
import com.dorratix.filemanager.App
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import com.dorratix.filemanager.ui.home.safefolder.SetPinFragment
import ui.binding.PinBinding
import extensions.setBackgroundTint
import util.toast

class SetPinClickListener(private val fragment: SetPinFragment, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                fragment.onExit()
            }

            1 -> {
                // Deletes the last entered PIN digit
                with(fragment.binding as PinBinding) {
                    setBackgroundTint(R.color.line_gray_2, tvNext)
                    tvNext.isEnabled = false
                    when {
                        tv4.text.isNotEmpty() -> {
                            tv4.text = ""
                        }

                        tv3.text.isNotEmpty() -> {
                            tv3.text = ""
                            setBackgroundTint(R.color.line_gray_2, tv4)
                        }

                        tv2.text.isNotEmpty() -> {
                            tv2.text = ""
                            setBackgroundTint(R.color.line_gray_2, tv3)
                        }

                        tv1.text.isNotEmpty() -> {
                            tv1.text = ""
                            setBackgroundTint(R.color.line_gray_2, tv2)
                        }
                    }
                }
            }

            else -> {
                val activity = fragment.requireActivity() as BaseStorageActivity
                if (activity.unusedFlag) {
                    fragment.handlePinInput()
                } else {
                    if (activity.isSafeFolderPasswordSet()) {
                        val storedPin = activity.getSharePreference().sharedPreferences.getString("pass_safe_folder", "")
                        val enteredPin = fragment.getEnteredPin()
                        if (storedPin == enteredPin) {
                            if (activity.isChangeLock) {
                                fragment.navigateUp()
                                activity.unusedFlag = true
                            } else if (activity.intent.getBooleanExtra("is_view_list", false)) {
                                fragment.navigate(R.id.action_setPinFragment_to_safeFolderListFileFragment)
                            } else {
                                val intent = Intent()
                                intent.putExtra("key_path", App.languageTag)
                                fragment.requireActivity().setResult(Activity.RESULT_OK, intent)
                                fragment.requireActivity().finish()
                            }
                        } else {
                            activity.toast(R.string.try_again_pin_does_not_match, 0)
                            (fragment.binding as PinBinding).apply {
                                tv1.text = ""
                                tv2.text = ""
                                tv3.text = ""
                                tv4.text = ""
                            }
                        }
                    } else {
                        fragment.handlePinInput()
                    }
                }
            }
        }
    }
}
