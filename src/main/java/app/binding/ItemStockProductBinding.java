/*
 * Describes one row of the stock list. It holds eight final view fields and a mutable
 * StockProductModel that stays null until a caller sets it. The static inflate builds the row from
 * recycler_stock_list and passes the parent and attach flag through unchanged. The getters at the
 * end return the same view objects as the fields, under the tv-prefixed names, so either name
 * reaches the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.pelsara.mogi.model.StockProductModel;

public abstract class ItemStockProductBinding extends BaseBinding {
	public static final int DEFAULT_INDEX = 0;

	public final ImageView image;
	public final TextView name;
	public final TextView sku;
	public final TextView category;
	public final TextView stock;
	public final TextView price;
	public final TextView sold;
	public final TextView rating;

	public StockProductModel product;

	public ItemStockProductBinding(
		Object component, View root, ImageView image, TextView name, TextView sku, TextView category,
		TextView stock, TextView price, TextView sold, TextView rating) {

		// Passes 0 to BaseBinding, as the product row binding does.
		super(component, root, 0);

		this.image = image;
		this.name = name;
		this.sku = sku;
		this.category = category;
		this.stock = stock;
		this.price = price;
		this.sold = sold;
		this.rating = rating;
	}

	public static ItemStockProductBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		return inflateInternal(inflater, com.pelsara.mogi.R.layout.recycler_stock_list, parent, attachToParent, null);
	}

  /* The names the stock list gives its views */
  public TextView getTvPrice() { return price; }
  public TextView getTvSold() { return sold; }
  public TextView getTvRating() { return rating; }
  public TextView getTvName() { return name; }
  public TextView getTvSku() { return sku; }
  public TextView getTvStock() { return stock; }
}
