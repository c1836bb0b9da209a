package com.dorratix.filemanager.ui.previewimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import g2.g_2;

public final class HackyViewPager extends g_2 {
   public HackyViewPager(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   public final boolean onInterceptTouchEvent(MotionEvent ev) {
      boolean intercepted = false;
      try {
         intercepted = super.onInterceptTouchEvent(ev);
      } catch (IllegalArgumentException e) {
         // Swallowed: the event is then simply not intercepted.
      }

      return intercepted;
   }
}
