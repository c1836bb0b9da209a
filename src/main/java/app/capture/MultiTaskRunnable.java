/*
 * Holds one object and an opcode, and on run casts the object to the type that opcode expects and
 * performs a single action on it. The actions are static calls into ad SDK classes, flag updates
 * on the app's ad-hosting activity and fragment, a seek bar refresh in the audio player, and
 * executor, job and scheduled-action triggers. Because target is typed Object, the opcode and the
 * object's class must agree, or the cast throws ClassCastException when the task runs. Opcodes 14
 * and above, and negatives, reach the default ScheduledAction branch.
 */
package app.capture;

import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.ProgressBar;

import com.inmobi.media.ub_2;
import com.inmobi.media.v4_2;
import com.inmobi.media.we_2;
import com.inmobi.media.y1_2;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.inmobi.unifiedId.InMobiUserDataModel;
import com.dorratix.filemanager.base.activities.BaseAdsActivity;
import com.dorratix.filemanager.base.fragment.BaseAdsFragment;
import com.dorratix.filemanager.ui.playeraudio.PlayAudioFragment;
import com.vungle.ads.BaseAd;
import com.vungle.ads.internal.VungleInitializer;
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;

import java.util.ArrayList;

import jobs.BackgroundJob;

import sdk.ExecutorTasks;
import sdk.InitCallback;

import support.ScheduledAction;

import ui.binding.PlayAudioBinding;

import app.player.PlayerConnection;

public final class MultiTaskRunnable implements Runnable {
    public final int opcode;
    public final Object target;

    public MultiTaskRunnable(Object obj, int i) {
        this.opcode = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.opcode) {
            case 0:
                ub_2.a((ub_2) this.target);
                return;
            case 1:
                v4_2.a((v4_2) this.target);
                return;
            case 2:
                we_2.a((we_2) this.target);
                return;
            case 3:
                y1_2.a((y1_2) this.target);
                return;
            case 4:
                InMobiUnifiedIdService.a((InMobiUserDataModel) this.target);
                return;
            case 5:
                InMobiUnifiedIdService.b((InMobiUnifiedIdInterface) this.target);
                return;
            case 6:
                BaseAdsActivity baseAdsActivity = (BaseAdsActivity) this.target;
                // This branch only sets adsEnabled to true on the activity and calls nothing else.
                baseAdsActivity.adsEnabled = true;
                return;
            case 7:
                BaseAdsFragment baseAdsFragment = (BaseAdsFragment) this.target;
                // Likewise only marks the fragment's isFirstLoad as true, with no other side
                // effect.
                baseAdsFragment.isFirstLoad = true;
                return;
            case 8:
                PlayAudioFragment playAudioFragment = (PlayAudioFragment) this.target;
                ArrayList arrayList = PlayAudioFragment.pathList;
                // i3 starts at 1, so the seek bar shows position 1 when there is no player
                // connection, no media controller or no playback state.
                int i3 = 1;
                // When getPathChanged reports true, the bar is reset to 0 instead of reading any
                // player position.
                if (playAudioFragment.getPathChanged()) {
                    androidx.viewbinding.ViewBinding viewBinding = playAudioFragment.getBinding();
                    ((PlayAudioBinding) viewBinding).seekbar.setProgress(0);
                } else {
                    androidx.viewbinding.ViewBinding viewBinding2 = playAudioFragment.getBinding();
                    ProgressBar progressBar = ((PlayAudioBinding) viewBinding2).seekbar;
                    // The connection instance, its mediaController and the playback state are
                    // null-checked in turn, and any missing link keeps the default of 1; for
                    // example, a state reporting position 42000 sets progress to 42000.
                    PlayerConnection playerConnection = PlayerConnection.instance;
                    if (playerConnection != null) {
                        MediaControllerCompat mediaController = playerConnection.mediaController;
                        if (mediaController != null) {
                            PlaybackStateCompat v = mediaController.getPlaybackState();
                            if (v != null) {
                                // The long position is cast to int, so values outside the int
                                // range wrap.
                                i3 = (int) v.getPosition();
                            }
                        }
                    }
                    progressBar.setProgress(i3);
                }
                return;
            case 9:
                // Opcodes 9 to 13 each pass the target to a single static routine on the executor,
                // ad, initializer, job or session class respectively.
                ExecutorTasks.runPending((VungleThreadPoolExecutor) this.target);
                return;
            case 10:
                BaseAd.b((BaseAd) this.target);
                return;
            case 11:
                VungleInitializer.a((InitCallback) this.target);
                return;
            case 12:
                BackgroundJob.execute((BackgroundJob) this.target);
                return;
            case 13:
                com.vungle.ads.internal.session.a_2.a((com.vungle.ads.internal.session.a_2) this.target);
                return;
            default:
                ScheduledAction.trigger((ScheduledAction) this.target);
                return;
        }
    }
}
