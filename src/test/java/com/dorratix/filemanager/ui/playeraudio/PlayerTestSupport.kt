package com.dorratix.filemanager.ui.playeraudio

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat
import android.view.MotionEvent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.player.PlayerConnection
import com.dorratix.filemanager.service.BackgroundAudioService
import com.filemanager.systemfile.R
import file.util.FileUtils
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/** Sets up what a player test needs and clears the player's shared state afterwards. */
class PlayerTestRule : ExternalResource() {
    override fun before() {
        // The player reaches BackgroundAudioService through a real bind, as on a device.
        System.setProperty("robolectric.bindRealServices", "true")
        // Animations off, as in instrumented tests: the turning cover would keep the clock running.
        ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, 0f)
        // As on a device, a player refuses a call its state does not allow.
        ShadowMediaPlayer.setCreateListener { _, shadow -> shadow.invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.EMULATE }
    }

    override fun after() {
        System.clearProperty("robolectric.bindRealServices")
        PlayAudioFragment.currentPath = null
        PlayAudioFragment.pathList = null
        PlayAudioFragment.currentPosition = 0
        PlayerConnection.instance = null
        BackgroundAudioService.mediaSession = null
        BackgroundAudioService.notificationDisabled = false
    }
}

/** Audio files in dir; Robolectric decodes no media, so each is declared as 10 s long. */
internal fun tracks(vararg names: String, dir: File = RuntimeEnvironment.getApplication().filesDir): ArrayList<String> {
    val paths = ArrayList(names.map { name -> File(dir, name).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(64)) }.path })
    paths.forEach {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it), ShadowMediaPlayer.MediaInfo(10_000, 0))
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(it), MediaMetadataRetriever.METADATA_KEY_DURATION, "10000")
    }
    return paths
}

/** Opens track index of paths with the call the file lists make, and lets it start. */
internal fun startPlayer(paths: ArrayList<String>, index: Int, safe: Boolean = false): ActivityController<PlayerAudioActivity> {
    val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
    val listFile = FileUtils.writePathsFile(caller, paths)
    PlayerAudioActivity.start(caller, listFile, index, safe)
    val intent: Intent = shadowOf(caller).nextStartedActivity
    val controller = Robolectric.buildActivity(PlayerAudioActivity::class.java, intent).setup()
    ShadowLooper.idleMainLooper()
    return controller
}

internal fun openPlayer(paths: ArrayList<String>, index: Int): PlayerAudioActivity = startPlayer(paths, index).get()

internal fun playerFragment(activity: PlayerAudioActivity): PlayAudioFragment {
    val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    return host.childFragmentManager.primaryNavigationFragment as PlayAudioFragment
}

/** The state the service last published to its session. */
internal fun sessionState(): PlaybackStateCompat = BackgroundAudioService.mediaSession!!.controller.playbackState

/** Lets background work (database, copies) finish and its results reach the screen. */
internal fun settle() = repeat(30) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

internal fun touch(view: View, action: Int, x: Float, y: Float) {
    val now = SystemClock.uptimeMillis()
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
}
