/*
 * Runs audio playback as a media browser service: a MediaPlayer is driven through a MediaSession
 * whose SessionCallback takes play, pause, seek, skip and stop commands from the player screen,
 * the notification buttons and hardware media buttons. The track list, the current index and the
 * loop mode live in PlayAudioFragment's static fields, which playPrevious, playNext and
 * onCompletion read and advance. loadTrack sets the data source, publishes metadata and prepares
 * the player, and onPlay then starts it. Each transition publishes a PlaybackStateCompat through
 * the companion's shared session and rebuilds the foreground notification. onCreate must run
 * before any command arrives, since most paths dereference the session and player with !!.
 */
package com.dorratix.filemanager.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.view.KeyEvent
import androidx.core.app.NotificationCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media.session.MediaButtonReceiver
import com.filemanager.systemfile.R
import com.dorratix.filemanager.ui.playeraudio.PlayAudioFragment
import com.dorratix.filemanager.ui.playeraudio.PlayerAudioActivity
import app.player.PlayerConnection
import file.util.FileUtils
import file.util.FileUtils.getAudioCover
import java.io.File
import java.io.IOException

/**
 * The service is also the player's completion listener and its own audio focus listener, so track
 * advancing and ducking are handled here.
 */
class BackgroundAudioService : MediaBrowserServiceCompat(), MediaPlayer.OnCompletionListener,
    AudioManager.OnAudioFocusChangeListener {

    companion object {
        /**
         * Static so other classes can reach the session. It is set in onCreate and cleared in
         * onDestroy, so every !! use below assumes the service is alive.
         */
        @JvmField
        var mediaSession: MediaSessionCompat? = null
        /**
         * When true, updateNotification returns at once, so it posts no notification and does not
         * move the service to the foreground.
         */
        var notificationDisabled = false

        /**
         * Builds a fresh state stamped with the current elapsed realtime, so controllers can
         * extrapolate the position from pos at speed 1 until the next update. It requires
         * mediaSession to be set.
         */
        fun updatePlaybackState(pos: Long, state: Int, isEnabledInteractivePos: Boolean) {
            var positionsActions = 0L

            if (isEnabledInteractivePos) {
                // On API 33 and above the position is also pushed to the player's position
                // tracker, when a player screen has connected (a media button can start the
                // service without one). Below 33 the position is not pushed to the tracker.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    PlayerConnection.instance?.liveData?.postValue(pos)
                }
                positionsActions = PlaybackStateCompat.ACTION_STOP or
                        PlaybackStateCompat.ACTION_PAUSE or
                        PlaybackStateCompat.ACTION_PLAY or
                        PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                        PlaybackStateCompat.ACTION_SEEK_TO
            } else {
                positionsActions =
                    PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or PlaybackStateCompat.ACTION_SKIP_TO_NEXT or PlaybackStateCompat.ACTION_SEEK_TO
            }

            // PlaybackStateCompat takes its last-update time on the elapsedRealtime clock, and pos
            // is in milliseconds, as MediaPlayer positions are.
            val time = SystemClock.elapsedRealtime()
            val playbackState =
                PlaybackStateCompat.Builder().setState(state, pos, 1f, time).setActions(positionsActions)
                    .setActiveQueueItemId(-1)
                    .build()
            mediaSession!!.setPlaybackState(playbackState)
        }

    }


    /**
     * Replaced rather than reset whenever setDataSource finds it in the wrong state; see
     * loadTrack.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set by loadTrack when the current track could not be loaded or prepared. While it is true,
     * onPlay refuses to start and loop mode 0 in onCompletion does not advance.
     */
    private var prepareFailed: Boolean = false
    /**
     * Assigned only on API 26 and above, where a channel is created.
     */
    private var notificationManager: NotificationManager? = null
    // Pauses when the audio output is about to become noisy (headphones unplugged).
    private val noisyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent.action && mediaPlayer != null) {
                pausePlayback()
            }
        }
    }
    /**
     * A single instance, registered on the session in onCreate.
     */
    val sessionCallback = SessionCallback()
    private val positionHandler = Handler(Looper.getMainLooper())

    // Publishes the position once a second while playing, so the seek bar follows playback.
    private val positionTick = object : Runnable {
        // The tick stops rescheduling itself as soon as the player is not playing. Example: after
        // a pause at 42 s, the next tick publishes nothing and is not posted again.
        override fun run() {
            val player = mediaPlayer ?: return
            if (player.isPlaying) {
                updatePlaybackState(player.currentPosition.toLong(), PlaybackStateCompat.STATE_PLAYING, true)
                positionHandler.postDelayed(this, 1000L)
            }
        }
    }

    /**
     * Transport commands from the player screen, the notification and media buttons.
     */
    inner class SessionCallback : MediaSessionCompat.Callback() {
        /**
         * The fragment's static list and index are overwritten first, so later skip and completion
         * handling works on the list just sent. A missing key_pos keeps the current index, and a
         * null uri or path loads nothing.
         */
        override fun onPlayFromUri(uri: Uri?, extras: Bundle?) {
            // The bundle carries the whole list and the position of the track to load.
            extras?.getStringArrayList("key_path")?.let { PlayAudioFragment.pathList = it }
            if (extras != null) {
                PlayAudioFragment.currentPosition = extras.getInt("key_pos", PlayAudioFragment.currentPosition)
            }
            val path = uri?.path ?: return
            loadTrack(path)
        }

        /**
         * Does nothing before the player exists or after a failed load. The volume goes back to
         * full in case a duck left it at 0.3.
         */
        override fun onPlay() {
            val player = mediaPlayer ?: return
            if (prepareFailed) return
            val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            @Suppress("DEPRECATION")
            audioManager.requestAudioFocus(this@BackgroundAudioService, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
            player.setVolume(1.0f, 1.0f)
            player.start()
            // The state is published before the notification is rebuilt, because
            // updateNotification reads the session's state to choose the pause button over the
            // play button.
            updatePlaybackState(player.currentPosition.toLong(), PlaybackStateCompat.STATE_PLAYING, true)
            updateNotification()
            // Removing first keeps a single tick chain; otherwise two play commands in a row would
            // post two runnables and publish twice a second.
            positionHandler.removeCallbacks(positionTick)
            positionHandler.postDelayed(positionTick, 1000L)
        }

        override fun onPause() {
            // Stopping the tick first means no further position updates follow the pause.
            positionHandler.removeCallbacks(positionTick)
            pausePlayback()
        }

        override fun onSeekTo(pos: Long) {
            val player = mediaPlayer ?: return
            // The millisecond position is narrowed to Int for MediaPlayer, and the published state
            // keeps whether playback was running.
            player.seekTo(pos.toInt())
            val state = if (player.isPlaying) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED
            updatePlaybackState(pos, state, true)
        }

        override fun onSkipToNext() {
            playNext()
        }

        override fun onSkipToPrevious() {
            playPrevious()
        }

        /**
         * pausePlayback publishes PAUSED first, and STOPPED then replaces it. releaseAudioFocus
         * also removes the foreground notification, while the player stays loaded.
         */
        override fun onStop() {
            positionHandler.removeCallbacks(positionTick)
            val player = mediaPlayer ?: return
            pausePlayback()
            updatePlaybackState(player.currentPosition.toLong(), PlaybackStateCompat.STATE_STOPPED, false)
            releaseAudioFocus()
        }
    }

    /**
     * Only this app's own package gets a browse root; any other caller receives null, which
     * refuses its connection.
     */
    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): BrowserRoot? {
        if (TextUtils.equals(clientPackageName, packageName)) {
            return BrowserRoot(getString(R.string.app_name), null)
        }
        return null
    }

    override fun onLoadChildren(
        parentId: String,
        result: Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) {
        // Detaching marks the result to be answered later, and this method sends no items itself.
        result.detach()
    }

    /**
     * Gives up focus and leaves the foreground, removing the notification. It is called on stop,
     * in onDestroy and from updateNotification for an empty current file.
     */
    private fun releaseAudioFocus() {
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.abandonAudioFocus(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE)
        } else {
            @Suppress("DEPRECATION")
            stopForeground(true)
        }
    }

    /**
     * The partial wake lock keeps the CPU running during playback with the screen off, and
     * completion events come back to onCompletion.
     */
    private fun createMediaPlayer(){
        mediaPlayer = MediaPlayer()
        mediaPlayer!!.setWakeMode(applicationContext, PowerManager.PARTIAL_WAKE_LOCK)
        mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mediaPlayer!!.setVolume(1.0f, 1.0f)
        mediaPlayer!!.setOnCompletionListener(this)
    }

    /**
     * The launcher icon fills all three image keys, and the file name becomes the title, e.g.
     * /music/song.mp3 gives song. The notification is rebuilt afterwards to show it.
     */
    private fun updateMetadata(path: String) {
        val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        val bitmap2 = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        val artistBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        val metadata = MediaMetadataCompat.Builder()
            .putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, bitmap)
            .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap2)
            .putBitmap(MediaMetadataCompat.METADATA_KEY_ART, artistBitmap).putString(
                MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE,
                File(path).nameWithoutExtension
            )
        // This runs before prepare() in loadTrack, so the duration is read from the file, not from
        // the player.
        metadata.putLong(
            MediaMetadataCompat.METADATA_KEY_DURATION,
            FileUtils.getMediaDuration(path)
        )
        mediaSession!!.setMetadata(metadata.build())
        updateNotification()
    }
    /**
     * Steps back one track; before the first one it wraps to the last.
     */
    private fun playPrevious() {
        val list = PlayAudioFragment.pathList ?: return
        if (list.isEmpty()) return
        // Example with three tracks: index 0 becomes -1, which is outside 0..2, so it wraps to 2.
        // An index already past the end, such as 5, becomes 4 and also lands on 2.
        PlayAudioFragment.currentPosition--
        if (PlayAudioFragment.currentPosition !in list.indices) {
            PlayAudioFragment.currentPosition = list.size - 1
        }
        loadTrack(list[PlayAudioFragment.currentPosition])
        // Published as skipping, not playing; the track is loaded and prepared here but not
        // started.
        updatePlaybackState(mediaPlayer!!.currentPosition.toLong(), PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS, false)
    }

    /**
     * Wrapping relies on the exception: with three tracks, index 2 becomes 3, the list access
     * throws, and the catch restarts at index 0. Nothing happens while no list is set.
     */
    private fun playNext(){
        if (PlayAudioFragment.pathList != null) {
            try {
                PlayAudioFragment.currentPosition++

                loadTrack(PlayAudioFragment.pathList!![PlayAudioFragment.currentPosition])
                updatePlaybackState(mediaPlayer!!.currentPosition.toLong(), PlaybackStateCompat.STATE_SKIPPING_TO_NEXT, false)
            } catch (_: Exception){
                PlayAudioFragment.currentPosition = 0
                loadTrack(PlayAudioFragment.pathList!![0])
                updatePlaybackState(mediaPlayer!!.currentPosition.toLong(), PlaybackStateCompat.STATE_SKIPPING_TO_NEXT, false)
            }
        }

    }

     /**
      * Needs the player to exist. A player that is not playing leaves the state and the
      * notification unchanged.
      */
     fun pausePlayback() {
        if (mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
            updatePlaybackState(mediaPlayer!!.currentPosition.toLong(), PlaybackStateCompat.STATE_PAUSED, false)
            updateNotification()
        }
    }

    /**
     * Loads a path into the player and prepares it synchronously on the calling thread.
     * prepareFailed is cleared first, so each new track gets a fresh chance.
     */
    private fun loadTrack(path: String) {
        prepareFailed = false
        try {
            try {
                // MediaPlayer accepts a source only while idle, so after the first track this
                // throws and goes through the release-and-recreate path below.
                mediaPlayer!!.setDataSource(path)
            } catch (e: IllegalStateException) {
                // MediaPlayer is in the wrong state to access data sources, resetting to idle state
                mediaPlayer!!.release()
                createMediaPlayer()
                mediaPlayer!!.setDataSource(path)
            }
            updateMetadata(path)
        } catch (e: IOException) {
            // A failed setDataSource or metadata step sets this (prepare() is then never called),
            // and so does a failed prepare(); sequential mode in onCompletion will not advance.
            prepareFailed = true
            return
        }

        try {

            // prepare() blocks until the source is ready. On success the player is in the prepared
            // state that start() in onPlay needs.
            mediaPlayer!!.prepare()
        } catch (_: IOException) {
            // An unprepared player can't start, so play is refused for this track.
            prepareFailed = true
        }

    }

    /**
     * Builds the media-style notification and posts it through startForeground, so each call also
     * keeps the service in the foreground. The same id is used each time, which updates the one
     * notification in place.
     */
    fun updateNotification()
    {
        if(notificationDisabled)
            return
        // File.length() also returns 0 for a missing file, so a deleted or empty current file
        // drops focus and the notification instead of showing one.
        if(PlayAudioFragment.currentPath != null && File(PlayAudioFragment.currentPath!!).length() == 0L){
            releaseAudioFocus()
            return
        }
        // Channels exist from API 26 on. Creating one again with the same id does not add a second
        // channel.
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.O ) {
             notificationManager = getSystemService(
                NOTIFICATION_SERVICE
            ) as NotificationManager
            val channel =
                NotificationChannel("audio_service", "audio_service", NotificationManager.IMPORTANCE_LOW)
            channel.enableLights(true)
            channel.lightColor = Color.BLUE
            if (notificationManager != null) {
                notificationManager!!.createNotificationChannel(channel)
            }
        }


        val prevAction = NotificationCompat.Action(
            R.drawable.btn_indicator_player_back,
            getString(R.string.notification_skip_to_previous),
            MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
        )

        val playAction = NotificationCompat.Action(
            R.drawable.btn_indicator_player_play,
            getString(R.string.notification_play),
            MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_PLAY)
        )

        val pauseAction = NotificationCompat.Action(
            R.drawable.btn_indicator_player_pause,
            getString(R.string.notification_pause),
            MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_PAUSE)
        )

        val nextAction = NotificationCompat.Action(
            R.drawable.btn_indicator_player_next,
            getString(R.string.notification_skip_to_next),
            MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
        )

        val closeAction = NotificationCompat.Action(
            R.drawable.btn_indicator_player_close,
            getString(R.string.notification_close),
            MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_STOP)
        )

        // Read back through a controller, so the toggle button below reflects the last state
        // published by updatePlaybackState.
        val playbackState = MediaControllerCompat(this, mediaSession!!.sessionToken).playbackState

        val builder = NotificationCompat.Builder(this, "audio_service")
        // Below API 33 the title, texts and icon come from the session metadata. The content
        // intent and large icon set here are replaced by the later calls below.
        if(Build.VERSION.SDK_INT < 33) {
            val controller = mediaSession?.controller
            val description = controller?.metadata?.description
            builder
                .setContentTitle(description?.title)
                .setContentText(description?.subtitle)
                .setSubText(description?.description)
                .setLargeIcon(description?.iconBitmap)
                .setContentIntent(controller?.sessionActivity)
                .setDeleteIntent(
                    MediaButtonReceiver.buildMediaButtonPendingIntent(
                        this,
                        PlaybackStateCompat.ACTION_STOP
                    )
                )
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        }

        // Tapping the notification reopens the player screen with an extra it can check. CLEAR_TOP
        // closes the activities above an existing instance rather than stacking another one.
        val activityIntent = Intent(this, PlayerAudioActivity::class.java)
        activityIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        activityIntent.putExtra("from_notification",true)
        val activityPendingIntent = PendingIntent.getActivity(this,284,activityIntent,
            PendingIntent.FLAG_IMMUTABLE)

        // The large icon is the cover of the track at the current index; an index outside the list
        // gives null through getOrNull.
        builder.addAction(prevAction)
            .setContentIntent(activityPendingIntent)
            .setLargeIcon(PlayAudioFragment.pathList?.getOrNull(PlayAudioFragment.currentPosition)?.getAudioCover())
        // Buffering and playing show pause, and any other state shows play, so the toggle offers
        // the opposite of the published state.
        if(playbackState.state == PlaybackStateCompat.STATE_BUFFERING || playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
            builder.addAction(pauseAction)
        }else {
            builder.addAction(playAction)
        }
        builder.addAction(nextAction)
            .addAction(closeAction)
            .setPriority(NotificationCompat.PRIORITY_MAX)

        val style = androidx.media.app.NotificationCompat.MediaStyle()
        // Indices follow the addAction order: 0 previous, 1 play or pause, 2 next. Close, at index
        // 3, shows only in the expanded view.
        style.setShowActionsInCompactView(0,1,2)
        style.setMediaSession(mediaSession!!.sessionToken)

        builder.setStyle(style)
        builder.setSmallIcon(R.drawable.ic_music_notification)

        // From API 34 the media playback foreground type is passed explicitly.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
            startForeground(120,builder.build(),ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
        }else{
            startForeground(120,builder.build())
        }
    }
    /**
     * Permanent and short losses pause playback, and a duckable loss drops the volume to 30% until
     * focus returns.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                // 暂停播放
                if (mediaPlayer?.isPlaying == true) {
                   pausePlayback()
                }
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                // 降低音量
                mediaPlayer?.setVolume(0.3f, 0.3f)
            }

            // Focus back after ducking: full volume again.
            AudioManager.AUDIOFOCUS_GAIN -> {
                mediaPlayer?.setVolume(1.0f, 1.0f)
            }
        }
    }

    /**
     * Loop mode 0 advances through the list, 1 picks a random index and 2 reloads the current
     * track. In modes 1 and 2 the new track is loaded, prepared and published as skipping.
     */
    override fun onCompletion(mediaPlayer: MediaPlayer) {

        // Guards against a completion arriving after onDestroy has cleared the player.
        if (this.mediaPlayer == null) {
            return
        }

        when (PlayAudioFragment.loopMode) {
            0 -> {
                if(!prepareFailed) {
                    playNext()
                }
            }
            1 -> {
                if ( PlayAudioFragment.pathList != null) {
                    // With one track no random pick is made, so the only track is reloaded. With
                    // several tracks, the same index can come up again.
                    if ( PlayAudioFragment.pathList!!.size > 1) {

                        PlayAudioFragment.currentPosition = PlayAudioFragment.pathList!!.indices.random()
                    }
                    loadTrack(PlayAudioFragment.pathList!![PlayAudioFragment.currentPosition])
                    updatePlaybackState(
                        this.mediaPlayer!!.currentPosition.toLong(),
                        PlaybackStateCompat.STATE_SKIPPING_TO_NEXT,
                        false
                    )
                }
            }
            2 -> {
                if (PlayAudioFragment.pathList != null) {
                    loadTrack(PlayAudioFragment.pathList!![PlayAudioFragment.currentPosition])
                    updatePlaybackState(
                        this.mediaPlayer!!.currentPosition.toLong(),
                        PlaybackStateCompat.STATE_SKIPPING_TO_NEXT,
                        false
                    )
                }
            }

        }

    }

    override fun onCreate() {
        super.onCreate()

        // The player and the session must exist before any command arrives, since the callbacks
        // dereference both with !!.
        createMediaPlayer()

        // 配置音频会话
        val mediaButtonReceiverComponent =
            ComponentName(applicationContext, MediaButtonReceiver::class.java)

        // The receiver component lets the session take media buttons, and the callback is attached
        // before the session is made active.
        mediaSession =
            MediaSessionCompat(applicationContext, "BackgroundAudioService", mediaButtonReceiverComponent, null).apply {
                setCallback(sessionCallback, null)
            }
        mediaSession!!.isActive = true
        // A broadcast pending intent sends media buttons to MediaButtonReceiver, which forwards
        // them to this service's onStartCommand.
        val mediaButtonIntent = Intent(Intent.ACTION_MEDIA_BUTTON)
        mediaButtonIntent.setClass(this, MediaButtonReceiver::class.java)
        val pendingIntent =
            PendingIntent.getBroadcast(this, 0, mediaButtonIntent, PendingIntent.FLAG_IMMUTABLE)
        mediaSession!!.setMediaButtonReceiver(pendingIntent)

        // Exposing the token lets MediaBrowserCompat clients connect to the session.
        sessionToken = mediaSession!!.sessionToken

        // An initial paused state is published, so the notification and controllers have a state
        // to read before the first track loads.
        updatePlaybackState(
            1,
            PlaybackStateCompat.STATE_PAUSED,
            false
        )
        // Registered here and unregistered in onDestroy, which ties the receiver to the service's
        // lifetime.
        val filter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        registerReceiver(noisyReceiver, filter)
    }

    /**
     * Stops the ticks, drops focus and the foreground, then releases the session and the player.
     * Both are nulled, so late callbacks see null.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(noisyReceiver)
        positionHandler.removeCallbacks(positionTick)
        releaseAudioFocus()
        mediaSession?.isActive = false
        mediaSession?.release()
        mediaSession = null
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * Media button intents are dispatched to the session's controller, which ends in
     * SessionCallback. Other intents only go to the base class.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (mediaSession != null && intent != null) {
            val action = intent.action
            if (Intent.ACTION_MEDIA_BUTTON == action && intent.hasExtra(Intent.EXTRA_KEY_EVENT)) {
                val ke = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
                val controller = mediaSession!!.controller

                controller.dispatchMediaButtonEvent(ke)
            }
        }

        return super.onStartCommand(intent, flags, startId)
    }


}
