/*
 * Abstract binding for the recycler_faq_menu layout, holding its image and text views as final
 * fields. inflate() passes the caller's parent and attach flag through to inflateInternal().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextImageBinding extends BaseBinding {

    public static final int DEFAULT_VALUE;

    public final ImageView imageView;

    public final TextView textView;

    static {
        DEFAULT_VALUE = 0;
    }

	public TextImageBinding(Object bindingComponent, View root,
        ImageView imageView,
        TextView textView){
	    super(bindingComponent, root, 0);

    this.imageView = imageView;
    this.textView = textView;
	}

    public static TextImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent and attach flag come from the caller, such as a list adapter inflating rows
        // into its parent.
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.recycler_faq_menu, parent, attachToParent, null);
    }
}
