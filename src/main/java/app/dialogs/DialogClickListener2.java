/*
 * Click handler for ConfirmDialog buttons: index 0 closes the dialog and then runs its onConfirm
 * callback, while every other index only closes it.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;

public final class DialogClickListener2 implements View.OnClickListener {
   public final ConfirmDialog owner;
   public final int which;

   public DialogClickListener2(ConfirmDialog owner, int which) {
      this.owner = owner;
      this.which = which;
   }

   @Override
   public final void onClick(View view) {
      switch (this.which) {
         case 0: {
            ConfirmDialog owner = this.owner;
            int defaultValue = ConfirmDialog.DEFAULT_VALUE;
            // Dismissal comes first, so onConfirm runs after the dialog has started closing.
            owner.dismiss();
            owner.onConfirm.invoke();
            return;
         }
         default: {
            Dialog owner = this.owner;
            int defaultValue = ConfirmDialog.DEFAULT_VALUE;
            owner.dismiss();
            return;
         }
      }
   }
}
