/*
 * Dispatches clicks of the image preview buttons to work on a PreviewImageFragment, picking the
 * branch from an id fixed at construction. Ids 0 to 3 each have their own branch, and any other id
 * takes the default one, which opens a WALL_PAPER confirm dialog. Every branch reads what it needs
 * from the fragment: its context, its path field or callback objects built around it.
 */
package com.dorratix.filemanager.ui.previewimage;

import app.filemanager.util.b_2;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.e_2;
import com.dorratix.filemanager.enums.ConfirmEnum;

import ui.dialog.ConfirmDialog;

import dialogs.FileDetailsDialog;
import app.dialogs.MoveToTrashDialog;

import java.io.File;

import util.MathUtils;

// Handles the clicks of the image preview buttons, chosen by the action id.
public final class PreviewImageClickListener implements View.OnClickListener {
   /**
    * Values 0 to 3 select a specific branch in onClick; any other value, negative included, falls
    * to the default.
    */
   public final int action;
   public final PreviewImageFragment fragment;

   public PreviewImageClickListener(PreviewImageFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0: {
         PreviewImageFragment fragment = this.fragment;
         int stable = PreviewImageFragment.$stable;
         // The callback is not run directly but passed to the fragment's action handler.
         fragment.getActionHandler().runAction(new PreviewImageFragment$initListener$1$1(fragment));
         return;
      }
      case 1: {
         PreviewImageFragment fragment = this.fragment;
         int stable = PreviewImageFragment.$stable;
         Context context = fragment.requireContext();
         String path = fragment.path;
         // The path field is turned into a File here and in the details branch; a null path makes
         // the File constructor throw NullPointerException.
         e_2.m(context, "", b_2.E(new File(path)));
         return;
      }
      case 2: {
         PreviewImageFragment fragment = this.fragment;
         int stable = PreviewImageFragment.$stable;
         Context context = fragment.requireContext();
         String path = fragment.path;
         File file = new File(path);
         new FileDetailsDialog(context, file).show();
         return;
      }
      case 3: {
         PreviewImageFragment fragment = this.fragment;
         int stable = PreviewImageFragment.$stable;
         Context context = fragment.requireContext();
         PreviewImageFragment$showDialogMoveTrash$dialog$1 callback = new PreviewImageFragment$showDialogMoveTrash$dialog$1(fragment);
         new MoveToTrashDialog(1, context, callback).show();
         return;
      }
      default: {
         PreviewImageFragment fragment = this.fragment;
         int stable = PreviewImageFragment.$stable;
         ConfirmEnum confirmType = ConfirmEnum.WALL_PAPER;
         PreviewImageFragment$initListener$2$4$1 callback = new PreviewImageFragment$initListener$2$4$1(fragment);
         MathUtils.showDialog(new ConfirmDialog(confirmType, callback), fragment);
         return;
      }
      }
   }
}
