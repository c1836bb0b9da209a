/*
 * Hosts the image preview screen on a toolbar binding. inflateBinding inflates
 * activity_image_player and checks that the app bar, nav host fragment and toolbar exist before
 * building the binding. onCreate turns the toolbar into a back button, and onDestroy posts
 * cacheKey to the default EventBus when it is set. getLoadingMoveLayout looks up the progress
 * overlay in the same inflated layout each time it is called.
 */
package com.dorratix.filemanager.ui.previewimage;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import app.callbacks.HiltActivityBase;

import com.filemanager.systemfile.R;
import com.dorratix.filemanager.ui.intro.ScreenClickListener;

import ui.binding.ProgressDialogBinding;
import ui.binding.ToolbarBinding;

import org.greenrobot.eventbus.EventBus;

public final class PreviewImageActivity extends HiltActivityBase<ToolbarBinding> {
   public static final int $stable;
   public String cacheKey;

   public PreviewImageActivity() {
      super(12);
   }

   public final Toolbar getToolbar() {
      return this.binding.toolbar;
   }

   /**
    * The copy/move/trash progress overlay included in activity_image_player.
    */
   public final ProgressDialogBinding getLoadingMoveLayout() {
      return ProgressDialogBinding.bind(this.binding.getRoot().findViewById(R.id.loadingMove));
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // getSupportActionBar can return null, so the up arrow is enabled only when an action bar is
      // present.
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

      Toolbar toolbar = this.binding.toolbar;
      toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_back));
      toolbar.setNavigationOnClickListener(new ScreenClickListener(this, 4));
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // A null key skips the call, so the event is posted only when a cache key was set.
      String key = this.cacheKey;
      if (key != null) {
         EventBus.getDefault().post(key);
      }

   }

   // Binds the views by hand and reports the first required one that is missing.
   @Override
   public final ToolbarBinding inflateBinding() {
      // Inflated with no parent and attachToRoot false, so the layout root itself is returned and
      // can later be cast to ConstraintLayout.
      View view = this.getLayoutInflater().inflate(R.layout.activity_image_player, null, false);
      // missingId is moved forward before each check, so a failing check reports that view; e.g.
      // with the app bar present but the toolbar absent, missingId ends as R.id.toolbar.
      int missingId = R.id.appBar;
      if (ViewBindings.findChildViewById(view, R.id.appBar) != null) {
         ConstraintLayout root = (ConstraintLayout)view;
         missingId = R.id.nav_host_fragment;
         if (ViewBindings.findChildViewById(view, R.id.nav_host_fragment) != null) {
            missingId = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbar != null) {
               return new ToolbarBinding(root, toolbar);
            }
         }
      }

      // getResourceName yields the package:type/entry form, which goes into the exception message.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   static {
      $stable = 0;
   }
}
