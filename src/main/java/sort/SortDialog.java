package sort;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.dialog.AppBottomSheetDialog;

import c0.g_2;

import com.bumptech.glide.d_2;
import com.filemanager.systemfile.R;

import java.util.List;

import ui.binding.DialogSortBinding;

/**
 * Bottom sheet with six sort orders. Codes 1 to 6 stand for new date, old date, largest, smallest,
 * name A to Z and name Z to A.
 */
public final class SortDialog extends AppBottomSheetDialog {
    public final SortListener listener;
    public final int sortType;

    /**
     * i is the current sort code. Only values 1 to 6 highlight a row when the dialog opens.
     */
    public SortDialog(Context context, SortListener sortListener, int i) {
        super(context);
        ia.a_2.g(context, "context");
        ia.a_2.g(sortListener, "listener");
        this.listener = sortListener;
        this.sortType = i;
    }

    @Override
    public final f2.a_2 createBinding() {
        // The null parent means layout params on the XML root are not applied.
        View inflate = getLayoutInflater().inflate(R.layout.dialog_sort_file, null, false);
        // i tracks the ID being looked up, so the exception names the first missing view. For
        // example, it names tvNameAZ when only tvLargestFirst was found.
        int i = R.id.tvLargestFirst;
        TextView textView = (TextView) d_2.q(R.id.tvLargestFirst, inflate);
        if (textView != null) {
            i = R.id.tvNameAZ;
            TextView textView2 = (TextView) d_2.q(R.id.tvNameAZ, inflate);
            if (textView2 != null) {
                i = R.id.tvNameZA;
                TextView textView3 = (TextView) d_2.q(R.id.tvNameZA, inflate);
                if (textView3 != null) {
                    i = R.id.tvNewDateFirst;
                    TextView textView4 = (TextView) d_2.q(R.id.tvNewDateFirst, inflate);
                    if (textView4 != null) {
                        i = R.id.tvOldDateFirst;
                        TextView textView5 = (TextView) d_2.q(R.id.tvOldDateFirst, inflate);
                        if (textView5 != null) {
                            i = R.id.tvSmallestFirst;
                            TextView textView6 = (TextView) d_2.q(R.id.tvSmallestFirst, inflate);
                            if (textView6 != null) {
                                return new DialogSortBinding((LinearLayoutCompat) inflate, textView, textView2, textView3, textView4, textView5, textView6);
                            }
                        }
                    }
                }
            }
        }
        // Throws instead of returning a partial binding, because every view field is used without
        // a null check.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        f2.a_2 viewBinding;
        f2.a_2 viewBinding2;
        f2.a_2 viewBinding3;
        f2.a_2 viewBinding4;
        f2.a_2 viewBinding5;
        f2.a_2 viewBinding6;
        // this.binding is read only after super.onCreate has run.
        super.onCreate(bundle);
        // The listener indexes 0 to 5 follow this row order, and SortOptionClickListener adds one
        // to get the code. Both orders must change together.
        f2.a_2 viewBinding7 = this.binding;
        ia.a_2.d(viewBinding7);
        ((DialogSortBinding) viewBinding7).tvNewDateFirst.setOnClickListener(new SortOptionClickListener(this, 0));
        f2.a_2 viewBinding8 = this.binding;
        ia.a_2.d(viewBinding8);
        ((DialogSortBinding) viewBinding8).tvOldDateFirst.setOnClickListener(new SortOptionClickListener(this, 1));
        f2.a_2 viewBinding9 = this.binding;
        ia.a_2.d(viewBinding9);
        ((DialogSortBinding) viewBinding9).tvLargestFirst.setOnClickListener(new SortOptionClickListener(this, 2));
        f2.a_2 viewBinding10 = this.binding;
        ia.a_2.d(viewBinding10);
        ((DialogSortBinding) viewBinding10).tvSmallestFirst.setOnClickListener(new SortOptionClickListener(this, 3));
        f2.a_2 viewBinding11 = this.binding;
        ia.a_2.d(viewBinding11);
        ((DialogSortBinding) viewBinding11).tvNameAZ.setOnClickListener(new SortOptionClickListener(this, 4));
        f2.a_2 viewBinding12 = this.binding;
        ia.a_2.d(viewBinding12);
        ((DialogSortBinding) viewBinding12).tvNameZA.setOnClickListener(new SortOptionClickListener(this, 5));
        // Marks the row for the current code. A code outside 1 to 6 leaves every row unmarked.
        switch (this.sortType) {
            case 1:
                viewBinding = this.binding;
                ia.a_2.d(viewBinding);
                TextView textView = ((DialogSortBinding) viewBinding).tvNewDateFirst;
                ia.a_2.f(textView, "binding.tvNewDateFirst");
                highlightSelected(textView);
                return;
            case 2:
                viewBinding2 = this.binding;
                ia.a_2.d(viewBinding2);
                TextView textView2 = ((DialogSortBinding) viewBinding2).tvOldDateFirst;
                ia.a_2.f(textView2, "binding.tvOldDateFirst");
                highlightSelected(textView2);
                return;
            case 3:
                viewBinding3 = this.binding;
                ia.a_2.d(viewBinding3);
                TextView textView3 = ((DialogSortBinding) viewBinding3).tvLargestFirst;
                ia.a_2.f(textView3, "binding.tvLargestFirst");
                highlightSelected(textView3);
                return;
            case 4:
                viewBinding4 = this.binding;
                ia.a_2.d(viewBinding4);
                TextView textView4 = ((DialogSortBinding) viewBinding4).tvSmallestFirst;
                ia.a_2.f(textView4, "binding.tvSmallestFirst");
                highlightSelected(textView4);
                return;
            case 5:
                viewBinding5 = this.binding;
                ia.a_2.d(viewBinding5);
                TextView textView5 = ((DialogSortBinding) viewBinding5).tvNameAZ;
                ia.a_2.f(textView5, "binding.tvNameAZ");
                highlightSelected(textView5);
                return;
            case 6:
                viewBinding6 = this.binding;
                ia.a_2.d(viewBinding6);
                TextView textView6 = ((DialogSortBinding) viewBinding6).tvNameZA;
                ia.a_2.f(textView6, "binding.tvNameZA");
                highlightSelected(textView6);
                return;
            default:
                return;
        }
    }

