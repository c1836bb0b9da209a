/*
 * Sets a four-digit PIN for the safe folder in two rounds. createBinding collects the keypad keys
 * and the four digit slots into bindings, and initViews wires the toolbar, back press, keypad and
 * next button. handleKeyPress fills the first empty slot and updates the slot tints, tvX clears
 * the last filled slot, and getEnteredPin joins the four slots. In handlePinInput, the first full
 * PIN is kept in savedPin and confirmStage switches on; a matching second PIN saves the type and
 * PIN to shared preferences and navigates on. onResume empties every slot and disables next each
 * time the fragment resumes.
 */
package com.dorratix.filemanager.ui.home.safefolder


import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import app.filemanager.util.gone
import app.filemanager.util.setBackgroundTint
import app.safefolder.SetPinClickListener
import app.safefolder.HiltSetPinFragmentBase
import app.utils.addBackPressCallback
import com.filemanager.systemfile.R
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import ui.binding.KeyboardBinding
import ui.binding.PinBinding
import com.bumptech.glide.d_2

class SetPinFragment : HiltSetPinFragmentBase<PinBinding>() {

    /**
     * False during the first entry; once set to true it is never reset.
     */
    private var confirmStage = false
    private var savedPin: String = ""
    override fun createBinding(): PinBinding {
        val view = layoutInflater.inflate(R.layout.fragment_safe_folder_pin, null, false)
        // Every required child must be present, otherwise the missing one is reported by name
        fun missingView(root: View, id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        val keyboard = (d_2.q(R.id.keyboard, view) as View?) ?: throw missingView(view, R.id.keyboard)
        // The keypad is an included layout, so its keys are looked up under its own root
        val tv0 = (d_2.q(R.id.tv0, keyboard) as TextView?) ?: throw missingView(keyboard, R.id.tv0)
        val tv1 = (d_2.q(R.id.tv1, keyboard) as TextView?) ?: throw missingView(keyboard, R.id.tv1)
        val tv2 = (d_2.q(R.id.tv2, keyboard) as TextView?) ?: throw missingView(keyboard, R.id.tv2)
        val tv3 = (d_2.q(R.id.tv3, keyboard) as TextView?) ?: throw missingView(keyboard, R.id.tv3)
        val tv4 = (d_2.q(R.id.tv4, keyboard) as TextView?) ?: throw missingView(keyboard, R.id.tv4)
        val tv5 = (d_2.q(R.id.tv5, keyboard) as TextView?) ?: throw missingView(keyboard, R.id.tv5)
        val tv6 = (d_2.q(R.id.tv6, keyboard) as TextView?) ?: throw missingView(keyboard, R.id.tv6)
        val tv7 = (d_2.q(R.id.tv7, keyboard) as TextView?) ?: throw missingView(keyboard, R.id.tv7)
        val tv8 = (d_2.q(R.id.tv8, keyboard) as TextView?) ?: throw missingView(keyboard, R.id.tv8)
        val tv9 = (d_2.q(R.id.tv9, keyboard) as TextView?) ?: throw missingView(keyboard, R.id.tv9)
        val tvX = (d_2.q(R.id.tvX, keyboard) as TextView?) ?: throw missingView(keyboard, R.id.tvX)
        val keypad = KeyboardBinding(
            keyboard as LinearLayoutCompat, tv0, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tvX
        )
        // These use the same ids tv1 to tv4 as the keypad keys but are looked up from the outer
        // root, and they serve as the four digit slots.
        val pin1 = (d_2.q(R.id.tv1, view) as TextView?) ?: throw missingView(view, R.id.tv1)
        val pin2 = (d_2.q(R.id.tv2, view) as TextView?) ?: throw missingView(view, R.id.tv2)
        val pin3 = (d_2.q(R.id.tv3, view) as TextView?) ?: throw missingView(view, R.id.tv3)
        val pin4 = (d_2.q(R.id.tv4, view) as TextView?) ?: throw missingView(view, R.id.tv4)
        val tvChoose = (d_2.q(R.id.tvChoose, view) as TextView?) ?: throw missingView(view, R.id.tvChoose)
        val tvError = (d_2.q(R.id.tvError, view) as TextView?) ?: throw missingView(view, R.id.tvError)
        val tvNext = (d_2.q(R.id.tvNext, view) as TextView?) ?: throw missingView(view, R.id.tvNext)
        val tvSetAPin = (d_2.q(R.id.tvSetAPin, view) as TextView?) ?: throw missingView(view, R.id.tvSetAPin)
        return PinBinding(
            view as RelativeLayout, keypad, pin1, pin2, pin3, pin4, tvChoose, tvError, tvNext, tvSetAPin
        )
    }

    override fun initViews() {
        val toolbar: Toolbar = (requireActivity() as BaseStorageActivity).getToolbar()
        toolbar.title = ""
        toolbar.menu.clear()
        toolbar.setNavigationOnClickListener { onExit() }
        addBackPressCallback {
            onExit()
        }
        if ((requireActivity() as BaseStorageActivity).isChangeLock || (requireActivity() as BaseStorageActivity).isSafeFolderPasswordSet()) {
            binding.tvSetAPin.text = getString(R.string.enter_current_pin)
            binding.tvChoose.gone()
        }
        // Each digit key sends its own label text as the digit it enters.
        with(binding.keypad) {
            listOf(tv0, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv0).forEach { view ->
                view.setOnClickListener { handleKeyPress(view.text.toString()) }
            }
            tvX.setOnClickListener {
                val lastActiveTextView =
                    listOf(binding.pin1, binding.pin2, binding.pin3, binding.pin4).lastOrNull { it.text.isNotEmpty() }
                if (lastActiveTextView != null) {
                    lastActiveTextView.text = ""
                    // indexOfLast returns -1 only when every slot is empty, giving 4 - (-1) = 5.
                    // So next is disabled only when the last remaining digit is removed; with one
                    // digit left, clearing it gives -1, then 5, and next is disabled.
                    if ((4 - listOf(binding.pin1, binding.pin2, binding.pin3, binding.pin4).indexOfLast { it.text.isNotEmpty() }) == 5) binding.tvNext.isEnabled = false
                    // This tint runs on every deletion, whether or not next was disabled.
                    setBackgroundTint(R.color.purple_1, binding.tvNext)
                }
            }
        }

        // SetPinClickListener receives this fragment; handlePinInput is public so it can be called
        // from outside.
        binding.tvNext.setOnClickListener(SetPinClickListener(this, 2))
    }

    override fun initData() {
    }


    /**
     * Same exit rule as the pattern screen: finish the activity when a password is set and
     * isRunning is false, otherwise pop this screen and clear isRunning.
     */
    fun onExit() {
        if ((requireActivity() as BaseStorageActivity).isSafeFolderPasswordSet() && !BaseStorageActivity.isRunning) {
            requireActivity().finish()
        } else {
            navigateUp()
            BaseStorageActivity.isRunning = false
        }
    }

    private fun handleKeyPress(value: String) {
        // Slots fill left to right. Once all four hold a digit, further key presses are ignored.
        val activeTextView = listOf(binding.pin1, binding.pin2, binding.pin3, binding.pin4).firstOrNull { it.text.isEmpty() }
        if (activeTextView == null) return
        activeTextView.text = value
        val textViews = listOf(binding.pin1, binding.pin2, binding.pin3, binding.pin4)
        // Finds the index of the slot just filled; filling pin3 gives 2. The search stops at the
        // match, so index 4 is never read.
        val focusIndex = (0..4).indexOfFirst { textViews[it] == activeTextView }
        // A digit has just been set, so indexOfLast is between 0 and 3 and the result is between 1
        // and 4, never 5. Next is therefore enabled after any digit.
        if ((4 - listOf(binding.pin1, binding.pin2, binding.pin3, binding.pin4).indexOfLast { it.text.isNotEmpty() }) != 5) binding.tvNext.isEnabled = true
        setBackgroundTint(R.color.colorPrimary, binding.tvNext)
        // The following slot gets the line_gray_2 tint, unless the fourth slot (index 3) was the
        // one just filled.
        if (focusIndex < 3) setBackgroundTint(R.color.line_gray_2, textViews[focusIndex+1])
        // Every slot up to and including the filled one gets gray_1; with focusIndex 2, pin1 to
        // pin3 are tinted.
        for (i in 0..focusIndex) {
           setBackgroundTint(R.color.gray_1, textViews[i])
        }
    }

    // The first complete PIN is stored, the second one has to match it
    fun handlePinInput() {
        // With fewer than four digits, nothing happens.
        if (getEnteredPin().length == 4) {
            if (confirmStage) {
                if (savedPin == getEnteredPin()) {
                    sharePreference.putString2("type_pass_folder", "type_pin")
                    sharePreference.putString2("pass_safe_folder", savedPin)
                    navigate(R.id.action_setPinFragment_to_rememberPasswordFragment)
                } else {
                    // A mismatch clears the slots but keeps savedPin and confirmStage, so the next
                    // full entry is checked against the same first PIN. Slot tints are not reset
                    // here.
                    binding.tvChoose.gone()
                    binding.tvError.visibility = View.VISIBLE
                    binding.pin1.text = ""
                    binding.pin2.text = ""
                    binding.pin3.text = ""
                    binding.pin4.text = ""
                }
            } else {
                // The slots are cleared, and all except the first get line_gray_2; index 0 keeps
                // its current tint.
                savedPin = getEnteredPin()
                listOf(binding.pin1, binding.pin2, binding.pin3, binding.pin4).forEachIndexed { index, textView ->
                    textView.text = ""
                    if (index > 0) setBackgroundTint(R.color.line_gray_2, textView)
                }
                binding.tvSetAPin.text = getString(R.string.confirm_pin)
                confirmStage = true
                // Next stays disabled until handleKeyPress enables it again.
                binding.tvNext.isEnabled = false
                setBackgroundTint(R.color.line_gray_2, binding.tvNext)
            }
        }
    }


    /**
     * Empty slots add nothing, so the length equals the number of filled slots, from 0 to 4.
     */
    fun getEnteredPin(): String {
        val pin1 = binding.pin1.text.toString()
        val pin2 = binding.pin2.text.toString()
        val pin3 = binding.pin3.text.toString()
        val pin4 = binding.pin4.text.toString()
        return pin1 + pin2 + pin3 + pin4
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from a later screen; savedPin and confirmStage
        // are kept.
        binding.pin1.text = ""
        binding.pin2.text = ""
        binding.pin3.text = ""
        binding.pin4.text = ""
        binding.tvNext.isEnabled = false
        setBackgroundTint(R.color.line_gray_2, binding.tvNext)
    }
}
