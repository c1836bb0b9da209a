/*
 * Runs one of many unrelated small tasks, chosen by kind, with first and second as that task's two
 * inputs. Each case casts the inputs to the types it expects, so a mismatched pair throws
 * ClassCastException. The tasks cover ad timeout checks, job completion, applying queued player
 * state updates, message delivery, audio track release, DRM session setup, progressive media
 * preparation, network and video event fan-out, surface swapping, date field errors, one-shot
 * providers, thread setup, futures, report upload and forwarding to InMobi helpers. Each run()
 * executes exactly one case and returns.
 */
package app.ads2;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioTrack;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.view.Surface;
import android.widget.RelativeLayout;

import androidx.appcompat.app.y0_2;

import com.filemanager.systemfile.R;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.material.datepicker.g0_2;
import com.google.android.material.textfield.TextInputLayout;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.controllers.a_2$e;
import com.inmobi.media.od_2;
import com.inmobi.media.u8_2;

import com.melrovik.max.NativeAdManager;

import media.FormatHolder;

import source.PeriodId;
import source.ProgressivePeriod;

import app.util.StringFormats;
import player.PlayerEventRelay;
import player.PlayerMessage;
import player.PlaylistTimeline;
import player.SourceHolder;
import player.PlayerCore;
import player.PlaybackInfoUpdate;
import player.PlayerInternal;
import player.TrackFormat;
import player.MediaTimeline;
import player.PlaybackState;

import analytics.StringEvent;
import analytics.AnalyticsDispatcher;
import analytics.EventStamp;
import analytics.ErrorEvent;

import audio.AudioOutput;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import seeking.FixedSeekIndex;
import seeking.SeekIndex;

import checks.Conditions;

import org.json.JSONObject;

import app.dispatch3.MultiplexListener;

import app.report.ReportSender;

import app.util.ParamChecks;
import app.util.ProviderSet;
import app.util.SettableProvider;

import db.ProviderHandler;
import db.ValueProvider;

import events.ListenerEvent;

import executors.TaskFuture;
import executors.ThreadSettings;

import futures.SettableResult;

import logging.SnackbarUtils;

import network.NetworkTypeListener;

import common.Logs;
import common.NetworkTypeTracker;
import common.Platform;

import sessions.DrmSessionHolder;

import surfaces.TextureSurfaceProvider;

import video.VideoDimensions;
import video.VideoEventDispatcher;
import video.VideoListener;

import functions.Callback;
import functions.ResultCallback;

