/*
 * Handles the two buttons of the name prompt in CreateFileDialog. Index 0 checks the typed name
 * and either shows an error and keeps the dialog open, or passes the trimmed name to the dialog's
 * callback and dismisses. Any other index only dismisses. The text is read from edtFileName and
 * trimmed again for each check and for the final call.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;

import com.filemanager.systemfile.R;

import java.util.regex.Pattern;

import ui.binding.CreateFileDialogBinding;

    public final
    class FileNameClickListener
    implements View
    .OnClickListener {
    public final CreateFileDialog owner  ;
	public final int
        index  ;

    @Override
    public
     void
    onClick (     View view) {
        switch        (this.index) {
        case 0: {
                final CreateFileDialog dialog = owner;
            androidx.viewbinding.ViewBinding binding
                      = dialog.binding;

             // Leading and trailing whitespace is removed first, so "  a.txt " is tested as
             // "a.txt".
             final String name = kotlin.text.StringsKt.trim
                 ( String .valueOf (((CreateFileDialogBinding)
                                                                   binding).edtFileName
                                              .getText())).toString();

                // One character from the class is enough to reject the name. For example, "a/b" or
                // "x?.txt" shows error_rename_contain_special_chars, and the dialog stays open.
                if (  Pattern.compile("[/\\:*?<>|\"]").matcher(name).find()  ) {
                    dialog.showError(
                    R.string.error_rename_contain_special_chars  )
                                    ;
                                }
                else {
            binding = dialog.binding;
            int i 	;
                     // An empty name has nothing for the pattern to match, so it is caught by this
                     // length check instead. Input made only of spaces trims to length 0 and lands
                     // here too.
                     i = kotlin.text.StringsKt
                 .trim(	String.valueOf(((CreateFileDialogBinding)
                                                                    binding)
                                                                    .edtFileName.getText()))
                                                                           .toString()
                                                 .length()
                                           ;
          // An empty name shows an error. Otherwise target is cast to Function1, which only the
          // callback constructor sets, and receives the name.
          if ( i == 0 )
                    dialog.showError(          R.string.please_enter_text );else   {
                      ((kotlin.jvm.functions.Function1) dialog .target)
                                .invoke    (
                             kotlin.text.StringsKt.trim   (         String.valueOf(((CreateFileDialogBinding)
                                 dialog.binding)
                                          .edtFileName.getText())). toString()      );
                        // Dismissed only after the callback returns, so an exception thrown by the
                        // callback leaves the dialog open.
                        dialog
                    .dismiss()    ;
                }
              }
            break;   }
        default   :
            final Dialog owner = this.owner;owner.dismiss   ()
              ;
    }}

    public FileNameClickListener( CreateFileDialog owner  , int index   )
    {
        this     .owner  = owner  ;
        this.index = index;
    }}
