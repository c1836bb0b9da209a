package com.dorratix.filemanager.ui.previewimage;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.callbacks.HiltActivityBase;

import c0.g_2;

import com.bumptech.glide.d_2;
import com.filemanager.systemfile.R;
import com.dorratix.filemanager.ui.intro.IntroClickListener;

import d0.c_2;

import ui.binding.ToolbarBinding;

import f2.a_2;

import li.e_2;

public final class PreviewImageActivity extends HiltActivityBase {
   public static final int $stable;
   public String cacheKey;

   public PreviewImageActivity() {
      super(12);
   }

   public final Toolbar getToolbar() {
      a_2 binding = this.binding;
      // The cast holds only while the binding is the ToolbarBinding that inflateBinding returns.
      return ((ToolbarBinding)binding).toolbar;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ActionBar actionBar = this.getSupportActionBar();
      // getSupportActionBar can return null, so each call is guarded.
      if (actionBar != null) {
         actionBar.m(true);
      }

      actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.n();
      }

      a_2 binding = this.binding;
      Toolbar toolbar = ((ToolbarBinding)binding).toolbar;
      Object lock = g_2.a;
      toolbar.setNavigationIcon(c_2.b(this, R.drawable.ic_back));
      toolbar.setNavigationOnClickListener(new IntroClickListener(this, 4));
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // A null key skips the call, so e is reached only when a cache key was set.
      String key = this.cacheKey;
      if (key != null) {
         e_2.b().e(key);
      }

   }

   // Binds the views by hand and reports the first required one that is missing.
   @Override
   public final a_2 inflateBinding() {
      // Inflated with no parent and not attached; the root is then cast to ConstraintLayout, so
      // the layout's root must be one.
      View view = this.getLayoutInflater().inflate(R.layout.activity_image_player, null, false);
      // Views are checked in order appBar, nav_host_fragment, toolbar. missingId is moved on
      // before each check, so the exception names the first one absent.
      int missingId = R.id.appBar;
      if (d_2.q(R.id.appBar, view) != null) {
         ConstraintLayout root = (ConstraintLayout)view;
         missingId = R.id.nav_host_fragment;
         if (d_2.q(R.id.nav_host_fragment, view) != null) {
            missingId = R.id.toolbar;
            Toolbar toolbar = (Toolbar)d_2.q(R.id.toolbar, view);
            if (toolbar != null) {
               return new ToolbarBinding(root, toolbar);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   static {
      $stable = 0;
   }
}
