/*
 * Holds the views of a category item, built either from the grid item layout through inflate or
 * inflateGrid, or from the list item layout through inflateList. Each inflate method inflates its
 * layout without attaching it to the parent, then checks its required ids one by one. The first id
 * whose lookup yields null leaves the labeled block and throws a NullPointerException naming that
 * id's resource name. When every view is found, the matching constructor sets variant and fills
 * the fields, leaving null the fields the other layout lacks.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.filemanager.systemfile.R;
import com.dorratix.filemanager.custom.CustomImageViewRounded;

// Binds either the grid item layout (variant 0) or the list item layout (variant 1). The list
// layout's views are stored in the same fields, in the order of the list constructor.
public final class CategoryViewBinding implements ViewBinding {
  /**
   * Set only by the constructors: 0 from the grid constructor and 1 from the list constructor.
   * Both root getters return rootView for either value.
   */
  public final int variant;

  public final ConstraintLayout rootView;

  public final CheckBox checkBox;

  public final FrameLayout frame;

  public final ImageView imgCard;

  /**
   * Null in a list row, because only the grid constructor receives a play icon.
   */
  public final ImageView imgPlay;

  public final ImageView imgStar;

  /**
   * Typed as View so it can hold the grid's ImageView or the list's CustomImageViewRounded.
   */
  public final View imgThumbnail;

  public final LottieAnimationView lottiePLaying;

  /**
   * Null in a list row, because the list constructor has no duration view to store.
   */
  public final TextView tvDuration;

  public final TextView tvFileName;

  public final TextView tvOriginal;

  /**
   * A TextView in both layouts. In a list row it is the same object as tvSizeTime, so code that
   * writes tvSize reaches the size text of either layout.
   */
  public final View tvSize;

  /**
   * In a list row this holds the view found under R.id.view, not R.id.viewVideo.
   */
  public final View viewVideo;

  /** List rows only; null in the grid cell. */
  public final ImageView imgMore;

  /** List rows only; null in the grid cell. */
  public final TextView tvSizeTime;

  /** List rows only; null in the grid cell. */
  public final FrameLayout frameLayout;

  /**
   * Called by inflate once all twelve grid views are found. It fixes variant at 0 and sets the
   * three list-only fields to null.
   */
  public CategoryViewBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
                             @NonNull FrameLayout frame, @NonNull ImageView imgCard,
                             @NonNull ImageView imgPlay, @NonNull ImageView imgStar,
                             @NonNull ImageView imgThumbnail,
                             @NonNull LottieAnimationView lottiePLaying,
                             @NonNull TextView tvDuration, @NonNull TextView tvFileName,
                             @NonNull TextView tvOriginal, @NonNull TextView tvSize,
                             @NonNull View viewVideo) {
    this.variant = 0;
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.frame = frame;
    this.imgCard = imgCard;
    this.imgPlay = imgPlay;
    this.imgStar = imgStar;
    this.imgThumbnail = imgThumbnail;
    this.lottiePLaying = lottiePLaying;
    this.tvDuration = tvDuration;
    this.tvFileName = tvFileName;
    this.tvOriginal = tvOriginal;
    this.tvSize = tvSize;
    this.viewVideo = viewVideo;
    this.imgMore = null;
    this.tvSizeTime = null;
    this.frameLayout = null;
  }

  /**
   * Called by inflateList with the twelve list views. It fixes variant at 1 and stores the size
   * text in two fields.
   */
  public CategoryViewBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
                             @NonNull FrameLayout frame, @NonNull FrameLayout frameLayout,
                             @NonNull ImageView imgCard, @NonNull ImageView imgMore,
                             @NonNull ImageView imgStar,
                             @NonNull CustomImageViewRounded imgThumbnail,
                             @NonNull LottieAnimationView lottiePLaying,
                             @NonNull TextView tvFileName, @NonNull TextView tvOriginal,
                             @NonNull TextView tvSizeTime, @NonNull View view) {
    this.variant = 1;
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.frame = frame;
    // The list row has no play icon or duration; its extra views have their own fields.
    this.frameLayout = frameLayout;
    this.imgThumbnail = imgThumbnail;
    this.imgCard = imgCard;
    this.imgMore = imgMore;
    this.imgPlay = null;
    this.imgStar = imgStar;
    // Aliased so that the grid-facing field tvSize also works for list rows; tvSizeTime refers to
    // the same TextView.
    this.tvSize = tvSizeTime;
    this.tvSizeTime = tvSizeTime;
    this.lottiePLaying = lottiePLaying;
    this.tvDuration = null;
    this.tvFileName = tvFileName;
    this.tvOriginal = tvOriginal;
    // The list layout's view found under R.id.view fills the viewVideo slot.
    this.viewVideo = view;
  }

  @NonNull
  public final TextView getFileNameText() {
    return tvFileName;
  }

  @NonNull
  public final TextView getOriginalText() {
    return tvOriginal;
  }

  /**
   * Returns imgMore, so the result is null for a grid binding (variant 0) and non-null for a list
   * binding (variant 1).
   */
  @Nullable
  public final ImageView getImgAction() {
    return imgMore;
  }

  @NonNull
  public final CheckBox getCheckbox() {
    return checkBox;
  }

  /**
   * Same result as inflate: the grid layout, variant 0, with the root not attached to parent.
   */
  @NonNull
  public static CategoryViewBinding inflateGrid(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent);
  }

  /**
   * Both branches return rootView, so variant never changes the result. The root is a
   * ConstraintLayout in either layout because each inflate method casts it before construction.
   */
  @NonNull
  public final ConstraintLayout getRootLayout() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  /**
   * Delegates to getRootLayout in every case, widening the ConstraintLayout to View for the
   * ViewBinding interface.
   */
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
   * Inflates item_category_view_grid with attachToRoot false, so parent only supplies layout
   * parameters and the root is not added to it. Ids are checked in a fixed order and id always
   * holds the one under test. For example, if imgPlay is absent, checking stops right after
   * imgCard is found, and the message ends with the resource name of R.id.imgPlay.
   */
  @NonNull
  public static CategoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_category_view_grid, parent, false);
    int id;
    // A break out of this labeled block skips the return and falls through to the throw, with id
    // still set to the view that was not found.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkBox = (CheckBox) com.bumptech.glide.d_2.q(id, rootView);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = (FrameLayout) com.bumptech.glide.d_2.q(id, rootView);
      if (frame == null) {
        break missingId;
      }

      id = R.id.imgCard;
      ImageView imgCard = (ImageView) com.bumptech.glide.d_2.q(id, rootView);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      ImageView imgPlay = (ImageView) com.bumptech.glide.d_2.q(id, rootView);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.imgStar;
      ImageView imgStar = (ImageView) com.bumptech.glide.d_2.q(id, rootView);
      if (imgStar == null) {
        break missingId;
      }

      id = R.id.imgThumbnail;
      ImageView imgThumbnail = (ImageView) com.bumptech.glide.d_2.q(id, rootView);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.lottiePLaying;
      LottieAnimationView lottiePLaying =
          (LottieAnimationView) com.bumptech.glide.d_2.q(id, rootView);
      if (lottiePLaying == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = (TextView) com.bumptech.glide.d_2.q(id, rootView);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = (TextView) com.bumptech.glide.d_2.q(id, rootView);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvOriginal;
      TextView tvOriginal = (TextView) com.bumptech.glide.d_2.q(id, rootView);
      if (tvOriginal == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = (TextView) com.bumptech.glide.d_2.q(id, rootView);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.viewVideo;
      View viewVideo = com.bumptech.glide.d_2.q(id, rootView);
      if (viewVideo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A layout with another root type fails here with
      // ClassCastException rather than the missing-view message.
      return new CategoryViewBinding((ConstraintLayout) rootView, checkBox, frame, imgCard, imgPlay,
          imgStar, imgThumbnail, lottiePLaying, tvDuration, tvFileName, tvOriginal, tvSize,
          viewVideo);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CategoryViewBinding inflateList(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Mirrors inflate for item_category_view_list. It checks frameLayout, imgMore, tvSizeTime and
    // view in place of imgPlay, tvDuration, tvSize and viewVideo, and then calls the list
    // constructor.
    View rootView = inflater.inflate(R.layout.item_category_view_list, parent, false);
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkBox = (CheckBox) com.bumptech.glide.d_2.q(id, rootView);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = (FrameLayout) com.bumptech.glide.d_2.q(id, rootView);
      if (frame == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) com.bumptech.glide.d_2.q(id, rootView);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imgCard;
      ImageView imgCard = (ImageView) com.bumptech.glide.d_2.q(id, rootView);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.imgMore;
      ImageView imgMore = (ImageView) com.bumptech.glide.d_2.q(id, rootView);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.imgStar;
      ImageView imgStar = (ImageView) com.bumptech.glide.d_2.q(id, rootView);
      if (imgStar == null) {
        break missingId;
      }

      id = R.id.imgThumbnail;
      // The list thumbnail is cast to CustomImageViewRounded; if the layout gives this id another
      // type, the cast throws.
      CustomImageViewRounded imgThumbnail =
          (CustomImageViewRounded) com.bumptech.glide.d_2.q(id, rootView);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.lottiePLaying;
      LottieAnimationView lottiePLaying =
          (LottieAnimationView) com.bumptech.glide.d_2.q(id, rootView);
      if (lottiePLaying == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = (TextView) com.bumptech.glide.d_2.q(id, rootView);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvOriginal;
      TextView tvOriginal = (TextView) com.bumptech.glide.d_2.q(id, rootView);
      if (tvOriginal == null) {
        break missingId;
      }

      id = R.id.tvSizeTime;
      TextView tvSizeTime = (TextView) com.bumptech.glide.d_2.q(id, rootView);
      if (tvSizeTime == null) {
        break missingId;
      }

      id = R.id.view;
      View view = com.bumptech.glide.d_2.q(id, rootView);
      if (view == null) {
        break missingId;
      }

      return new CategoryViewBinding((ConstraintLayout) rootView, checkBox, frame, frameLayout,
          imgCard, imgMore, imgStar, imgThumbnail, lottiePLaying, tvFileName, tvOriginal,
          tvSizeTime, view);
    }
    // Reached only after a break; id still names the first list view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
