/*
 * A dialog with two layouts chosen by mode: a prompt for the name of a new file or folder, and a
 * read-only panel showing a file's name, location, modified time and size. The constructors set
 * mode, target and isFolder together. createBinding and onCreate both switch on mode, so the
 * binding that is built is the binding that is cast. In the prompt, FileNameClickListener
 * validates the typed name, and showError reveals tvError with a message until the next edit hides
 * it. In the info panel, the OK view is enabled, tinted and given a click listener.
 */
package app.dialogs;

import androidx.viewbinding.ViewBinding;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.filemanager.systemfile.R;
import com.dorratix.filemanager.utils.AppUtils;
import com.dorratix.filemanager.utils.file.FileExtensions;

import app.dialog.ViewBindingDialog;
import app.filemanager.util.FileUtils;
import ui.binding.CreateFileDialogBinding;
import ui.binding.FileInfoDialogBinding;

import java.io.File;

/**
 * Two modes. Mode 0 asks for a name and passes it to the Function1 it was given; mode 1 shows details
 * of the File it was given. target holds one or the other, so every cast must match mode.
 */
public final class CreateFileDialog
extends ViewBindingDialog
{public final Object          target                       ;
       /**
        * Used only to pick the prompt title in mode 0. The File constructors store the value they
        * are given, and the callback constructor sets it to true.
        */
       public final boolean isFolder          ;
       public static final int DEFAULT_VALUE       =               0              ;
       /**
        * 0 means the name prompt and 1 means file info. It is not final and is read separately by
        * createBinding, onCreate and the casts of target, so it has to stay as the constructor set
        * it.
        */
       public int mode
        ;

        /**
         * Info constructor with isFolder set to false.
         */
        public
        CreateFileDialog   (final Context context, final File file) {                this(      context,   file ,false); }

        /**
         * Info mode: target is the File whose details are shown.
         */
        public
        CreateFileDialog(
            final Context                            context            ,
            final                        File        file,
            final boolean   isFolder) {
        super(context);
        mode             = 1;
        this            .target = file      ;
        this.isFolder = isFolder;
        }

        /**
         * Prompt mode: the callback later receives the trimmed name, passed in by
         * FileNameClickListener.
         */
        public
        CreateFileDialog(final Context context, final Function1 callback
        ) {
        super(context);
        mode = 0;
        isFolder = true;
        this .target = callback ;
                    }

       @Override
       public
       ViewBinding
       createBinding(     ) {
        switch          (this.mode) {
    case 0: {
        final View view = getLayoutInflater( ).inflate
                                ( R.layout.dialog_create_new_file   , null, false);
        // Moved forward before each lookup so the exception names the first missing view. For
        // example, a layout without tvError throws with tvError's name after edtFileName and
        // tvCancel were found.
        int missingId = R.id.edtFileName;
        final AppCompatEditText edtFileName
        = (AppCompatEditText) com.bumptech.glide.d_2.q(R.id.edtFileName, view);
        if (edtFileName    != null) {
            missingId = R.id.tvCancel;
            final TextView tvCancel = (TextView) com.bumptech.glide.d_2.q(R.id.tvCancel, view);
            if (tvCancel != null) {
                missingId = R.id.tvError;
                final TextView tvError = (TextView) com.bumptech.glide.d_2.q(R.id.tvError, view);
                if (tvError != null) {
                    missingId = R.id.tvOk;
                    final TextView tvOk = (TextView) com.bumptech.glide.d_2.q(R.id.tvOk, view);
                    if (tvOk != null) {
                        missingId = R.id.tvTitle;
                        final AppCompatTextView tvTitle = (AppCompatTextView) com.bumptech.glide.d_2.q(R.id.tvTitle, view);
                        if (tvTitle != null) {
                            return new CreateFileDialogBinding(tvCancel, tvError, tvOk, edtFileName, tvTitle,
                                    (ConstraintLayout) view);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }
	// Any mode other than 0 uses the info binding, inflated through its own static helper.
	default                   :
      return FileInfoDialogBinding.inflate(
                                     getLayoutInflater() ) ;
        }
       }

        /**
         * Valid only in mode 0, because it casts binding to CreateFileDialogBinding, which the
         * info mode never builds. message is a string resource id resolved through
         * getContext().getText.
         */
        public
        final void
            showError(       int        message) {
        ViewBinding binding
        = super.binding;
        final TextView tvError = ((CreateFileDialogBinding) binding).tvError;
        FileUtils.showView           (
                                                                              tvError );
        final ViewBinding binding1 = super.       binding;
        ((CreateFileDialogBinding) binding1)
                .tvError.setText(getContext().getText
            (message));
        }

        @Override
        public
        void
            onCreate (final Bundle bundle) {
                // Branches on mode exactly as createBinding does, and calls super.onCreate before
                // binding is read.
                switch                               (
                                      mode)
                                {case   0:         {                               super
                .onCreate      (bundle);if(isFolder) {
                final               ViewBinding                                   binding = super.binding;
                ((CreateFileDialogBinding
                                                                             )binding) .tvTitle.setText(getContext() . getString
                                                                           (R.string.create_new_folder ));
         } else
                                                                                              {
                      final ViewBinding binding1 = super.binding;
                        ((CreateFileDialogBinding
                                                              )binding1) .tvTitle .setText(getContext() .getString(R.string.create_new_file ) );         }
                      final ViewBinding binding2 = super.binding;
                      TextView edtFileName
 = ((CreateFileDialogBinding)binding2).edtFileName;
                // Only afterTextChanged does any work. The other two methods are required by
                // TextWatcher and are left empty.
                edtFileName.addTextChangedListener(new android.text.TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    // Typing clears the error shown for the previous attempt.
                    @Override
                    public void afterTextChanged(android.text.Editable s) {
                        FileUtils.hideView(((CreateFileDialogBinding) CreateFileDialog.this.binding).tvError);
                    }
                });
                                     // Index 0 makes OK validate and submit the name, and index 1
                                     // makes Cancel only dismiss.
                                     final                    ViewBinding binding5 = super.binding;
                          ((CreateFileDialogBinding)binding5).tvOk.setOnClickListener
                        (                new FileNameClickListener(this, 0));final ViewBinding binding4 =
                super.binding;(( CreateFileDialogBinding)binding4).tvCancel.setOnClickListener(new FileNameClickListener(this,1));break   ;
                }   default: {
                    super .        onCreate (      bundle   );
                    final ViewBinding binding1 = super .binding  ;
                                  // Info mode: binding must be the FileInfoDialogBinding made by
                                  // the default branch of createBinding.
                                  FileInfoDialogBinding binding3=(FileInfoDialogBinding) binding1;
                    TextView okText = binding3.tvOk;
                    TextView okText1 = binding3.tvOk;
                                      // The OK view is enabled and then tinted with the primary
                                      // color resource.
                                      FileUtils.enableViewTree  (   okText, okText1    );
                    TextView okText2 = binding3.tvOk;
         FileUtils       .setBackgroundTint
                                                                    (
                                  R.color.primaryColor,        okText2);
        // target is cast to File here. Only the File constructors set mode to 1, so for those
        // instances target holds a File.
        binding3.tvFileName.setText                   (((File)this       .target).getName());binding3.tvLocation          .setText
                                (((File)this.target       ) .getAbsolutePath()   );final     TextView modifiedText4
                =binding3.tvModified;
                                                                                               // The last-modified time in milliseconds is turned
                                                                                               // into relative time text by AppUtils.
                                                                                               modifiedText4
                                                            . setText(AppUtils.INSTANCE.getRelativeTime(((File)this.target).lastModified())                    );
                    final TextView sizeText = binding3.tvSize;
                    final File file = (File) this.target;
                    // The size comes from FileExtensions.getSize and is formatted for display by
                    // AppUtils.
                    sizeText.setText(AppUtils.INSTANCE.formatFileSize(FileExtensions.getSize(file)));
         binding3.tvOk
       .setOnClickListener
       (         new              com.applovin.impl.a.a.c_2(this, 18
       ));
   break  ;
    }}}
}
