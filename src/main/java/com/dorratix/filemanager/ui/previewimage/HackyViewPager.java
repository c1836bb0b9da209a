/*
 * A ViewPager whose touch interception catches IllegalArgumentException from the base
 * implementation and reports the event as not intercepted, so the gesture continues to the
 * children instead of crashing.
 */
package com.dorratix.filemanager.ui.previewimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class HackyViewPager extends ViewPager {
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
