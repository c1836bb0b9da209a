package com.dorratix.filemanager.ui.previewvideo;

import app.filemanager.util.b_2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.bumptech.glide.e_2;
import com.filemanager.systemfile.R;

import app.dialogs.MoveToTrashDialog;
import app.dialogs.SpeedPreviewDialog;

import g7.f0_2;
import g7.t_2;

import java.io.File;
import java.util.List;

import app.preview.QuietDismissListener;

// Handles the clicks of the video preview buttons, chosen by the action id; the
// last id closes the preview activity.
public final class PreviewVideoClickListener implements View.OnClickListener {
   public final int action;
   /**
    * owner must be a PreviewVideoFragment for ids 0 to 12 and a PreviewVideoActivity for any other
    * id. A wrong pairing throws ClassCastException on click.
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
         PreviewVideoFragment fragment = (PreviewVideoFragment)this.owner;
         int stable = PreviewVideoFragment.$stable;
         fragment.getActionHandler().runAction(new PreviewVideoFragment$initListener$1$1(fragment));
         return;
      }
      case 1: {
         PreviewVideoFragment fragment = (PreviewVideoFragment)this.owner;
         int stable = PreviewVideoFragment.$stable;
         Context context = fragment.requireContext();
         PreviewVideoFragment$initListener$2$1$dialog$1 callback = new PreviewVideoFragment$initListener$2$1$dialog$1(fragment);
         float speed = fragment.playbackSpeed;
         Dialog speedDialog = new SpeedPreviewDialog(context, callback, speed);
         speedDialog.show();
         // The dismiss listener is attached after show().
         speedDialog.setOnDismissListener(new QuietDismissListener());
         return;
      }
      case 2: {
         PreviewVideoFragment fragment = (PreviewVideoFragment)this.owner;
         int stable = PreviewVideoFragment.$stable;
         Context context = fragment.requireContext();
         // path must be non-null, since new File(null) throws NullPointerException.
         String path = fragment.path;
         List files = b_2.E(new File(path));
         String title = fragment.getString(R.string.share_file);
         e_2.m(context, title, files);
         return;
      }
      case 3: {
         PreviewVideoFragment fragment = (PreviewVideoFragment)this.owner;
         int stable = PreviewVideoFragment.$stable;
         // The flag is set even when the dialog is null and nothing is shown.
         fragment.isDialogShown = true;
         Dialog fragmentDialog = fragment.dialog;
         if (fragmentDialog != null) {
            fragmentDialog.show();
         }
         return;
      }
      case 4: {
         PreviewVideoFragment fragment = (PreviewVideoFragment)this.owner;
         int stable = PreviewVideoFragment.$stable;
         Context context = fragment.requireContext();
         PreviewVideoFragment$showDialogMoveTrash$dialog$1 callback = new PreviewVideoFragment$showDialogMoveTrash$dialog$1(fragment);
         new MoveToTrashDialog(1, context, callback).show();
         return;
      }
      case 5: {
         PreviewVideoFragment fragment = (PreviewVideoFragment)this.owner;
         int stable = PreviewVideoFragment.$stable;
         t_2 player = fragment.controller;
         if (player != null) {
            Long position = ((f0_2)player).A();
            // No lower bound is applied here. From a position of 4000 the value passed is 4000 -
            // 10000 = -6000. A() returns a Long that is unboxed, so a null would throw.
            long newPosition = position - 10000;
            ((g7.e_2)player).l(5, newPosition);
         }
         return;
      }
      case 6: {
         PreviewVideoFragment fragment = (PreviewVideoFragment)this.owner;
         int stable = PreviewVideoFragment.$stable;
         t_2 player = fragment.controller;
         if (player != null) {
            Long position = ((f0_2)player).A();
            // No upper bound is applied here. From 95000 the value passed is 105000, whatever the
            // length.
            long newPosition = position + 10000;
            ((g7.e_2)player).l(5, newPosition);
         }
         return;
      }
      case 7: {
         PreviewVideoFragment fragment = (PreviewVideoFragment)this.owner;
         int stable = PreviewVideoFragment.$stable;
         t_2 player = fragment.controller;
         // If h() is true, T(false) is called, otherwise T(true). The controller is read again
         // before the call, and a null controller does nothing.
         if (player != null && ((g7.e_2)player).h()) {
            t_2 current = fragment.controller;
            if (current != null) {
               ((f0_2)current).T(false);
            }
         } else {
            t_2 current = fragment.controller;
            if (current != null) {
               ((f0_2)current).T(true);
            }
         }
         return;
      }
      case 8: {
         PreviewVideoFragment fragment = (PreviewVideoFragment)this.owner;
         int stable = PreviewVideoFragment.$stable;
         fragment.handleControlClick();
         return;
      }
      case 9: {
         PreviewVideoFragment fragment = (PreviewVideoFragment)this.owner;
         int stable = PreviewVideoFragment.$stable;
         fragment.handleToggleClick();
         return;
      }
      // Ids 10 and 11 repeat the seeks of 5 and 6, and 12 repeats 9. Changes to one must be
      // mirrored in its twin.
      case 10: {
         PreviewVideoFragment fragment = (PreviewVideoFragment)this.owner;
         int stable = PreviewVideoFragment.$stable;
         t_2 player = fragment.controller;
         if (player != null) {
            Long position = ((f0_2)player).A();
            long newPosition = position - 10000;
            ((g7.e_2)player).l(5, newPosition);
         }
         return;
      }
      case 11: {
         PreviewVideoFragment fragment = (PreviewVideoFragment)this.owner;
         int stable = PreviewVideoFragment.$stable;
         t_2 player = fragment.controller;
         if (player != null) {
            Long position = ((f0_2)player).A();
            long newPosition = position + 10000;
            ((g7.e_2)player).l(5, newPosition);
         }
         return;
      }
      case 12: {
         PreviewVideoFragment fragment = (PreviewVideoFragment)this.owner;
         int stable = PreviewVideoFragment.$stable;
         fragment.handleToggleClick();
         return;
      }
      // Every id outside 0 to 12 finishes the activity, so new fragment actions need their own
      // case.
      default: {
         Activity activity = (PreviewVideoActivity)this.owner;
         int stable = PreviewVideoActivity.$stable;
         activity.finish();
         return;
      }
      }
   }
}
