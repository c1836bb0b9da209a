package app.safefolder

import com.dorratix.filemanager.ui.home.safefolder.SetPatternFragment
import patternlock.GestureCallback

/**
 * Ties a Lock9View to the pattern screen: the view checks or stores the finished pattern through
 * this fragment.
 */
class PatternGestureListener(val fragment: SetPatternFragment) : GestureCallback
