/*
 * Binds the search screen inflated from activity_search_file. The one-argument constructor looks
 * up each view on the root and passes it to the full constructor. It then copies those references
 * into a second set of public fields under other names, so both sets point at the same objects.
 * The embedded loading view is bound through ProgressDialogBinding.bind, and inflate feeds the
 * parentless inflated root into that constructor.
 */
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
   * Stores each view as given. When called from the one-argument constructor, a parameter name may
   * differ from the id behind it; for example, play receives the view found under
   * R.id.imgViewType.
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

  /**
   * This field and the fields below it are not final and are set only by the one-argument
   * constructor. A binding built through the full constructor leaves them null.
   */
  public RecyclerView rcvOptionSearch;

  public RecyclerView rcvResultText;

  public RecyclerView rcvResultFile;

  public RecyclerView recyclerTwo;

  public ImageView imgBack;

  public ImageView backIcon;

  public ImageView imgViewType;

  public ImageView imgMore;

  public ImageView imgShare;

  public ImageView imgTrash;

  public ImageView imgEmpty;

  public Group grOption;

  public ProgressBar progressBar;

  public TextView tvTitle;

  public ui.binding.ProgressDialogBinding loadingMove;

  /** The search screen as laid out in activity_search_file; the older names point at the same views. */
  public SearchFragmentBinding(@NonNull ConstraintLayout root) {
    // findViewById returns null when an id is absent, and no check follows, so a missing view
    // leaves its field null instead of throwing. Each result is cast by inference to the
    // parameter's type, so a view of another type throws ClassCastException. R.id.nativeFrame is
    // passed twice, so nativeFrame and viewNotiLayout refer to the same view.
    this(root, root.findViewById(com.filemanager.systemfile.R.id.grOption),
        root.findViewById(com.filemanager.systemfile.R.id.imgBack),
        root.findViewById(com.filemanager.systemfile.R.id.nativeFrame),
        root.findViewById(com.filemanager.systemfile.R.id.imgViewType),
        root.findViewById(com.filemanager.systemfile.R.id.imgMore),
        root.findViewById(com.filemanager.systemfile.R.id.imgShare),
        root.findViewById(com.filemanager.systemfile.R.id.imgTrash),
        root.findViewById(com.filemanager.systemfile.R.id.progressBar),
        root.findViewById(com.filemanager.systemfile.R.id.rcvResultText),
        root.findViewById(com.filemanager.systemfile.R.id.rcvOptionSearch),
        root.findViewById(com.filemanager.systemfile.R.id.rcvResultFile),
        root.findViewById(com.filemanager.systemfile.R.id.searchView),
        root.findViewById(com.filemanager.systemfile.R.id.tvTitle),
        root.findViewById(com.filemanager.systemfile.R.id.nativeFrame));
    // rcvOptionSearch aliases recyclerSuggestions, the R.id.rcvOptionSearch list. rcvResultText
    // aliases recyclerRecent, the R.id.rcvResultText list. rcvResultFile and recyclerTwo alias
    // recyclerView, the R.id.rcvResultFile list.
    rcvOptionSearch = recyclerSuggestions;
    rcvResultText = recyclerRecent;
    rcvResultFile = recyclerView;
    recyclerTwo = recyclerView;
    imgBack = imBack;
    backIcon = imBack;
    // imgViewType, imgMore, imgShare and imgTrash take play through play4 in that order, which
    // matches the ids each view was found under.
    imgViewType = play;
    imgMore = play2;
    imgShare = play3;
    imgTrash = play4;
    // imgEmpty is looked up directly and has no counterpart among the final fields.
    imgEmpty = root.findViewById(com.filemanager.systemfile.R.id.imgEmpty);
    grOption = group;
    progressBar = progress;
    tvTitle = textView0;
    // The included loading view is found under R.id.loadingMove and handed to
    // ProgressDialogBinding.bind after all other fields are set.
    loadingMove = ui.binding.ProgressDialogBinding.bind(root.findViewById(com.filemanager.systemfile.R.id.loadingMove));
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // Inflated without a parent, then cast to ConstraintLayout; a different root type throws
    // ClassCastException.
    return new SearchFragmentBinding((ConstraintLayout) inflater.inflate(com.filemanager.systemfile.R.layout.activity_search_file, null, false));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
