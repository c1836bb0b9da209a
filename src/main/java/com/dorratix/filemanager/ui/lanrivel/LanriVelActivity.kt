package com.dorratix.filemanager.ui.lanrivel

import android.os.Bundle
import android.view.View
import app.callbacks.HiltActivityBase
import lanrivel.ui.LanriVelClickListener
import ui.binding.LanriVelBinding

/**
 * Nearby share: send opens the file picker, receive asks Google's nearby-share receiver. The tip
 * stays until the user closes it once (suggest_nearby_share).
 */
class LanriVelActivity : HiltActivityBase<LanriVelBinding>(10) {
    override fun inflateBinding(): LanriVelBinding = LanriVelBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.clSuggest.visibility =
            if (sharePreference.getBoolean("suggest_nearby_share", true)) View.VISIBLE else View.GONE
        binding.imgBack.setOnClickListener(LanriVelClickListener(this, 0))
        binding.imgClose.setOnClickListener(LanriVelClickListener(this, 1))
        binding.tvSend.setOnClickListener(LanriVelClickListener(this, 2))
        binding.tvReceive.setOnClickListener(LanriVelClickListener(this, 3))
    }
}
