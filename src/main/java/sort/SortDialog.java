/*
 * Bottom-sheet dialog with six option rows, tvNewDateFirst, tvOldDateFirst, tvLargestFirst,
 * tvSmallestFirst, tvNameAZ and tvNameZA. createBinding inflates the layout and checks that all
 * six rows exist. onCreate gives each row a SortOptionClickListener and marks the row matching the
 * sortType passed in. A click goes through SortOptionClickListener to selectOption, which reports
 * a code from 1 to 6 to the SortListener, restyles the rows and closes the dialog. Rows use
 * 0-based indices for their click listeners but 1-based codes for sortType and the listener.
 */
package sort;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;
import androidx.core.content.ContextCompat;
import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.dialog.AppBottomSheetDialog;


import androidx.viewbinding.ViewBindings;
import com.filemanager.systemfile.R;

import java.util.List;

import ui.binding.DialogSortBinding;

public final class SortDialog extends AppBottomSheetDialog {
    /**
     * Receives the chosen code from selectOption; it is checked non-null at construction.
     */
    public final SortListener listener;
    /**
     * Sort code currently applied, 1 to 6 in the numbering that selectOption reports; any other
     * value leaves every row unmarked in onCreate.
     */
    public final int sortType;

    /**
     * context and sortListener are checked non-null, but i is stored as sortType unchecked, so any
     * int is accepted.
     */
    public SortDialog(Context context, SortListener sortListener, int i) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sortListener, "listener");
        this.listener = sortListener;
        this.sortType = i;
    }

    /**
     * Inflates dialog_sort_file with no parent and looks up the six option TextViews in order. i
     * is set to each ID before its lookup, so the NullPointerException names the missing view; a
     * layout without tvNameZA, for example, reports R.id.tvNameZA's resource name.
     */
    @Override
    public final ViewBinding createBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.dialog_sort_file, null, false);
        int i = R.id.tvLargestFirst;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvLargestFirst);
        if (textView != null) {
            i = R.id.tvNameAZ;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvNameAZ);
            if (textView2 != null) {
                i = R.id.tvNameZA;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvNameZA);
                if (textView3 != null) {
                    i = R.id.tvNewDateFirst;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvNewDateFirst);
                    if (textView4 != null) {
                        i = R.id.tvOldDateFirst;
                        TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvOldDateFirst);
                        if (textView5 != null) {
                            i = R.id.tvSmallestFirst;
                            TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvSmallestFirst);
                            if (textView6 != null) {
                                // The root is cast to LinearLayoutCompat, so the layout's root
                                // view must be of that type.
                                return new DialogSortBinding((LinearLayoutCompat) inflate, textView, textView2, textView3, textView4, textView5, textView6);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * super.onCreate runs before binding is read, and binding must be non-null by then or
     * checkNotNull throws; after that the six click listeners are attached and the current choice
     * is marked.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        ViewBinding viewBinding;
        ViewBinding viewBinding2;
        ViewBinding viewBinding3;
        ViewBinding viewBinding4;
        ViewBinding viewBinding5;
        ViewBinding viewBinding6;
        super.onCreate(bundle);
        // Listener indices run 0 to 5 in row order: tvNewDateFirst, tvOldDateFirst,
        // tvLargestFirst, tvSmallestFirst, tvNameAZ, tvNameZA. SortOptionClickListener reports a
        // code one higher than each index.
        ViewBinding viewBinding7 = this.binding;
        Intrinsics.checkNotNull(viewBinding7);
        ((DialogSortBinding) viewBinding7).tvNewDateFirst.setOnClickListener(new SortOptionClickListener(this, 0));
        ViewBinding viewBinding8 = this.binding;
        Intrinsics.checkNotNull(viewBinding8);
        ((DialogSortBinding) viewBinding8).tvOldDateFirst.setOnClickListener(new SortOptionClickListener(this, 1));
        ViewBinding viewBinding9 = this.binding;
        Intrinsics.checkNotNull(viewBinding9);
        ((DialogSortBinding) viewBinding9).tvLargestFirst.setOnClickListener(new SortOptionClickListener(this, 2));
        ViewBinding viewBinding10 = this.binding;
        Intrinsics.checkNotNull(viewBinding10);
        ((DialogSortBinding) viewBinding10).tvSmallestFirst.setOnClickListener(new SortOptionClickListener(this, 3));
        ViewBinding viewBinding11 = this.binding;
        Intrinsics.checkNotNull(viewBinding11);
        ((DialogSortBinding) viewBinding11).tvNameAZ.setOnClickListener(new SortOptionClickListener(this, 4));
        ViewBinding viewBinding12 = this.binding;
        Intrinsics.checkNotNull(viewBinding12);
        ((DialogSortBinding) viewBinding12).tvNameZA.setOnClickListener(new SortOptionClickListener(this, 5));
        // sortType uses the 1-based codes, one higher than the row's listener index. sortType 3
        // marks tvLargestFirst, whose listener holds index 2 and reports 3 when clicked. Values
        // outside 1 to 6 reach default and mark nothing.
        switch (this.sortType) {
            case 1:
                viewBinding = this.binding;
                Intrinsics.checkNotNull(viewBinding);
                TextView textView = ((DialogSortBinding) viewBinding).tvNewDateFirst;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.tvNewDateFirst");
                highlightSelected(textView);
                return;
            case 2:
                viewBinding2 = this.binding;
                Intrinsics.checkNotNull(viewBinding2);
                TextView textView2 = ((DialogSortBinding) viewBinding2).tvOldDateFirst;
                Intrinsics.checkNotNullExpressionValue(textView2, "binding.tvOldDateFirst");
                highlightSelected(textView2);
                return;
            case 3:
                viewBinding3 = this.binding;
                Intrinsics.checkNotNull(viewBinding3);
                TextView textView3 = ((DialogSortBinding) viewBinding3).tvLargestFirst;
                Intrinsics.checkNotNullExpressionValue(textView3, "binding.tvLargestFirst");
                highlightSelected(textView3);
                return;
            case 4:
                viewBinding4 = this.binding;
                Intrinsics.checkNotNull(viewBinding4);
                TextView textView4 = ((DialogSortBinding) viewBinding4).tvSmallestFirst;
                Intrinsics.checkNotNullExpressionValue(textView4, "binding.tvSmallestFirst");
                highlightSelected(textView4);
                return;
            case 5:
                viewBinding5 = this.binding;
                Intrinsics.checkNotNull(viewBinding5);
                TextView textView5 = ((DialogSortBinding) viewBinding5).tvNameAZ;
                Intrinsics.checkNotNullExpressionValue(textView5, "binding.tvNameAZ");
                highlightSelected(textView5);
                return;
            case 6:
                viewBinding6 = this.binding;
                Intrinsics.checkNotNull(viewBinding6);
                TextView textView6 = ((DialogSortBinding) viewBinding6).tvNameZA;
                Intrinsics.checkNotNullExpressionValue(textView6, "binding.tvNameZA");
                highlightSelected(textView6);
                return;
            // No row is styled here, so every row keeps the look its layout gives it.
            default:
                return;
        }
    }

    /**
     * Resets all six rows to black text with no compound drawables, then gives the passed row
     * primaryColor text and the ic_check_selected icon. If textView is one of the six rows,
     * exactly one row is marked afterwards.
     */
    public final void highlightSelected(TextView textView) {
        // The array order matches the click listener indices 0 to 5; listOf wraps it only so it
        // can be iterated.
        TextView[] textViews = new TextView[6];
        ViewBinding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        textViews[0] = ((DialogSortBinding) viewBinding).tvNewDateFirst;
        ViewBinding viewBinding2 = this.binding;
        Intrinsics.checkNotNull(viewBinding2);
        textViews[1] = ((DialogSortBinding) viewBinding2).tvOldDateFirst;
        ViewBinding viewBinding3 = this.binding;
        Intrinsics.checkNotNull(viewBinding3);
        textViews[2] = ((DialogSortBinding) viewBinding3).tvLargestFirst;
        ViewBinding viewBinding4 = this.binding;
        Intrinsics.checkNotNull(viewBinding4);
        textViews[3] = ((DialogSortBinding) viewBinding4).tvSmallestFirst;
        ViewBinding viewBinding5 = this.binding;
        Intrinsics.checkNotNull(viewBinding5);
        textViews[4] = ((DialogSortBinding) viewBinding5).tvNameAZ;
        ViewBinding viewBinding6 = this.binding;
        Intrinsics.checkNotNull(viewBinding6);
        textViews[5] = ((DialogSortBinding) viewBinding6).tvNameZA;
        for (TextView textView8 : (List<TextView>) CollectionsKt.listOf(textViews)) {
            Context context = getContext();
            textView8.setTextColor(ContextCompat.getColor(context, R.color.black));
            // A zero in every slot clears the left, top, right and bottom drawables, which removes
            // a check mark left by an earlier choice.
            textView8.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        Context context2 = getContext();
        textView.setTextColor(ContextCompat.getColor(context2, R.color.primaryColor));
        // The icon goes in the third slot, which is the right-hand position.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_selected, 0);
        dismiss();
    }

    /**
     * Called from SortOptionClickListener with the clicked row and its 1-based code. The listener
     * is told first, then the rows are restyled as in highlightSelected and the dialog is
     * dismissed. Tapping tvNameAZ, for example, gives code 5, so onSortSelected(5) runs before
     * tvNameAZ turns primaryColor.
     */
    public final void selectOption(TextView textView, int i) {
        // The code reaches the listener before any styling or dismissal, so an exception thrown in
        // onSortSelected leaves the dialog open and unchanged.
        this.listener.onSortSelected(i);
        TextView[] textViews = new TextView[6];
        ViewBinding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        textViews[0] = ((DialogSortBinding) viewBinding).tvNewDateFirst;
        ViewBinding viewBinding2 = this.binding;
        Intrinsics.checkNotNull(viewBinding2);
        textViews[1] = ((DialogSortBinding) viewBinding2).tvOldDateFirst;
        ViewBinding viewBinding3 = this.binding;
        Intrinsics.checkNotNull(viewBinding3);
        textViews[2] = ((DialogSortBinding) viewBinding3).tvLargestFirst;
        ViewBinding viewBinding4 = this.binding;
        Intrinsics.checkNotNull(viewBinding4);
        textViews[3] = ((DialogSortBinding) viewBinding4).tvSmallestFirst;
        ViewBinding viewBinding5 = this.binding;
        Intrinsics.checkNotNull(viewBinding5);
        textViews[4] = ((DialogSortBinding) viewBinding5).tvNameAZ;
        ViewBinding viewBinding6 = this.binding;
        Intrinsics.checkNotNull(viewBinding6);
        textViews[5] = ((DialogSortBinding) viewBinding6).tvNameZA;
        for (TextView textView8 : (List<TextView>) CollectionsKt.listOf(textViews)) {
            Context context = getContext();
            textView8.setTextColor(ContextCompat.getColor(context, R.color.black));
            textView8.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        Context context2 = getContext();
        textView.setTextColor(ContextCompat.getColor(context2, R.color.primaryColor));
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_selected, 0);
        // sortType is final, so showing the new choice on a later open takes a new SortDialog
        // built with that code.
        dismiss();
    }
}
