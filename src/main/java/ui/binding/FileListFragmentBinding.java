/*
 * Inflates fragment_file_list and binds its empty-state container, fast-scroll file list and
 * swipe-to-refresh layout. inflate checks the three ids in order and throws a NullPointerException
 * naming the first one not found. It then casts the root to ConstraintLayout and builds the
 * binding. getRefreshLayout and the public field give the same SwipeRefreshLayout.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.filemanager.systemfile.R;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

public final class FileListFragmentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Typed as LinearLayoutCompat, so it is a container rather than an ImageView despite its name.
   */
  public final LinearLayoutCompat imgEmpty;

  public final FastScrollRecyclerView rcvFile;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public FileListFragmentBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull LinearLayoutCompat imgEmpty,
                                 @NonNull FastScrollRecyclerView rcvFile,
                                 @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.imgEmpty = imgEmpty;
    this.rcvFile = rcvFile;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Returns the same object as the swipeRefreshLayout field.
   */
  public final SwipeRefreshLayout getRefreshLayout() {
    return swipeRefreshLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FileListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached and the layout parameters on its XML
    // element are not applied.
    View rootView = inflater.inflate(R.layout.fragment_file_list, null, false);
    int id;
    missingId: {
      id = R.id.imgEmpty;
      LinearLayoutCompat imgEmpty = (LinearLayoutCompat) com.bumptech.glide.d_2.q(id, rootView);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.rcvFile;
      FastScrollRecyclerView rcvFile =
          (FastScrollRecyclerView) com.bumptech.glide.d_2.q(id, rootView);
      if (rcvFile == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout =
          (SwipeRefreshLayout) com.bumptech.glide.d_2.q(id, rootView);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type ends in ClassCastException, not
      // the missing-view message.
      return new FileListFragmentBinding((ConstraintLayout) rootView, imgEmpty, rcvFile,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
