/*
 * Bottom sheet that asks whether to move files to trash. createBinding inflates
 * layout_file_will_move_trash and needs only tvMove, which becomes the binding's textView.
 * onCreate gives that view a c_2 listener built with this dialog and 20, and fills its text from
 * count.
 */
package app.dialogs;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.applovin.impl.a.a.c_2;
import com.filemanager.systemfile.R;

import app.dialog.AppBottomSheetDialog;
import app.util.StringFormats;
import ui.binding.TextLinearBinding;

public final class MoveToTrashDialog extends AppBottomSheetDialog {
   public static final int requestCode = 0;
   public final int count;
   public final Function0 onMove;

   public MoveToTrashDialog(int count, Context context, Function0 onMove) {
      super(context);
      this.count = count;
      this.onMove = onMove;
   }

   @Override
   public final ViewBinding createBinding() {
      final View layoutView = this.getLayoutInflater().inflate(R.layout.layout_file_will_move_trash, null, false);

      TextView tvMove = (TextView) ViewBindings.findChildViewById(layoutView, R.id.tvMove);
      if (tvMove != null) {
         return new TextLinearBinding((LinearLayoutCompat) layoutView, tvMove);
      } else {
         // With one required view, the missing id is always tvMove, so no tracking variable is
         // needed.
         String missingId = layoutView.getResources().getResourceName(R.id.tvMove);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      ((TextLinearBinding) this.binding).textView.setOnClickListener(new c_2(this, 20));
      TextView textView = ((TextLinearBinding) this.binding).textView;
      String s = this.getContext().getString(R.string.move_s_file_to_trash);
      // count goes in as a string, so 4 becomes "4", inside a one-element argument array together
      // with the move_s_file_to_trash template and the view that receives the result.
      StringFormats.setFormattedText(new Object[]{String.valueOf(this.count)}, 1, s, "format(format, *args)", textView);
   }
}
