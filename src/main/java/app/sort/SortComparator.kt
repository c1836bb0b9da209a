/*
 * Orders lists of views, files, file groups and app entries, with kind fixed at construction
 * choosing the rule for every comparison. compare() casts both operands to the class its kind
 * expects and hands view orderings to compareZ(), which branches on kind again. Descending orders
 * come from swapping the operands rather than negating the result. Any kind above 28 or below 0
 * sorts FileCategory items newest first.
 */
package app.sort

import android.view.View
import app.filemanager.data.AppAndFileKey
import app.filemanager.data.CategoryGroup
import app.filemanager.data.FileCategory
import app.filemanager.data.MyApplicationInfo
import g2.c_2
import g2.d_2
import androidx.core.view.ViewCompat
import java.util.Comparator
import java.util.Locale
import kotlin.comparisons.compareValues

class SortComparator(val kind: Int) : Comparator<Any> {

    override fun compare(o1: Any, o2: Any): Int {
        // An operand of a different class than the branch expects throws ClassCastException, which
        // aborts the sort.
        return when (kind) {
            // Kinds 0 and 2 both go to compareZ(), where 0 sorts by Z and 2 by layout flag and
            // position.
            0 -> compareZ(o1 as View, o2 as View)
            1 -> (o1 as c_2).b - (o2 as c_2).b
            2 -> compareZ(o1 as View, o2 as View)
            // This is natural order, so o1 must implement Comparable and accept o2's class.
            3 -> (o1 as Comparable<Any>).compareTo(o2)

            // Names compare as Strings by character code, so the ordering is case-sensitive and
            // 'B' sorts before 'a'.
            4 -> compareValues((o1 as FileCategory).file.name, (o2 as FileCategory).file.name)
            5 -> compareValues((o1 as FileCategory).file.name, (o2 as FileCategory).file.name)
            // Swapping the operands puts the newest file first. If o1 was modified at 2000 and o2
            // at 1000, compareValues(1000, 2000) is negative, so o1 comes first.
            6 -> compareValues((o2 as FileCategory).file.lastModified(), (o1 as FileCategory).file.lastModified())
            // Kinds 7 to 12 sort AppAndFileKey entries in ascending order. Each needs data to be
            // the FileCategory or MyApplicationInfo that its branch casts to, so a list mixing
            // both fails on the first mismatched pair.
            7 -> compareValues(((o1 as AppAndFileKey).data as FileCategory).file.lastModified(), ((o2 as AppAndFileKey).data as FileCategory).file.lastModified())
            8 -> compareValues(((o1 as AppAndFileKey).data as MyApplicationInfo).cacheSize, ((o2 as AppAndFileKey).data as MyApplicationInfo).cacheSize)

            9 -> compareValues(((o1 as AppAndFileKey).data as FileCategory).file.length(), ((o2 as AppAndFileKey).data as FileCategory).file.length())
            10 -> compareValues(((o1 as AppAndFileKey).data as MyApplicationInfo).installTime, ((o2 as AppAndFileKey).data as MyApplicationInfo).installTime)
            11 -> compareValues(((o1 as AppAndFileKey).data as FileCategory).file.path, ((o2 as AppAndFileKey).data as FileCategory).file.path)
            12 -> compareValues(((o1 as AppAndFileKey).data as MyApplicationInfo).label, ((o2 as AppAndFileKey).data as MyApplicationInfo).label)
            // Kinds 13 to 18 mirror 7 to 12 with the operands swapped, giving the same keys in
            // descending order.
            13 -> compareValues(((o2 as AppAndFileKey).data as FileCategory).file.lastModified(), ((o1 as AppAndFileKey).data as FileCategory).file.lastModified())
            14 -> compareValues(((o2 as AppAndFileKey).data as MyApplicationInfo).cacheSize, ((o1 as AppAndFileKey).data as MyApplicationInfo).cacheSize)

            15 -> compareValues(((o2 as AppAndFileKey).data as FileCategory).file.length(), ((o1 as AppAndFileKey).data as FileCategory).file.length())
            16 -> compareValues(((o2 as AppAndFileKey).data as MyApplicationInfo).installTime, ((o1 as AppAndFileKey).data as MyApplicationInfo).installTime)
            17 -> compareValues(((o2 as AppAndFileKey).data as FileCategory).file.path, ((o1 as AppAndFileKey).data as FileCategory).file.path)
            18 -> compareValues(((o2 as AppAndFileKey).data as MyApplicationInfo).label, ((o1 as AppAndFileKey).data as MyApplicationInfo).label)
            // compareValues puts a null folderName before any non-null one.
            19 -> compareValues((o1 as CategoryGroup).folderName, (o2 as CategoryGroup).folderName)
            20 -> compareValues((o1 as FileCategory).file.lastModified(), (o2 as FileCategory).file.lastModified())
            21 -> compareValues((o1 as FileCategory).file.length(), (o2 as FileCategory).file.length())
            // Only the lowercased first letter is compared, so 'apple' and 'Avocado' tie and a
            // stable sort keeps them in input order. An empty name makes substring(0, 1) throw.
            22 -> compareValues(
                (o1 as FileCategory).file.name.substring(0, 1).lowercase(Locale.ROOT),
                (o2 as FileCategory).file.name.substring(0, 1).lowercase(Locale.ROOT)
            )
            23 -> compareValues((o2 as FileCategory).file.lastModified(), (o1 as FileCategory).file.lastModified())
            24 -> compareValues((o2 as FileCategory).file.length(), (o1 as FileCategory).file.length())
            25 -> compareValues(
                (o2 as FileCategory).file.name.substring(0, 1).lowercase(Locale.ROOT),
                (o1 as FileCategory).file.name.substring(0, 1).lowercase(Locale.ROOT)
            )
            // Kinds 26 to 28 repeat the ascending rules of 20 to 22.
            26 -> compareValues((o1 as FileCategory).file.lastModified(), (o2 as FileCategory).file.lastModified())
            27 -> compareValues((o1 as FileCategory).file.length(), (o2 as FileCategory).file.length())
            28 -> compareValues(
                (o1 as FileCategory).file.name.substring(0, 1).lowercase(Locale.ROOT),
                (o2 as FileCategory).file.name.substring(0, 1).lowercase(Locale.ROOT)
            )
            else -> compareValues((o2 as FileCategory).file.lastModified(), (o1 as FileCategory).file.lastModified())
        }
    }

    // Kind 0 orders views by descending Z; any other kind puts views whose layout flag
    // is set after the others and otherwise orders them by their layout position.
    fun compareZ(a: View, b: View): Int {
        // compare() calls this only for kinds 0 and 2, but as a public method it applies the
        // layout branch to any kind other than 0.
        return when (kind) {
            0 -> {
                val z1 = ViewCompat.getZ(a)
                val z2 = ViewCompat.getZ(b)
                // With Z values 4 and 2 this returns -1, so the higher view sorts first; equal Z
                // gives 0.
                if (z1 > z2) -1 else (if (z1 < z2) 1 else 0)
            }
            else -> {
                // Both views must carry layout params of class d_2, or the cast throws.
                val lp1 = a.layoutParams as d_2
                val lp2 = b.layoutParams as d_2
                val b1 = lp1.a
                val b2 = lp2.a
                // If only a has flag a set, the result is 1 and a goes after b. With equal flags,
                // e values 3 and 5 give -2, which puts a first.
                if (b1 != b2) (if (b1) 1 else -1) else lp1.e - lp2.e
            }
        }
    }
}
