/*
 * Holds final references to one list row's views, a shaped image and nine text views, for a
 * subclass to fill after inflate builds the row. Callers inflate a row and then set the contents
 * of the public fields themselves.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemSummaryBinding extends BaseBinding {
    public static final int layoutId=0;

    /**
     * ShapeableImageView is the Material image view whose outline follows a shape appearance
     * model.
     */
    public final ShapeableImageView imageView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView priceView;

    public final TextView stockView;

    public final TextView dateView;

    public final TextView statusView;

    public final TextView totalView;

    public final TextView memberView;

    public final TextView detailView;

    public ItemSummaryBinding(Object component, View root, ShapeableImageView imageView,
                              TextView titleView, TextView subtitleView, TextView priceView,
                              TextView stockView, TextView dateView, TextView statusView,
                              TextView totalView, TextView memberView, TextView detailView) {
        super(component, root, 0);

        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.stockView = stockView;
        this.dateView = dateView;
        this.statusView = statusView;
        this.totalView = totalView;
        this.memberView = memberView;
        this.detailView = detailView;
    }

    public static ItemSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // For a RecyclerView item, pass the list as parent with attachToParent false: the parent
        // supplies the layout params, and the RecyclerView attaches the view itself.
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.recycler_dashboard_favorit, parent, attachToParent, null);
    }
}
