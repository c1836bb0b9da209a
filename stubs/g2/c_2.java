// Stand-in for androidx.viewpager's ViewPager.ItemInfo (package-private in the library), whose
// compiled form app.sort.SortComparator kind 1 names: b is the item's position.
package g2;

public class c_2 {
    public int b;
}
