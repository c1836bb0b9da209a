/*
 * Clears the bin list's selection when clicked. It unticks the date-header checkbox in the
 * parent's binding, empties the view model's selection, signals the change through the
 * selectionCleared LiveData, and swaps the toolbar's navigation handler.
 */
package app.sytalix.ui;

import android.view.View;
import android.widget.CheckBox;

import com.dorratix.filemanager.ui.sytalix.BinFragment;
import com.dorratix.filemanager.ui.sytalix.BinFragmentClickListener;
import com.dorratix.filemanager.ui.sytalix.BinListFileFragment;

import ui.binding.CategoryPagerBinding;

public final class ClearSelectionListener implements View.OnClickListener {
    public final BinListFileFragment listFragment;
    public final BinFragment binFragment;

    @Override
    public final void onClick(View view) {
        ((CheckBox) ((CategoryPagerBinding) listFragment.parentFr.getBinding()).categoryDate.checkbox).setChecked(false);
        listFragment.getViewModel().clearSelection();
        listFragment.getViewModel().getSelectionCleared().setValue(Boolean.TRUE);
        // The navigation button now gets a new BinFragmentClickListener of variant 4.
        binFragment.getToolbar().setNavigationOnClickListener(new BinFragmentClickListener(binFragment, 4));
    }

    public ClearSelectionListener(BinListFileFragment listFragment, BinFragment binFragment) {
        this.listFragment = listFragment;
        this.binFragment = binFragment;
    }
}