import transport.RoutingContext;
import transport.TransportClient;
import transport.TransportHub;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * kind picks the case in run(). first and second are not checked here, so their types must
     * match that case.
     */
    public DispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // flag starts at 1 and is reused. Case 2 clears it to mean no discontinuity, and case 7
        // uses it as the data type when the media is not live.
        int flag = 1;
        boolean live = false;
        // positionUs starts at -9223372036854775807 (Long.MIN_VALUE + 1) and is what case 2 passes
        // on when no discontinuity position is computed. Case 7 compares durations against the
        // same value.
        long positionUs = -9223372036854775807L;
        switch (this.kind) {
            case 0:
                NativeAdManager manager = (NativeAdManager) this.first;
                ResultCallback resultCallback = (ResultCallback) this.second;
                ParamChecks.checkNotNullParam(manager, "this$0");
                // The callback gets TRUE only while timeoutHandler is non-null, and the handler
                // itself is left unchanged.
                if (manager.timeoutHandler != null) {
                    if (resultCallback != null) {
                        resultCallback.invoke(Boolean.TRUE);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                JobService jobService = (JobInfoSchedulerService) this.first;
                JobParameters jobParameters = (JobParameters) this.second;
                int serviceMarker = JobInfoSchedulerService.a;
                // Reports the job as done, with false as the reschedule request.
                jobService.jobFinished(jobParameters, false);
                return;
            case 2:
                PlayerCore player = (PlayerCore) this.first;
                PlaybackInfoUpdate update = (PlaybackInfoUpdate) this.second;
                // pendingAcks counts outstanding operations, and each update subtracts its acks.
                // Only the update that brings the count to zero is applied. For example, with 3
                // pending and an update acknowledging 2, the result is 1. That update's state is
                // then dropped, but the discontinuity and change reason recorded just below carry
                // over to a later update.
                int remainingAcks = player.pendingAcks -= update.operationAcks;
                if (update.hasDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason;
                    player.hasPendingDiscontinuity = true;
                }
                if (update.hasChangeReason) {
                    player.pendingChangeReason = update.changeReason;
                }
                if (remainingAcks == 0) {
                    MediaTimeline timeline = update.playbackState.timeline;
                    // Moving from a non-empty timeline to an empty one resets the masking index to
                    // -1 and the masking position to 0.
                    if (!player.playbackState.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingIndex = -1;
                        player.maskingPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        List timelines = Arrays.asList(((PlaylistTimeline) timeline).timelines);
                        // The playlist must hold one timeline per source holder, and this check
                        // runs before any holder is updated.
                        Conditions.check(timelines.size() == player.sourceHolders.size());
                        for (int index = 0; index < timelines.size(); index++) {
                            ((SourceHolder) player.sourceHolders.get(index)).timeline = (MediaTimeline) timelines.get(index);
                        }
                    }
                    if (player.hasPendingDiscontinuity) {
                        // A discontinuity is reported unless the new state stays in the same
                        // period at a requested position equal to the current position. flag 0
                        // means none.
                        if (update.playbackState.periodId.equals(player.playbackState.periodId) && update.playbackState.requestedPositionUs == player.playbackState.positionUs) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            // Empty timelines and ad periods use the requested position as is.
                            // Otherwise the period's windowOffsetUs is added: a request of
                            // 2,000,000 us with an offset of 500,000 us gives 2,500,000 us.
                            if (timeline.isEmpty() || update.playbackState.periodId.isAd()) {
                                positionUs = update.playbackState.requestedPositionUs;
                            } else {
                                PlaybackState state = update.playbackState;
                                PeriodId periodId = state.periodId;
                                long requestedPositionUs = state.requestedPositionUs;
                                // getPeriod fills the shared player.period object, whose offset is
                                // read on the next line.
                                timeline.getPeriod(periodId.uid, player.period);
                                positionUs = requestedPositionUs + player.period.windowOffsetUs;
                            }
                        }
                    } else {
                        flag = 0;
                    }
                    // The pending flag is cleared whether or not a discontinuity was found. flag
                    // and positionUs are then handed on together with the reasons gathered above.
                    player.hasPendingDiscontinuity = false;
                    player.updatePlaybackState(update.playbackState, 1, player.pendingChangeReason, false, flag != 0, player.pendingDiscontinuityReason, positionUs, -1, false);
                    return;
                }
                return;
            case 3:
                PlayerInternal playerInternal = (PlayerInternal) this.first;
                PlayerMessage message = (PlayerMessage) this.second;
                playerInternal.getClass();
                try {
                    if (false) {
                        throw (ExoPlaybackException) null;
                    }
                    // Waits for any thread that holds the message's lock.
                    synchronized (message) {
                    }
                    // markAsProcessed(true) sits in finally, so the message is marked even when
                    // handleMessage throws.
                    try {
                        message.target.handleMessage(message.type, message.payload);
                    } finally {
                        message.markAsProcessed(true);
                    }
                    return;
                } catch (ExoPlaybackException e) {
                    Logs.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            case 4:
                FormatHolder formatHolder = (FormatHolder) this.first;
                String str = (String) this.second;
                PlayerEventRelay relay = (PlayerEventRelay) formatHolder.target;
                int sdkLevel = Platform.sdkLevel;
                AnalyticsDispatcher dispatcher = (AnalyticsDispatcher) relay.player.analytics;
                EventStamp stamp = dispatcher.createEventStamp();
                dispatcher.dispatch(stamp, 1012, new StringEvent(stamp, str, 1));
                return;
            case 5:
                AudioTrack audioTrack = (AudioTrack) this.first;
                y0_2 releaseCondition = (y0_2) this.second;
                Object lock = AudioOutput.releaseLock;
                try {
                    audioTrack.flush();
                    audioTrack.release();
                    return;
                } finally {
                    releaseCondition.d();
                    synchronized (AudioOutput.releaseLock) {
                        // Here pendingReleaseCount is changed under releaseLock. The release that
                        // drops it to 0 shuts down the shared releaseExecutor and nulls it. With
                        // two tracks in flight, shutdown happens only after the second finishes.
                        int remaining = AudioOutput.pendingReleaseCount - 1;
                        AudioOutput.pendingReleaseCount = remaining;
                        if (remaining == 0) {
                            AudioOutput.releaseExecutor.shutdown();
                            AudioOutput.releaseExecutor = null;
                        }
                    }
                }
            case 6:
                DrmSessionHolder sessionHolder = (DrmSessionHolder) this.first;
                TrackFormat format = (TrackFormat) this.second;
                com.google.android.exoplayer2.drm.b_2 sessionManager = sessionHolder.sessionManager;
                // A session is acquired only when the manager's o field is non-zero and this
                // holder has not been released. Otherwise nothing happens.
                if (sessionManager.o != 0 && !sessionHolder.released) {
                    Looper looper = sessionManager.s;
                    // getClass() throws NullPointerException when looper is null, before any
                    // session is acquired.
                    looper.getClass();
                    sessionHolder.session = sessionManager.e(looper, sessionHolder.eventDispatcher, format, false);
                    // After acquiring, the holder is registered in the manager's m collection.
                    sessionHolder.sessionManager.m.add(sessionHolder);
                    return;
                }
                return;
            case 7:
                ProgressivePeriod progressivePeriod = (ProgressivePeriod) this.first;
                SeekIndex seekIndex = (SeekIndex) this.second;
                // When metadataHeaders is present, the stored seek index is a FixedSeekIndex built
                // with the unset duration value. durationUs below still comes from the seekIndex
                // that was passed in.
                progressivePeriod.seekIndex = progressivePeriod.metadataHeaders == null ? seekIndex : new FixedSeekIndex(-9223372036854775807L);
                progressivePeriod.durationUs = seekIndex.getDurationUs();
                // Live is set only when the length is not known and the seek index reports the
                // unset duration. dataType becomes 7 when live, else flag, which is 1 here.
                if (!progressivePeriod.lengthKnown && seekIndex.getDurationUs() == -9223372036854775807L) {
                    live = true;
                }
                progressivePeriod.live = live;
                progressivePeriod.dataType = live ? 7 : flag;
                progressivePeriod.listener.onSourceInfoRefreshed(progressivePeriod.durationUs, seekIndex.isSeekable(), progressivePeriod.live);
                // The listener hears every refresh, but finishPrepare runs only while prepared is
                // false.
                if (!progressivePeriod.prepared) {
                    progressivePeriod.finishPrepare();
                    return;
                }
                return;
            case 8:
                NetworkTypeTracker tracker = (NetworkTypeTracker) this.first;
                NetworkTypeListener networkListener = (NetworkTypeListener) this.second;
                int networkType;
                // Only the read of networkType holds tracker.lock. The listener is called after
                // the lock is released.
                synchronized (tracker.lock) {
                    networkType = tracker.networkType;
                }
                networkListener.onNetworkTypeChanged(networkType);
                return;
            case 9:
                VideoEventDispatcher videoDispatcher = (VideoEventDispatcher) this.first;
                String text = (String) this.second;
                VideoListener videoListener = videoDispatcher.listener;
                int sdkLevel2 = Platform.sdkLevel;
                // As in cases 4 and 11, the listener must be a PlayerEventRelay. The text goes to
                // its player's analytics as a StringEvent under code 1019 with last argument 0,
                // while case 4 uses code 1012 with 1.
                AnalyticsDispatcher dispatcher2 = (AnalyticsDispatcher) ((PlayerEventRelay) videoListener).player.analytics;
                EventStamp stamp2 = dispatcher2.createEventStamp();
                dispatcher2.dispatch(stamp2, 1019, new StringEvent(stamp2, text, 0));
                return;
            case 10:
                VideoEventDispatcher videoDispatcher2 = (VideoEventDispatcher) this.first;
                VideoDimensions dimensions = (VideoDimensions) this.second;
                VideoListener videoListener2 = videoDispatcher2.listener;
                int sdkLevel3 = Platform.sdkLevel;
                PlayerCore core = ((PlayerEventRelay) videoListener2).player;
                // The dimensions are stored on the player before listeners get event 25, so a
                // listener reading videoDimensions sees the new value.
                core.videoDimensions = dimensions;
                core.listeners.send(25, new ListenerEvent(dimensions, 25));
                return;
            case 11:
                VideoEventDispatcher videoDispatcher3 = (VideoEventDispatcher) this.first;
                Exception exception = (Exception) this.second;
                VideoListener videoListener3 = videoDispatcher3.listener;
                int sdkLevel4 = Platform.sdkLevel;
                AnalyticsDispatcher dispatcher3 = (AnalyticsDispatcher) ((PlayerEventRelay) videoListener3).player.analytics;
                EventStamp stamp3 = dispatcher3.createEventStamp();
                // The exception goes to analytics wrapped in an ErrorEvent under code 1030.
                dispatcher3.dispatch(stamp3, 1030, new ErrorEvent(stamp3, exception, 0));
                return;
            case 12:
                TextureSurfaceProvider surfaceProvider = (TextureSurfaceProvider) this.first;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.second;
                SurfaceTexture oldTexture = surfaceProvider.surfaceTexture;
                Surface oldSurface = surfaceProvider.surface;
                // The new Surface is built and stored first, and every listener's player is
                // switched to it. Only then are the old texture and surface released, so no player
                // is left pointing at a released one.
                Surface newSurface = new Surface(surfaceTexture);
                surfaceProvider.surfaceTexture = surfaceTexture;
                surfaceProvider.surface = newSurface;
                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
                // meanwhile do not break the loop.
                for (PlayerEventRelay surfaceListener : (CopyOnWriteArrayList<PlayerEventRelay>) surfaceProvider.listeners) {
                    surfaceListener.player.setVideoSurface(newSurface);
                }
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                    return;
                }
                return;
            case 13:
                com.google.android.material.datepicker.g_2 formatErrorTask = (com.google.android.material.datepicker.g_2) this.first;
                String pattern = (String) this.second;
                TextInputLayout textInputLayout = formatErrorTask.a;
                DateFormat dateFormat = formatErrorTask.b;
                Context context = textInputLayout.getContext();
                // The error text is three lines joined by newlines: the invalid-format message,
                // the expected pattern, and an example date formatted with dateFormat. Spaces in
                // both the pattern and the example are replaced with char 160.
                textInputLayout.setError(StringFormats.concat(context.getString(R.string.mtrl_picker_invalid_format), "\n", String.format(context.getString(R.string.mtrl_picker_invalid_format_use), pattern.replace(' ', (char) 160)), "\n", String.format(context.getString(R.string.mtrl_picker_invalid_format_example), dateFormat.format(new Date(g0_2.h().getTimeInMillis())).replace(' ', (char) 160))));
                formatErrorTask.a();
                return;
            case 14:
                SettableProvider settableProvider = (SettableProvider) this.first;
                ValueProvider valueProvider = (ValueProvider) this.second;
                // Any provider other than the EMPTY marker makes this throw, so a value can be
                // provided only once.
                if (settableProvider.provider != SettableProvider.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                ProviderHandler handler;
                // Taking and clearing the handler happens under the lock together with storing the
                // provider. onProvided is called after the lock is released.
                synchronized (settableProvider) {
                    handler = settableProvider.handler;
                    settableProvider.handler = null;
                    settableProvider.provider = valueProvider;
                }
                handler.onProvided(valueProvider);
                return;
            case 15:
                ProviderSet providerSet = (ProviderSet) this.first;
                ValueProvider valueProvider2 = (ValueProvider) this.second;
                synchronized (providerSet) {
                    // While values is null, providers are queued in pendingProviders. Once values
                    // is set, get() is called at once and its result is added. Both paths run
                    // under the providerSet lock.
                    if (providerSet.values == null) {
                        providerSet.pendingProviders.add(valueProvider2);
                    } else {
                        providerSet.values.add(valueProvider2.get());
                    }
                }
                return;
            case 17:
                ThreadSettings threadSettings = (ThreadSettings) this.first;
                Runnable task = (Runnable) this.second;
                // The priority and the optional StrictMode policy are applied to the current
                // thread before task runs, so they also affect anything later run on that thread.
                android.os.Process.setThreadPriority(threadSettings.priority);
                StrictMode.ThreadPolicy threadPolicy = threadSettings.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                task.run();
                return;
            case 18:
                Callable callable = (Callable) this.first;
                MultiplexListener multiplexListener = (MultiplexListener) this.second;
                // The callable's result completes the future. Any Exception it throws completes
                // the future exceptionally instead. Throwables that are not Exceptions propagate.
                try {
                    Object result = callable.call();
                    SettableResult future = (TaskFuture) multiplexListener.future;
                    int marker = TaskFuture.marker;
                    future.set(result);
                    return;
                } catch (Exception e2) {
                    SettableResult failedFuture = (TaskFuture) multiplexListener.future;
                    int failedMarker = TaskFuture.marker;
                    failedFuture.setException(e2);
                    return;
                }
            case 19:
                ReportSender reportSender = (ReportSender) this.first;
                CountDownLatch countDownLatch = (CountDownLatch) this.second;
                TransportClient transportClient = reportSender.transport;
                Priority priority = Priority.HIGHEST;
                // A non-null transport triggers an upload of its context at Priority.HIGHEST. A
                // null one fails the instanceof test and only logs, when the tag allows level 5
                // (WARN).
                if (transportClient instanceof TransportClient) {
                    RoutingContext routingContext = transportClient.transportContext.withPriority(priority);
                    TransportHub.getInstance().uploader.upload(routingContext, 1);
                } else {
                    String tag = SnackbarUtils.tag("ForcedSender");
                    if (Log.isLoggable(tag, 5)) {
                        Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transportClient));
                    }
                }
                // The latch is counted down after either branch, which releases a thread waiting
                // on it.
                countDownLatch.countDown();
                return;
            case 20:
                // Kinds 20 to 28 and default only forward first and second to static helpers.
                InMobiBanner.a((InMobiBanner) this.first, (Callback) this.second);
                return;
            case 21:
                com.inmobi.ads.controllers.a_2.a((com.inmobi.ads.controllers.a_2) this.first, (od_2) this.second);
                return;
            case 22:
                com.inmobi.ads.controllers.a_2.a((Context) this.first, (com.inmobi.ads.controllers.a_2) this.second);
                return;
            case 23:
                com.inmobi.ads.controllers.a_2.a((com.inmobi.ads.controllers.a_2) this.first, (JSONObject) this.second);
                return;
            case 24:
                a_2$e.a((u8_2) this.first, (com.inmobi.ads.controllers.a_2) this.second);
                return;
            case 25:
                com.inmobi.ads.controllers.b_2.a((com.inmobi.ads.controllers.b_2) this.first, (RelativeLayout) this.second);
                return;
            case 26:
                com.inmobi.ads.controllers.e_2.o((com.inmobi.ads.controllers.e_2) this.first, (byte[]) this.second);
                return;
            case 27:
                com.inmobi.ads.controllers.e_2.m((com.inmobi.ads.controllers.e_2) this.first, (AdMetaInfo) this.second);
                return;
            case 28:
                com.inmobi.ads.controllers.e_2.l((com.inmobi.ads.controllers.e_2) this.first, (com.inmobi.ads.banner.a_2) this.second);
                return;
            // Kind 16 and any value not listed above end up here.
            default:
                com.inmobi.ads.controllers.e_2.u((com.inmobi.ads.controllers.e_2) this.first, (od_2) this.second);
                return;
        }
    }
}
