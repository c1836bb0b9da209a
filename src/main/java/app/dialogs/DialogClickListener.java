/*
 * Click listener for the two buttons of ConfirmDialog, chosen by index: 0 dismisses the dialog and
 * then runs its onConfirm action, and any other index only dismisses.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;

public final class
DialogClickListener
		implements View.OnClickListener {
    public final int
        index  ;
    public final ConfirmDialog
        owner  ;

    @Override
    public
    void
    onClick(View view) {
            switch  (this.index) {
        case 0:
             final ConfirmDialog dialog = this.owner;
             // Dismissal comes first, so onConfirm runs after the dialog has been told to close.
             dialog.dismiss();
               dialog.onConfirm.invoke();
        break;default :
               final Dialog owner = this.owner;
               owner.dismiss();
    }}

    public
    DialogClickListener(ConfirmDialog owner, int index) {
          this.index = index ;
          this.owner = owner ;
    }}
