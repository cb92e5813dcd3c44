package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarDetailBinding extends BaseBinding {

    public final ImageView iconImage;
    public final LinearLayout container;
    public final TextView titleText;

    public ToolbarDetailBinding(Object bindingComponent, View root, ImageView iconImage, LinearLayout container, TextView titleText) {
        // Passes 0, where HomeBinding2 and OrderDetailBinding pass 1. The fields are final and set
        // only here.
        super(bindingComponent, root, 0);
        this.iconImage = iconImage;
        this.container = container;
        this.titleText = titleText;
    }

    /* The names screens give the toolbar's views */
    public LinearLayout getToolbarContainer() { return container; }
    public TextView getToolbarTitle() { return titleText; }
    public ImageView getIvBack() { return iconImage; }
    public LinearLayout getToolbarBackground() { return container; }
    public ImageView getIvLogo() { return iconImage; }
    public ImageView getIvToolbarAction() { return iconImage; }
    public ImageView getIvMenu() { return iconImage; }
    public TextView getTvTitle() { return titleText; }
    public ImageView getBtnBack() { return iconImage; }
    public LinearLayout getToolbarLayout() { return container; }
}
