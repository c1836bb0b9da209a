/*
 * Bottom sheet that offers two move targets. The constructor sets the window feature, background,
 * layout size and sheet state before any view exists. createBinding builds a MoveToBinding from
 * the dialog_move_to layout. onCreate links each of the two text views to a MoveToClickListener,
 * whose index decides the code sent to onSelect.
 */
package app.dialogs;

import androidx.viewbinding.ViewBinding;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.filemanager.systemfile.R;

import java.util.List;

import app.dialog.AppBottomSheetDialog;
import ui.binding.MoveToBinding;
import com.bumptech.glide.d_2;

public final class MoveToDialog extends AppBottomSheetDialog {
   public final List items;
   public final Function1 onSelect;

   public MoveToDialog(Context context, List items, Function1 onSelect) {
      super(context);
      this.items = items;
      this.onSelect = onSelect;
      this.requestWindowFeature(1);
      Window window = this.getWindow();
      if (window != null) {
         window.setBackgroundDrawableResource(17170445);
      }

      // getWindow is asked again and null-checked on its own, so each window setting is skipped
      // independently when no window is available.
      Window layoutWindow = this.getWindow();
      if (layoutWindow != null) {
         layoutWindow.setLayout(-1, -2);
      }

      // Unlike the window, behavior is not null-checked here; it has to be non-null once
      // super(context) returns.
      this.behavior.setState(3);
   }

   @Override
   public final ViewBinding createBinding() {
      final View layoutView = this.getLayoutInflater().inflate(R.layout.dialog_move_to, null, false);

      // id follows the view being looked up so a missing one can be reported
      int id = R.id.tvInternal;
      TextView tvInternal = (TextView) d_2.q(R.id.tvInternal, layoutView);
      if (tvInternal != null) {
         id = R.id.tvSdCard;
         TextView tvSdCard = (TextView) d_2.q(R.id.tvSdCard, layoutView);
         if (tvSdCard != null) {
            // The root is cast to LinearLayoutCompat; a missing view instead reaches the exception
            // below with the id of the failed lookup.
            return new MoveToBinding((LinearLayoutCompat) layoutView, tvInternal, tvSdCard);
         }
      }

      String missingId = layoutView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      MoveToBinding binding = (MoveToBinding) this.binding;
      // tvInternal gets index 0 and tvSdCard index 1; MoveToClickListener turns these into codes 1
      // and 2.
      binding.tvInternal.setOnClickListener(new MoveToClickListener(this, 0));
      MoveToBinding sdCardBinding = (MoveToBinding) this.binding;
      sdCardBinding.tvSdCard.setOnClickListener(new MoveToClickListener(this, 1));
   }
}
