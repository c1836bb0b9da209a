/*
 * A bottom sheet dialog for the added-to-favorite layout. createBinding inflates the layout by
 * hand and wraps its root and its one text view in a TitleLinearBinding. onCreate reads that
 * binding after the superclass step and attaches a click listener to the text view.
 */
package app.dialogs;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.filemanager.systemfile.R;

import app.dialog.AppBottomSheetDialog;
import ui.binding.TitleLinearBinding;

public final class
AddedToFavoriteDialog
        extends AppBottomSheetDialog {
    public static final int DEFAULT_VALUE = 0;

    public
    AddedToFavoriteDialog(Context context) {
        super(context);
    }

    @Override
    public
    ViewBinding
    createBinding() {
        {
            final View view = getLayoutInflater()
                                                             .inflate(R.layout.layout_added_to_favorite  , null, false);
            // A null result means the inflated layout has no tvGotoFavorite.
            final TextView tvGotoFavorite = (TextView) ViewBindings.findChildViewById(view, R.id.tvGotoFavorite);
            if    (tvGotoFavorite != null) {
                return new TitleLinearBinding((LinearLayoutCompat) view, tvGotoFavorite);
            }
            // Throws rather than return a binding with a null view, and the message names the
            // missing resource.
            throw new NullPointerException("Missing required view with ID: "
            .concat(view
        .getResources().getResourceName(R.id.tvGotoFavorite)));
    }}

    @Override
    public
    void
    onCreate(Bundle    savedInstanceState) {
               super.onCreate(                             savedInstanceState);
                // binding is read only after super.onCreate. It is cast to TitleLinearBinding
                // because that is the type createBinding returns.
                final ViewBinding binding = super.binding;
             ((TitleLinearBinding)binding).textView.setOnClickListener(new com.applovin.impl.a.a.c_2(this,14));
    }
}
