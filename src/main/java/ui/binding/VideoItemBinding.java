/*
 * Holds a video item's views from one of two layouts, told apart by variant. The constructor
 * taking a CheckBox stores it in auxView and takes a plain View for viewPlaying. The other
 * constructor stores an ImageView in auxView and a LottieAnimationView in viewPlaying. Both
 * constructors fill the remaining fields the same way, and the root getters return rootView
 * whatever the variant.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dorratix.filemanager.custom.CustomImageViewRounded;

public final class VideoItemBinding implements ViewBinding {
  // 0 when built with an image and a playing animation, 1 when built with a check box.
  public final int variant;

  public final ConstraintLayout rootView;

  /**
   * Typed as View so it can hold either the CheckBox or the ImageView. Cast it according to
   * variant before calling type-specific methods.
   */
  public final View auxView;

  public final FrameLayout frame;

  public final ImageView imgPlay;

  public final ImageView imgStar;

  public final CustomImageViewRounded imgThumbnail;

  public final TextView tvDuration;

  public final TextView tvTitle;

  /**
   * A LottieAnimationView in variant 0 and a plain View in variant 1, so animation calls need a
   * variant 0 binding.
   */
  public final View viewPlaying;

  /**
   * The parameter order differs from the other constructor: here the check box comes second,
   * before frame.
   */
  public VideoItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox auxView,
                          @NonNull FrameLayout frame, @NonNull ImageView imgPlay,
                          @NonNull ImageView imgStar,
                          @NonNull CustomImageViewRounded imgThumbnail,
                          @NonNull TextView tvDuration, @NonNull TextView tvTitle,
                          @NonNull View viewPlaying) {
    this.variant = 1;
    this.rootView = rootView;
    this.auxView = auxView;
    this.frame = frame;
    this.imgPlay = imgPlay;
    this.imgStar = imgStar;
    this.imgThumbnail = imgThumbnail;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
    this.viewPlaying = viewPlaying;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  @Override
  @NonNull
  public final View getRoot() {
    switch (variant) {
      case 0:
        return getRootLayout();
      default:
        return getRootLayout();
    }
  }

  /**
   * Here auxView comes after imgStar, and viewPlaying comes before the two texts. Swapping
   * arguments of the same type would still compile but would bind the wrong views.
   */
  public VideoItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frame,
                          @NonNull ImageView imgPlay, @NonNull ImageView imgStar,
                          @NonNull ImageView auxView,
                          @NonNull CustomImageViewRounded imgThumbnail,
                          @NonNull LottieAnimationView viewPlaying,
                          @NonNull TextView tvDuration, @NonNull TextView tvTitle) {
    this.variant = 0;
    this.rootView = rootView;
    this.frame = frame;
    this.imgPlay = imgPlay;
    this.imgStar = imgStar;
    this.auxView = auxView;
    this.imgThumbnail = imgThumbnail;
    this.viewPlaying = viewPlaying;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
  }
}
