/*
 * Handles the three kinds of clicks on the PIN entry screen: kind 0 exits, kind 1 erases one
 * digit, and any other kind confirms the entry. When a password exists, confirming compares the
 * entered PIN with the one saved under pass_safe_folder in the activity's shared preferences;
 * otherwise the fragment's handlePinInput takes the input. The activity's unusedFlag and
 * isChangeLock carry state between clicks, so a correct PIN during a lock change makes later
 * confirm clicks skip verification.
 */
package app.safefolder

import android.app.Activity
import android.content.Intent
import android.view.View
import com.filemanager.systemfile.R
import com.dorratix.filemanager.App
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import com.dorratix.filemanager.ui.home.safefolder.SetPinFragment
import ui.binding.PinBinding
import android.widget.Toast
import app.filemanager.util.setBackgroundTint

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
                    // Any deletion leaves fewer than four digits, so the next button is greyed and
                    // disabled before a field is cleared.
                    setBackgroundTint(R.color.line_gray_2, tvNext)
                    tvNext.isEnabled = false
                    // Fields are checked from last to first so only the highest filled one is
                    // cleared; with pin1 to pin3 filled and pin4 empty, pin3 is emptied and pin4's
                    // tint is reset, and nothing changes when all four are empty.
                    when {
                        pin4.text.isNotEmpty() -> {
                            pin4.text = ""
                        }

                        pin3.text.isNotEmpty() -> {
                            pin3.text = ""
                            setBackgroundTint(R.color.line_gray_2, pin4)
                        }

                        pin2.text.isNotEmpty() -> {
                            pin2.text = ""
                            setBackgroundTint(R.color.line_gray_2, pin3)
                        }

                        pin1.text.isNotEmpty() -> {
                            pin1.text = ""
                            setBackgroundTint(R.color.line_gray_2, pin2)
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
                        val storedPin = activity.getSharePreference().prefs.getString("pass_safe_folder", "")
                        val enteredPin = fragment.getEnteredPin()
                        if (storedPin == enteredPin) {
                            // Setting unusedFlag here sends every later confirm click straight to
                            // handlePinInput without comparing against the stored PIN.
                            if (activity.isChangeLock) {
                                fragment.navigateUp()
                                activity.unusedFlag = true
                            } else if (activity.intent.getBooleanExtra("is_view_list", false)) {
                                fragment.navigate(R.id.action_setPinFragment_to_safeFolderListFileFragment)
                            } else {
                                val intent = Intent()
                                intent.putExtra("key_path", App.safeFolderPath)
                                fragment.requireActivity().setResult(Activity.RESULT_OK, intent)
                                fragment.requireActivity().finish()
                            }
                        } else {
                            // A wrong PIN clears all four fields so entry starts again from pin1;
                            // duration 0 is Toast.LENGTH_SHORT.
                            Toast.makeText(activity, R.string.try_again_pin_does_not_match, 0).show()
                            (fragment.binding as PinBinding).apply {
                                pin1.text = ""
                                pin2.text = ""
                                pin3.text = ""
                                pin4.text = ""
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
