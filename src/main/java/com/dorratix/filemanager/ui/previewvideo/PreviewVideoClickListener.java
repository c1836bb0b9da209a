/*
 * Dispatches clicks of the video preview controls by an id fixed at construction. Ids 0 to 12 cast
 * the owner to PreviewVideoFragment and any other id casts it to PreviewVideoActivity, so an owner
 * of the wrong kind fails with ClassCastException only when clicked. Fragment branches close the
 * activity, open the speed picker, share the file, show the fragment's dialog, confirm a move to
 * trash, or act on the ExoPlayer from getController; when that controller is null the click does
 * nothing. Ids 5 and 10 both rewind, 6 and 11 both skip ahead, and 9 and 12 both call
 * handleToggleClick.
 */
package com.dorratix.filemanager.ui.previewvideo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import share.ShareUtils;
import com.filemanager.systemfile.R;

import app.dialogs.MoveToTrashDialog;
import app.dialogs.SpeedPreviewDialog;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;

import kotlin.Unit;

import java.io.File;
import java.util.Collections;
import java.util.List;

import app.preview.QuietDismissListener;

// Handles the clicks of the video preview buttons, chosen by the action id; the
// last id closes the preview activity.
public final class PreviewVideoClickListener implements View.OnClickListener {
   public final int action;
   /**
    * Held as Object; onClick casts it according to action, to the fragment or to the activity.
    */
   public final Object owner;

   public PreviewVideoClickListener(Object owner, int action) {
      this.action = action;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0: {
         // Closes the preview.
         PreviewVideoFragment fragment = (PreviewVideoFragment)this.owner;
         fragment.requireActivity().finish();
         return;
      }
      case 1: {
         PreviewVideoFragment fragment = (PreviewVideoFragment)this.owner;
         Context context = fragment.requireContext();
         // The speed picked in the dialog is passed to applySpeed; the lambda returns
         // Unit.INSTANCE as Kotlin's Function1 requires.
         kotlin.jvm.functions.Function1<Float, Unit> callback = picked -> {
            fragment.applySpeed(picked);
            return Unit.INSTANCE;
         };
         float speed = fragment.getPlaybackSpeed();
         Dialog speedDialog = new SpeedPreviewDialog(context, callback, speed);
         speedDialog.show();
         // Set after show(); setOnDismissListener replaces any dismiss listener the dialog held
         // before.
         speedDialog.setOnDismissListener(new QuietDismissListener());
         return;
      }
      case 2: {
         PreviewVideoFragment fragment = (PreviewVideoFragment)this.owner;
         Context context = fragment.requireContext();
         String path = fragment.getPath();
         // shareFiles takes a list, so the single video is wrapped in a one-element immutable
         // list.
         List files = Collections.singletonList(new File(path));
         String title = fragment.getString(R.string.share_file);
         ShareUtils.shareFiles(context, title, files);
         return;
      }
      case 3: {
         PreviewVideoFragment fragment = (PreviewVideoFragment)this.owner;
         // The flag is set before the dialog is looked up, so it stays true even when getDialog
         // returns null and nothing is shown.
         fragment.setShowingDialog(true);
         Dialog fragmentDialog = fragment.getDialog();
         if (fragmentDialog != null) {
            fragmentDialog.show();
         }
         return;
      }
      case 4: {
         PreviewVideoFragment fragment = (PreviewVideoFragment)this.owner;
         Context context = fragment.requireContext();
         new MoveToTrashDialog(1, context, () -> {
            // moveToTrash runs only from the dialog's callback, not directly on this click.
            fragment.moveToTrash();
            return Unit.INSTANCE;
         }).show();
         return;
      }
      case 5: {
         PreviewVideoFragment fragment = (PreviewVideoFragment)this.owner;
         ExoPlayer player = fragment.getController();
         if (player != null) {
            // Positions are in milliseconds, so 10000 is a 10 s step; e.g. at 4000 ms the target
            // max(0, -6000) becomes 0.
            long position = player.getCurrentPosition();
            // Clamped at the start of the video.
            long newPosition = Math.max(0L, position - 10000);
            player.seekTo(newPosition);
         }
         return;
      }
      case 6: {
         PreviewVideoFragment fragment = (PreviewVideoFragment)this.owner;
         ExoPlayer player = fragment.getController();
         if (player != null) {
            long position = player.getCurrentPosition();
            // e.g. at 55000 ms in a 60000 ms video the 65000 target is cut to 60000; when the
            // duration is C.TIME_UNSET the sum is used as is.
            long newPosition = position + 10000;
            // Clamped at the end of the video when its length is known.
            long duration = player.getDuration();
            if (duration != C.TIME_UNSET) {
               newPosition = Math.min(duration, newPosition);
            }
            player.seekTo(newPosition);
         }
         return;
      }
      case 7: {
         PreviewVideoFragment fragment = (PreviewVideoFragment)this.owner;
         ExoPlayer player = fragment.getController();
         // A playing video is paused, anything else is started. The controller is read again
         // before the call, and a null controller does nothing.
         if (player != null && player.isPlaying()) {
            ExoPlayer current = fragment.getController();
            if (current != null) {
               current.setPlayWhenReady(false);
            }
         } else {
            ExoPlayer current = fragment.getController();
            if (current != null) {
               current.setPlayWhenReady(true);
            }
         }
         return;
      }
      case 8: {
         PreviewVideoFragment fragment = (PreviewVideoFragment)this.owner;
         fragment.handleControlClick();
         return;
      }
      case 9: {
         PreviewVideoFragment fragment = (PreviewVideoFragment)this.owner;
         fragment.handleToggleClick();
         return;
      }
      case 10: {
         PreviewVideoFragment fragment = (PreviewVideoFragment)this.owner;
         // Same 10 s rewind, clamped at 0, as id 5.
         ExoPlayer player = fragment.getController();
         if (player != null) {
            long position = player.getCurrentPosition();
            // Clamped at the start of the video.
            long newPosition = Math.max(0L, position - 10000);
            player.seekTo(newPosition);
         }
         return;
      }
      case 11: {
         PreviewVideoFragment fragment = (PreviewVideoFragment)this.owner;
         // Same forward step and clamping as id 6.
         ExoPlayer player = fragment.getController();
         if (player != null) {
            long position = player.getCurrentPosition();
            long newPosition = position + 10000;
            // Clamped at the end of the video when its length is known.
            long duration = player.getDuration();
            if (duration != C.TIME_UNSET) {
               newPosition = Math.min(duration, newPosition);
            }
            player.seekTo(newPosition);
         }
         return;
      }
      case 12: {
         PreviewVideoFragment fragment = (PreviewVideoFragment)this.owner;
         // Same handler as id 9.
         fragment.handleToggleClick();
         return;
      }
      default: {
         // Reached for any id outside 0 to 12, including negatives, and needs the owner to be a
         // PreviewVideoActivity.
         Activity activity = (PreviewVideoActivity)this.owner;
         activity.finish();
         return;
      }
      }
   }
}
