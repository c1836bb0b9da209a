/*
 * Click handler for one SortDialog option row. option holds the row's 0-based index, and onClick
 * looks up the matching TextView in the dialog's binding and calls selectOption with that view and
 * the index plus one. Indices 0 to 4 have their own branches; every other value, 5 included, falls
 * through to the tvNameZA branch with code 6.
 */
package sort;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import ui.binding.DialogSortBinding;

public final class SortOptionClickListener implements View.OnClickListener {
    /**
     * 0-based row index set by SortDialog.onCreate, from 0 for tvNewDateFirst up to 5 for
     * tvNameZA.
     */
    public final int option;
    /**
     * Dialog whose binding is read at click time, not at construction, so its views must exist
     * when the row is clicked.
     */
    public final SortDialog dialog;

    public SortOptionClickListener(SortDialog sortDialog, int i) {
        this.option = i;
        this.dialog = sortDialog;
    }

    /**
     * Each branch checks the dialog is non-null and reads its binding, which checkNotNull requires
     * to be set. It then passes the row with code option + 1; option 3, for example, selects
     * tvSmallestFirst and reports 4.
     */
    @Override
    public final void onClick(View view) {
        ViewBinding viewBinding;
        ViewBinding viewBinding2;
        ViewBinding viewBinding3;
        ViewBinding viewBinding4;
        ViewBinding viewBinding5;
        ViewBinding viewBinding6;
        switch (this.option) {
            case 0:
                SortDialog sortDialog = this.dialog;
                // Throws if the dialog reference is null; the label passed is only the name used
                // in that error.
                Intrinsics.checkNotNullParameter(sortDialog, "this$0");
                viewBinding = sortDialog.binding;
                Intrinsics.checkNotNull(viewBinding);
                TextView textView = ((DialogSortBinding) viewBinding).tvNewDateFirst;
                // Stops a null view in the binding from reaching selectOption.
                Intrinsics.checkNotNullExpressionValue(textView, "binding.tvNewDateFirst");
                sortDialog.selectOption(textView, 1);
                return;
            case 1:
                SortDialog sortDialog2 = this.dialog;
                Intrinsics.checkNotNullParameter(sortDialog2, "this$0");
                viewBinding2 = sortDialog2.binding;
                Intrinsics.checkNotNull(viewBinding2);
                TextView textView2 = ((DialogSortBinding) viewBinding2).tvOldDateFirst;
                Intrinsics.checkNotNullExpressionValue(textView2, "binding.tvOldDateFirst");
                sortDialog2.selectOption(textView2, 2);
                return;
            case 2:
                SortDialog sortDialog3 = this.dialog;
                Intrinsics.checkNotNullParameter(sortDialog3, "this$0");
                viewBinding3 = sortDialog3.binding;
                Intrinsics.checkNotNull(viewBinding3);
                TextView textView3 = ((DialogSortBinding) viewBinding3).tvLargestFirst;
                Intrinsics.checkNotNullExpressionValue(textView3, "binding.tvLargestFirst");
                sortDialog3.selectOption(textView3, 3);
                return;
            case 3:
                SortDialog sortDialog4 = this.dialog;
                Intrinsics.checkNotNullParameter(sortDialog4, "this$0");
                viewBinding4 = sortDialog4.binding;
                Intrinsics.checkNotNull(viewBinding4);
                TextView textView4 = ((DialogSortBinding) viewBinding4).tvSmallestFirst;
                Intrinsics.checkNotNullExpressionValue(textView4, "binding.tvSmallestFirst");
                sortDialog4.selectOption(textView4, 4);
                return;
            case 4:
                SortDialog sortDialog5 = this.dialog;
                Intrinsics.checkNotNullParameter(sortDialog5, "this$0");
                viewBinding5 = sortDialog5.binding;
                Intrinsics.checkNotNull(viewBinding5);
                TextView textView5 = ((DialogSortBinding) viewBinding5).tvNameAZ;
                Intrinsics.checkNotNullExpressionValue(textView5, "binding.tvNameAZ");
                sortDialog5.selectOption(textView5, 5);
                return;
            // Catches option 5 and any out-of-range value such as 7 or -1; each of these selects
            // tvNameZA with code 6.
            default:
                SortDialog sortDialog6 = this.dialog;
                Intrinsics.checkNotNullParameter(sortDialog6, "this$0");
                viewBinding6 = sortDialog6.binding;
                Intrinsics.checkNotNull(viewBinding6);
                TextView textView6 = ((DialogSortBinding) viewBinding6).tvNameZA;
                Intrinsics.checkNotNullExpressionValue(textView6, "binding.tvNameZA");
                sortDialog6.selectOption(textView6, 6);
                return;
        }
    }
}
