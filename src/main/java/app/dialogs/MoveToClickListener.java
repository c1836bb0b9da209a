/*
 * Click handler for the two MoveToDialog choices; it dismisses the dialog and then passes a
 * location code to its onSelect callback.
 */
package app.dialogs;

import android.view.View;

public final class MoveToClickListener implements View.OnClickListener {
   public final MoveToDialog owner;
   public final int which;

   public MoveToClickListener(MoveToDialog owner, int which) {
      this.owner = owner;
      this.which = which;
   }

   @Override
   public final void onClick(View view) {
      // 1 selects internal storage, 2 the SD card
      switch (this.which) {
         case 0: {
            MoveToDialog owner = this.owner;
            owner.dismiss();
            owner.onSelect.invoke(1);
            return;
         }
         // Any index other than 0 lands here, so an unexpected value is treated as the second
         // choice.
         default: {
            MoveToDialog owner = this.owner;
            owner.dismiss();
            owner.onSelect.invoke(2);
            return;
         }
      }
   }
}
