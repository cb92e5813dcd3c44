/*
 * Describes one product row in a list. It holds eight view fields fixed at construction and a
 * mutable product model that stays null until a caller assigns it. The static inflate builds the
 * row from recycler_product_assign_penjualan2 and passes the given parent and attach flag through
 * unchanged.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.pelsara.mogi.model.DataProductModel;

public abstract class ItemProductBinding extends BaseBinding {
	public static final int DEFAULT_INDEX = 0;

	public final MaterialCardView card;
	public final ConstraintLayout container;
	public final ImageView image;
	public final TextView name;
	public final TextView price;
	public final TextView rating;
	public final TextView sold;
	public final TextView stock;

	public DataProductModel product;

	public ItemProductBinding(
		Object component, View root, ImageView image, TextView name, TextView price, TextView stock,
		TextView sold, TextView rating, ConstraintLayout container, MaterialCardView card) {

		// Passes 0 to BaseBinding, unlike the bindings that hold a toolbar include, which pass 1.
		super(component, root, 0);

		this.image = image;
		this.name = name;
		this.price = price;
		this.stock = stock;
		this.sold = sold;
		this.rating = rating;
		this.container = container;
		this.card = card;
	}

	public static ItemProductBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		return inflateInternal(inflater, com.pelsara.mogi.R.layout.recycler_product_assign_penjualan2, parent, attachToParent, null);
	}
}
