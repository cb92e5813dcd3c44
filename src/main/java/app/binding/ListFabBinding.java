/*
 * Holds the views of the fragment_product_category screen: a search field, an add button, a
 * progress bar, a swipe-refresh wrapper, a veil recycler and the root. It also keeps an included
 * empty-state binding. inflate builds it without a parent, and getViewData returns rootLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.skydoves.androidveil.VeilRecyclerFrameView;

public abstract class ListFabBinding extends BaseBinding {
   public final TextRowBinding emptyState;
   public final AppCompatEditText inputSearch;
   public final FloatingActionButton addButton;
   public final ProgressBar progressBar;
   public final SwipeRefreshLayout swipeRefresh;
   public final VeilRecyclerFrameView veilList;
   public final ConstraintLayout rootLayout;
   public static final int ROOT_INDEX = 0;

   public ListFabBinding(Object bindingComponent, View root, AppCompatEditText inputSearch, FloatingActionButton addButton, ProgressBar progressBar, SwipeRefreshLayout swipeRefresh, VeilRecyclerFrameView veilList, ConstraintLayout rootLayout, TextRowBinding emptyState) {
      // 1 matches the one included binding, emptyState.
      super(bindingComponent, root, 1);
      this.emptyState = emptyState;
      this.inputSearch = inputSearch;
      this.addButton = addButton;
      this.progressBar = progressBar;
      this.swipeRefresh = swipeRefresh;
      this.veilList = veilList;
      this.rootLayout = rootLayout;
   }

   public static ListFabBinding inflate(LayoutInflater inflater) {
      // With no parent and attachToParent false, the root is returned unattached and the caller
      // must place it.
      return inflateInternal(inflater, com.pelsara.mogi.R.layout.fragment_product_category, null, false, null);
   }

   /** The screen's root, where snackbars show. */
   public ConstraintLayout getViewData() {
      return rootLayout;
   }
}