    /**
     * Resets all six rows to black with no icon. It then gives textView the primary color and a
     * check icon on its right side, and dismisses the dialog.
     */
    public final void highlightSelected(TextView textView) {
        TextView[] textViews = new TextView[6];
        f2.a_2 viewBinding = this.binding;
        ia.a_2.d(viewBinding);
        textViews[0] = ((DialogSortBinding) viewBinding).tvNewDateFirst;
        f2.a_2 viewBinding2 = this.binding;
        ia.a_2.d(viewBinding2);
        textViews[1] = ((DialogSortBinding) viewBinding2).tvOldDateFirst;
        f2.a_2 viewBinding3 = this.binding;
        ia.a_2.d(viewBinding3);
        textViews[2] = ((DialogSortBinding) viewBinding3).tvLargestFirst;
        f2.a_2 viewBinding4 = this.binding;
        ia.a_2.d(viewBinding4);
        textViews[3] = ((DialogSortBinding) viewBinding4).tvSmallestFirst;
        f2.a_2 viewBinding5 = this.binding;
        ia.a_2.d(viewBinding5);
        textViews[4] = ((DialogSortBinding) viewBinding5).tvNameAZ;
        f2.a_2 viewBinding6 = this.binding;
        ia.a_2.d(viewBinding6);
        textViews[5] = ((DialogSortBinding) viewBinding6).tvNameZA;
        // The reset pass runs first, so exactly one row stays marked after the call.
        for (TextView textView8 : (List<TextView>) aa.b_2.F(textViews)) {
            Context context = getContext();
            Object sharedDefaults = g_2.a;
            textView8.setTextColor(d0.d_2.a(context, R.color.black));
            textView8.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        Context context2 = getContext();
        Object sharedDefaults2 = g_2.a;
        textView.setTextColor(d0.d_2.a(context2, R.color.primaryColor));
        // Only the right slot gets a drawable. A 0 leaves the other slots empty.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_selected, 0);
        dismiss();
    }

    /**
     * Sends code i to the listener before any view changes, then repeats the marking steps of
     * highlightSelected and dismisses.
     */
    public final void selectOption(TextView textView, int i) {
        this.listener.onSortSelected(i);
        TextView[] textViews = new TextView[6];
        f2.a_2 viewBinding = this.binding;
        ia.a_2.d(viewBinding);
        textViews[0] = ((DialogSortBinding) viewBinding).tvNewDateFirst;
        f2.a_2 viewBinding2 = this.binding;
        ia.a_2.d(viewBinding2);
        textViews[1] = ((DialogSortBinding) viewBinding2).tvOldDateFirst;
        f2.a_2 viewBinding3 = this.binding;
        ia.a_2.d(viewBinding3);
        textViews[2] = ((DialogSortBinding) viewBinding3).tvLargestFirst;
        f2.a_2 viewBinding4 = this.binding;
        ia.a_2.d(viewBinding4);
        textViews[3] = ((DialogSortBinding) viewBinding4).tvSmallestFirst;
        f2.a_2 viewBinding5 = this.binding;
        ia.a_2.d(viewBinding5);
        textViews[4] = ((DialogSortBinding) viewBinding5).tvNameAZ;
        f2.a_2 viewBinding6 = this.binding;
        ia.a_2.d(viewBinding6);
        textViews[5] = ((DialogSortBinding) viewBinding6).tvNameZA;
        // This must stay in step with highlightSelected, so that a click and a reopened dialog
        // mark rows the same way.
        for (TextView textView8 : (List<TextView>) aa.b_2.F(textViews)) {
            Context context = getContext();
            Object sharedDefaults = g_2.a;
            textView8.setTextColor(d0.d_2.a(context, R.color.black));
            textView8.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        Context context2 = getContext();
        Object sharedDefaults2 = g_2.a;
        textView.setTextColor(d0.d_2.a(context2, R.color.primaryColor));
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_selected, 0);
        dismiss();
    }
}
