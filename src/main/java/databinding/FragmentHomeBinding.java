/*
 * Finds and holds the views of fragment_home. inflate builds the layout with no parent and passes
 * its root to bind. bind looks up each required id under that root in a fixed order and wraps
 * llPermission in its own LayoutHomePermissionBinding. Only when all thirteen views are found does
 * it call the private constructor. The first missing view ends the lookup with a
 * NullPointerException naming its id, so a binding is never returned half filled.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.filemanager.systemfile.R;
import com.melrovik.libads.NativeAdMediumView;

import com.melrovik.max.MaxNativeAdMediumView;

/**
 * Views of fragment_home that HomeFragment reads; llPermission is the included permission panel.
 */
public final class FragmentHomeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout frameBanner;
    public final ImageView imgCollect;
    public final NestedScrollView layoutHome;
    public final LinearLayout llFavorite;
    /**
     * This is typed as a binding, so the views inside the include are reached through it rather
     * than by id here.
     */
    public final LayoutHomePermissionBinding llPermission;
    public final LinearLayout llSafeFolder;
    /**
     * The layout must hold both a MaxNativeAdMediumView and a NativeAdMediumView, or bind fails.
     */
    public final MaxNativeAdMediumView maxNativeMedium;
    public final NativeAdMediumView nativeMedium;
    public final RecyclerView rcvCategory;
    public final RecyclerView rcvFileRecent;
    public final RecyclerView rcvStorage;
    public final TextView tvRecently;
    public final TextView tvShowSafe;

    /**
     * The constructor is private, so instances come only from bind or inflate, after every view
     * was found.
     */
    private FragmentHomeBinding(ConstraintLayout rootView, FrameLayout frameBanner, ImageView imgCollect,
            NestedScrollView layoutHome, LinearLayout llFavorite, LayoutHomePermissionBinding llPermission,
            LinearLayout llSafeFolder, MaxNativeAdMediumView maxNativeMedium, NativeAdMediumView nativeMedium,
            RecyclerView rcvCategory, RecyclerView rcvFileRecent, RecyclerView rcvStorage, TextView tvRecently,
            TextView tvShowSafe) {
        this.rootView = rootView;
        this.frameBanner = frameBanner;
        this.imgCollect = imgCollect;
        this.layoutHome = layoutHome;
        this.llFavorite = llFavorite;
        this.llPermission = llPermission;
        this.llSafeFolder = llSafeFolder;
        this.maxNativeMedium = maxNativeMedium;
        this.nativeMedium = nativeMedium;
        this.rcvCategory = rcvCategory;
        this.rcvFileRecent = rcvFileRecent;
        this.rcvStorage = rcvStorage;
        this.tvRecently = tvRecently;
        this.tvShowSafe = tvShowSafe;
    }

    /**
     * The root type is narrowed to ConstraintLayout, so callers get the typed root without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the root's layout attributes produce no layout params and nothing is
     * attached, so the caller must add getRoot() to its own container.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_home, null, false));
    }

    public static FragmentHomeBinding bind(View rootView) {
        // id always holds the id being looked up, so when a check fails it still names the view
        // that was missing.
        int id = R.id.frameBanner;
        // findChildViewById looks through rootView's children and their descendants, not rootView
        // itself.
        FrameLayout frameBanner = ViewBindings.findChildViewById(rootView, id);
        if (frameBanner != null) {
            id = R.id.imgCollect;
            ImageView imgCollect = ViewBindings.findChildViewById(rootView, id);
            if (imgCollect != null) {
                id = R.id.layoutHome;
                NestedScrollView layoutHome = ViewBindings.findChildViewById(rootView, id);
                if (layoutHome != null) {
                    id = R.id.llFavorite;
                    LinearLayout llFavorite = ViewBindings.findChildViewById(rootView, id);
                    if (llFavorite != null) {
                        id = R.id.llPermission;
                        View llPermission = ViewBindings.findChildViewById(rootView, id);
                        if (llPermission != null) {
                            // The include is bound as soon as it is found, before the remaining
                            // ids are checked.
                            LayoutHomePermissionBinding permissionBinding = LayoutHomePermissionBinding.bind(llPermission);
                            id = R.id.llSafeFolder;
                            LinearLayout llSafeFolder = ViewBindings.findChildViewById(rootView, id);
                            if (llSafeFolder != null) {
                                id = R.id.maxNativeMedium;
                                // A view with this id whose class is not MaxNativeAdMediumView
                                // throws ClassCastException here, not the missing-view error.
                                MaxNativeAdMediumView maxNativeMedium = ViewBindings.findChildViewById(rootView, id);
                                if (maxNativeMedium != null) {
                                    id = R.id.nativeMedium;
                                    NativeAdMediumView nativeMedium = ViewBindings.findChildViewById(rootView, id);
                                    if (nativeMedium != null) {
                                        id = R.id.rcvCategory;
                                        RecyclerView rcvCategory = ViewBindings.findChildViewById(rootView, id);
                                        if (rcvCategory != null) {
                                            id = R.id.rcvFileRecent;
                                            RecyclerView rcvFileRecent = ViewBindings.findChildViewById(rootView, id);
                                            if (rcvFileRecent != null) {
                                                id = R.id.rcvStorage;
                                                RecyclerView rcvStorage = ViewBindings.findChildViewById(rootView, id);
                                                if (rcvStorage != null) {
                                                    id = R.id.tvRecently;
                                                    TextView tvRecently = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvRecently != null) {
                                                        id = R.id.tvShowSafe;
                                                        TextView tvShowSafe = ViewBindings.findChildViewById(rootView, id);
                                                        if (tvShowSafe != null) {
                                                            // The cast makes a root of any class other than
                                                            // ConstraintLayout throw ClassCastException, even
                                                            // though every child was found.
                                                            return new FragmentHomeBinding((ConstraintLayout) rootView, frameBanner,
                                                                    imgCollect, layoutHome, llFavorite, permissionBinding, llSafeFolder,
                                                                    maxNativeMedium, nativeMedium, rcvCategory, rcvFileRecent, rcvStorage,
                                                                    tvRecently, tvShowSafe);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. getResourceName gives the full name,
        // so a missing tvShowSafe yields <package>:id/tvShowSafe after the message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
