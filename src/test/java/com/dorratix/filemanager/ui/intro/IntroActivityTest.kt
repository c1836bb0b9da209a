/*
 * Walks the intro pager with the Next button and checks that each of the four pages shows its own
 * title. It then checks that the tap on the last page starts MainActivity and finishes the intro.
 * Page index and title are paired through withIndex, so the list order must match the pager's.
 */
package com.dorratix.filemanager.ui.intro

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorratix.filemanager.MainActivity
import com.filemanager.systemfile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class IntroActivityTest {

    @Test
    fun nextTurnsTheFourPagesThenLeavesForHome() {
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        val pager = intro.binding.viewPager
        val titles = listOf(R.string.intro_title_1, R.string.intro_title_2, R.string.intro_title_3, R.string.intro_title_4)
        for ((page, title) in titles.withIndex()) {
            // Lets the page change from the previous tap settle before currentItem is read.
            ShadowLooper.idleMainLooper()
            assertEquals(page, pager.currentItem)
            // The pager's first child is cast to RecyclerView to reach the view holder at the
            // current page.
            val shown = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(page)!!.itemView
            assertEquals(intro.getString(title), shown.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
            intro.binding.tvNext.performClick()
        }
        // The last page's button goes on to home once the (unfilled) ad is done
        ShadowLooper.idleMainLooper()
        // nextStartedActivity is Robolectric's record of the intent the activity started.
        assertEquals(MainActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
        assertTrue(intro.isFinishing)
    }
}
