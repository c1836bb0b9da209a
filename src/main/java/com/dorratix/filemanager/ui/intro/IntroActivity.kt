package com.dorratix.filemanager.ui.intro

import android.content.Intent
import android.os.Bundle
import com.dorratix.filemanager.MainActivity
import app.callbacks.HiltActivityBase
import app.callbacks.NavigationCountdownTimer
import binding.IntroBinding
import com.filemanager.systemfile.R

/**
 * The intro pages shown once after the first language choice. The button moves to the next page;
 * on the last page it goes on to MainActivity (ScreenClickListener type 0).
 */
class IntroActivity : HiltActivityBase<IntroBinding>(8) {

    // Leaves for MainActivity if the ad neither shows nor fails within 15 s.
    @JvmField
    val timer = NavigationCountdownTimer(this, 3)

    override fun inflateBinding(): IntroBinding = IntroBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewPager.adapter = IntroPageAdapter(PAGES)
        initListener()
    }

    fun initListener() {
        binding.tvNext.setOnClickListener(ScreenClickListener(this, 0))
    }

    // After the intro ad: the timer and the loading dialog are no longer needed.
    fun openMain() {
        timer.cancel()
        loadingDialog?.hide()
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
    }

    companion object {
        val PAGES = listOf(
            R.drawable.intro_1 to R.string.intro_title_1,
            R.drawable.intro_2 to R.string.intro_title_2,
            R.drawable.intro_3 to R.string.intro_title_3,
            R.drawable.intro_4 to R.string.intro_title_4,
        )
    }
}
