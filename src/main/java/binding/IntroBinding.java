/*
 * Inflates the intro screen and keeps its pager and next button as fields. inflate is the only
 * factory, and it fails fast when the layout lacks either view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.filemanager.systemfile.R;

/**
 * Binding of activity_intro: the page pager and the button that moves on.
 */
public final class IntroBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView tvNext;
    public final ViewPager2 viewPager;

    public IntroBinding(ConstraintLayout root, TextView tvNext, ViewPager2 viewPager) {
        this.root = root;
        this.tvNext = tvNext;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static IntroBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with a null parent and attachToRoot false, so the caller must set
        // the root as its content view. The layout's root must be the ConstraintLayout that the
        // cast below expects.
        View view = inflater.inflate(R.layout.activity_intro, null, false);
        TextView tvNext = ViewBindings.findChildViewById(view, R.id.tvNext);
        ViewPager2 viewPager = ViewBindings.findChildViewById(view, R.id.viewPager);
        // Failing here gives a clear message, where a null field would otherwise fail later at
        // first use.
        if (tvNext == null || viewPager == null) {
            throw new NullPointerException("Missing required view in activity_intro");
        }
        return new IntroBinding((ConstraintLayout) view, tvNext, viewPager);
    }
}
