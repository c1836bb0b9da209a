/*
 * Inflates dialog_file_info without a parent and collects its file name, location, modified, size
 * and OK texts. inflate checks six ids in order. The first id whose lookup yields null stops the
 * block and throws a NullPointerException carrying that id's resource name. Otherwise the root and
 * the five texts go to the constructor.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.filemanager.systemfile.R;

public final class FileInfoDialogBinding implements ViewBinding {
  /**
   * Kept as a plain View and never cast, so the dialog layout's root may be any view type.
   */
  public final View rootView;

  public final TextView tvFileName;

  public final TextView tvLocation;

  public final TextView tvModified;

  public final TextView tvOk;

  public final TextView tvSize;

  public FileInfoDialogBinding(@NonNull View rootView,
                               @NonNull TextView tvFileName, @NonNull TextView tvLocation,
                               @NonNull TextView tvModified, @NonNull TextView tvOk,
                               @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.tvFileName = tvFileName;
    this.tvLocation = tvLocation;
    this.tvModified = tvModified;
    this.tvOk = tvOk;
    this.tvSize = tvSize;
  }

  /**
   * Returns the inflated root exactly as it was passed to the constructor.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FileInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attachToRoot is false, so the root comes back unattached and its XML
    // layout parameters are not applied.
    View rootView = inflater.inflate(R.layout.dialog_file_info, null, false);
    int id;
    missingId: {
      // This view is only checked for presence, it is not kept.
      id = com.applovin.mediation.R.id.textView;
      AppCompatTextView ignored = (AppCompatTextView) com.bumptech.glide.d_2.q(id, rootView);
      if (ignored == null) {
        break missingId;
      }

      // From here on, ids come from the app's own R class, unlike the first check.
      id = R.id.tvFileName;
      TextView tvFileName = (TextView) com.bumptech.glide.d_2.q(id, rootView);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = (TextView) com.bumptech.glide.d_2.q(id, rootView);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvModified;
      TextView tvModified = (TextView) com.bumptech.glide.d_2.q(id, rootView);
      if (tvModified == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = (TextView) com.bumptech.glide.d_2.q(id, rootView);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = (TextView) com.bumptech.glide.d_2.q(id, rootView);
      if (tvSize == null) {
        break missingId;
      }

      return new FileInfoDialogBinding(rootView, tvFileName, tvLocation,
          tvModified, tvOk, tvSize);
    }
    // Runs only after a break; id still names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
