// Stand-in for androidx.viewpager's ViewPager.LayoutParams as compiled (isDecor is a, position is
// e; position is package-private in the library), which app.sort.SortComparator kind 2 names.
package g2;

import android.view.ViewGroup;

public class d_2 extends ViewGroup.LayoutParams {
    public boolean a;
    public int e;

    public d_2() {
        super(MATCH_PARENT, MATCH_PARENT);
    }
}
