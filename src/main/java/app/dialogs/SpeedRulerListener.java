package app.dialogs;

import com.elsunhoty.rulerpicker.lib.RulerView;

/**
 * Holds the ruler and the dialog it belongs to.
 */
public final class SpeedRulerListener implements c5.b_2 {
   public final SpeedPreviewDialog dialog;
   public final RulerView ruler;

   public SpeedRulerListener(RulerView ruler, SpeedPreviewDialog dialog) {
      this.dialog = dialog;
      this.ruler = ruler;
   }
}
