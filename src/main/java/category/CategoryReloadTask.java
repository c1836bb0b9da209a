/*
 * Resets state and then reloads a category view. run sets the MediaStoreUtils cancel state to 0
 * and sets the view model's selectionEnabled to false, and only then invokes the reload callback,
 * so the reload starts with selection off.
 */
package category;

import kotlin.jvm.functions.Function0;


import com.dorratix.filemanager.ui.home.category.CategoryViewModel;
import com.dorratix.filemanager.utils.file.MediaStoreUtils;

public final class CategoryReloadTask implements Runnable {
    public CategoryReloadTask(CategoryViewModel categoryViewModel, Function0 callback) {
        this.viewModel = categoryViewModel;
        this.reload = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CategoryViewModel this$0 = this.viewModel;
        Function0 reload = this.reload;
        ia.a_2.g(this$0, "this$0");
        ia.a_2.g(reload, "$reload");
        MediaStoreUtils.INSTANCE.setCancelState(0);
        this$0.selectionEnabled.setValue(Boolean.FALSE);
        reload.invoke();
    }

    public final CategoryViewModel viewModel;
    public final Function0 reload;
}
