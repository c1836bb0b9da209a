/*
 * Binds the audio player screen's twenty-one views: ten ImageViews, seven TextViews, two SeekBars,
 * one plain View and one LinearLayout. bind is the factory: it takes an already inflated root,
 * checks each id one at a time and throws at once on the first missing view. Every instance that
 * bind returns therefore has all fields non-null. There is no inflate method, so inflating the
 * layout is the caller's job.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.filemanager.systemfile.R;

/** Views of fragment_player_audio that the audio player reads. */
public final class PlayAudioBinding implements ViewBinding {

    /**
     * Narrowed to ConstraintLayout both here and in getRoot, matching the cast in bind.
     */
    public final ConstraintLayout rootView;
    public final ImageView imgToggle;
    public final TextView tvFileName;
    public final TextView tvDelete;
    public final TextView tvShare;
    public final TextView tvSetAsRingtone;
    public final TextView tvDetail;
    public final ImageView imgNext;
    public final ImageView imgPrevious;
    public final ImageView imgPlay;
    public final ImageView imgQueue;
    public final ImageView imgStar;
    public final ImageView imgMore;
    public final ImageView imgBack;
    public final ImageView imgThumbnail;
    public final ImageView fadeImageView;
    public final SeekBar seekbar;
    public final TextView tvSum;
    public final TextView tvCurrentTime;
    /**
     * This is a second SeekBar, separate from seekbar, so listeners must be set on the right field
     * because both share a type.
     */
    public final SeekBar seekbarVolume;
    /**
     * Typed as plain View, so any view class with this id satisfies bind.
     */
    public final View viewSetVolume;
    public final LinearLayout llVolume;

    /**
     * The twenty-two parameters follow the field order. Several share a type, so the compiler
     * cannot catch two swapped arguments of the same type. bind passes them in matching order.
     */
    public PlayAudioBinding(ConstraintLayout rootView, ImageView imgToggle, TextView tvFileName, TextView tvDelete, TextView tvShare, TextView tvSetAsRingtone, TextView tvDetail, ImageView imgNext, ImageView imgPrevious, ImageView imgPlay, ImageView imgQueue, ImageView imgStar, ImageView imgMore, ImageView imgBack, ImageView imgThumbnail, ImageView fadeImageView, SeekBar seekbar, TextView tvSum, TextView tvCurrentTime, SeekBar seekbarVolume, View viewSetVolume, LinearLayout llVolume) {
        this.rootView = rootView;
        this.imgToggle = imgToggle;
        this.tvFileName = tvFileName;
        this.tvDelete = tvDelete;
        this.tvShare = tvShare;
        this.tvSetAsRingtone = tvSetAsRingtone;
        this.tvDetail = tvDetail;
        this.imgNext = imgNext;
        this.imgPrevious = imgPrevious;
        this.imgPlay = imgPlay;
        this.imgQueue = imgQueue;
        this.imgStar = imgStar;
        this.imgMore = imgMore;
        this.imgBack = imgBack;
        this.imgThumbnail = imgThumbnail;
        this.fadeImageView = fadeImageView;
        this.seekbar = seekbar;
        this.tvSum = tvSum;
        this.tvCurrentTime = tvCurrentTime;
        this.seekbarVolume = seekbarVolume;
        this.viewSetVolume = viewSetVolume;
        this.llVolume = llVolume;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Expects the ConstraintLayout root of the player layout. The lookups search its descendants,
     * and the cast in the final return throws ClassCastException for any other root type, even
     * after all twenty-one views are found.
     */
    public static PlayAudioBinding bind(View view) {
        // id is reused for each lookup so that each throw can name the exact resource that was not
        // found.
        int id;
        id = R.id.imgToggle;
        ImageView imgToggle = ViewBindings.findChildViewById(view, id);
        // Unlike the nested-if style of the other bindings here, each missing view throws right
        // after its lookup. The outcome is the same: the first absent id in this order is reported
        // and later ones are never searched.
        if (imgToggle == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        id = R.id.tvFileName;
        TextView tvFileName = ViewBindings.findChildViewById(view, id);
        // Each check repeats one pattern. Adding a view needs a field, a constructor parameter in
        // the same position, and a lookup here before the final return.
        if (tvFileName == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        id = R.id.tvDelete;
        TextView tvDelete = ViewBindings.findChildViewById(view, id);
        if (tvDelete == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        id = R.id.tvShare;
        TextView tvShare = ViewBindings.findChildViewById(view, id);
        if (tvShare == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        id = R.id.tvSetAsRingtone;
        TextView tvSetAsRingtone = ViewBindings.findChildViewById(view, id);
        if (tvSetAsRingtone == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        id = R.id.tvDetail;
        TextView tvDetail = ViewBindings.findChildViewById(view, id);
        if (tvDetail == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        id = R.id.imgNext;
        ImageView imgNext = ViewBindings.findChildViewById(view, id);
        if (imgNext == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        id = R.id.imgPrevious;
        ImageView imgPrevious = ViewBindings.findChildViewById(view, id);
        if (imgPrevious == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        id = R.id.imgPlay;
        ImageView imgPlay = ViewBindings.findChildViewById(view, id);
        if (imgPlay == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        id = R.id.imgQueue;
        ImageView imgQueue = ViewBindings.findChildViewById(view, id);
        if (imgQueue == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        id = R.id.imgStar;
        ImageView imgStar = ViewBindings.findChildViewById(view, id);
        if (imgStar == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        id = R.id.imgMore;
        ImageView imgMore = ViewBindings.findChildViewById(view, id);
        if (imgMore == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        id = R.id.imgBack;
        ImageView imgBack = ViewBindings.findChildViewById(view, id);
        if (imgBack == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        id = R.id.imgThumbnail;
        ImageView imgThumbnail = ViewBindings.findChildViewById(view, id);
        // getResourceName turns the int id back into its full resource name for the message, so a
        // missing thumbnail reports a name ending in id/imgThumbnail.
        if (imgThumbnail == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        id = R.id.fadeImageView;
        ImageView fadeImageView = ViewBindings.findChildViewById(view, id);
        if (fadeImageView == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        // seekbar is checked before seekbarVolume, so if both were missing only seekbar would be
        // named.
        id = R.id.seekbar;
        SeekBar seekbar = ViewBindings.findChildViewById(view, id);
        if (seekbar == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        id = R.id.tvSum;
        TextView tvSum = ViewBindings.findChildViewById(view, id);
        if (tvSum == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        id = R.id.tvCurrentTime;
        TextView tvCurrentTime = ViewBindings.findChildViewById(view, id);
        if (tvCurrentTime == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        id = R.id.seekbarVolume;
        SeekBar seekbarVolume = ViewBindings.findChildViewById(view, id);
        if (seekbarVolume == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        id = R.id.viewSetVolume;
        View viewSetVolume = ViewBindings.findChildViewById(view, id);
        if (viewSetVolume == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        id = R.id.llVolume;
        LinearLayout llVolume = ViewBindings.findChildViewById(view, id);
        if (llVolume == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        // Reached only when all twenty-one lookups succeeded. The root cast happens here, after
        // the searches, so a wrong root type fails last.
        return new PlayAudioBinding((ConstraintLayout) view, imgToggle, tvFileName, tvDelete, tvShare, tvSetAsRingtone, tvDetail, imgNext, imgPrevious, imgPlay, imgQueue, imgStar, imgMore, imgBack, imgThumbnail, fadeImageView, seekbar, tvSum, tvCurrentTime, seekbarVolume, viewSetVolume, llVolume);
    }
}
