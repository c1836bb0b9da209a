package ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchFragmentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Group group;

  public final ImageView imBack;

  public final FrameLayout nativeFrame;

  public final ImageView play;

  public final ImageView play2;

  public final ImageView play3;

  public final ImageView play4;

  public final ProgressBar progress;

  public final RecyclerView recyclerRecent;

  public final RecyclerView recyclerSuggestions;

  public final RecyclerView recyclerView;

  public final SearchView searchView;

  public final TextView textView0;

  public final View viewNotiLayout;

  /**
   * Arguments are stored in declaration order. The three RecyclerView and four play ImageView
   * parameters share types, so swapping any of them still compiles.
   */
  public SearchFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
                               @NonNull ImageView imBack, @NonNull FrameLayout nativeFrame,
                               @NonNull ImageView play, @NonNull ImageView play2,
                               @NonNull ImageView play3, @NonNull ImageView play4,
                               @NonNull ProgressBar progress,
                               @NonNull RecyclerView recyclerRecent,
                               @NonNull RecyclerView recyclerSuggestions,
                               @NonNull RecyclerView recyclerView, @NonNull SearchView searchView,
                               @NonNull TextView textView0, @NonNull View viewNotiLayout) {
    this.rootView = rootView;
    this.group = group;
    this.imBack = imBack;
    this.nativeFrame = nativeFrame;
    this.play = play;
    this.play2 = play2;
    this.play3 = play3;
    this.play4 = play4;
    this.progress = progress;
    this.recyclerRecent = recyclerRecent;
    this.recyclerSuggestions = recyclerSuggestions;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.textView0 = textView0;
    this.viewNotiLayout = viewNotiLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
