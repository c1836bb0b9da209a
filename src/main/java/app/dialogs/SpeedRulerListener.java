package app.dialogs;

import com.elsunhoty.rulerpicker.lib.OnRulerEvent;
import com.elsunhoty.rulerpicker.lib.RulerView;

/**
 * Holds the ruler and the dialog it belongs to; a value the user picks is handed to the dialog's
 * callback as a speed (the ruler shows speed times 10, so 15 is 1.5).
 */
public final class SpeedRulerListener implements OnRulerEvent {
   public final SpeedPreviewDialog dialog;
   public final RulerView ruler;

   public SpeedRulerListener(RulerView ruler, SpeedPreviewDialog dialog) {
      this.dialog = dialog;
      this.ruler = ruler;
   }

   @Override
   public final void onRulerValueChanges(int value, boolean fromUser) {
      if (fromUser && value > 0) {
         dialog.onSpeedSelect.invoke(value / 10f);
      }
   }
}
