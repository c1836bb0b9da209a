/*
 * Binds a view inflated elsewhere rather than inflating one. It finds llPermission, then tvPolicy,
 * under the given root and keeps both with the root cast to LinearLayout. The constructor is
 * private, so bind is the only way to get a binding, and getRoot returns the narrower LinearLayout
 * type.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.filemanager.systemfile.R;

/**
 * The storage-permission panel included in fragment_home: the policy text and the allow button.
 */
public final class LayoutHomePermissionBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout llPermission;
    public final TextView tvPolicy;

    private LayoutHomePermissionBinding(LinearLayout rootView, LinearLayout llPermission, TextView tvPolicy) {
        this.rootView = rootView;
        this.llPermission = llPermission;
        this.tvPolicy = tvPolicy;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * When llPermission is absent, tvPolicy is never looked up, and the exception names
     * llPermission.
     */
    public static LayoutHomePermissionBinding bind(View rootView) {
        int id = R.id.llPermission;
        LinearLayout llPermission = ViewBindings.findChildViewById(rootView, id);
        if (llPermission != null) {
            id = R.id.tvPolicy;
            TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPolicy != null) {
                return new LayoutHomePermissionBinding((LinearLayout) rootView, llPermission, tvPolicy);
            }
        }
        // id is whichever lookup failed, so the message names that view's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
