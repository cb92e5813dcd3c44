package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.pelsara.mogi.R;
import com.pelsara.mogi.model.DataProductModel;

/**
* DataBinding class ProductItemBinding8
*/
public final class ProductItemBinding8 extends ProductDetailBinding3{

    /**
     * Ids start at 3 because slots 1 and 2 (ivEdit, tvHarga) are not listed here. Their
     * tags are cleared in the constructor.
     */
    public static final SparseIntArray VIEW_INDEXES =  new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        VIEW_INDEXES.put(R.id.viewData, 3);
        VIEW_INDEXES.put(R.id.viewFoto, 4);
        VIEW_INDEXES.put(R.id.etNote, 5);
        VIEW_INDEXES.put(R.id.tvJumlah, 6);
        VIEW_INDEXES.put(R.id.etTotalProduct, 7);
        VIEW_INDEXES.put(R.id.tvSatuan, 8);
        VIEW_INDEXES.put(R.id.formSatuan, 9);
        VIEW_INDEXES.put(R.id.spinnerSatuan, 10);
        VIEW_INDEXES.put(R.id.tvPrice, 11);
        VIEW_INDEXES.put(R.id.tvPriceDiscount, 12);
        VIEW_INDEXES.put(R.id.tvTotal, 13);
        VIEW_INDEXES.put(R.id.ivSub, 14);
        VIEW_INDEXES.put(R.id.ivAdd, 15);
        VIEW_INDEXES.put(R.id.ivDelete, 16);
    }

	public ProductItemBinding8(DataBindingComponent bindingComponent, View root) {
	    // 17 slots cover indices 0 to 16. Raising the highest index requires raising this count.
	    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, VIEW_INDEXES));
	}

	private ProductItemBinding8(DataBindingComponent bindingComponent, View root, Object[] object) {
	    super(bindingComponent, root,
        (EditText) object[5],
        (TextView) object[7],
        (ConstraintLayout) object[9],
        (ImageView) object[15],
        (AppCompatImageView) object[16],
        (ImageView) object[1],
        (ImageView) object[14],
        (AppCompatSpinner) object[10],
        (TextView) object[2],
        (TextView) object[11],
        (TextView) object[12],
        (TextView) object[8],
        (TextView) object[13],
        (MaterialCardView) object[0]);

    ivEdit.setTag(null);
    tvHarga.setTag(null);
    profileContent.setTag(null);
    root.setTag(R.id.dataBinding, this);
	    invalidateAll();
	}

	@Override
	public final boolean setVariable(int variableId, Object model) {
		// A non-DataProductModel object throws ClassCastException. Null passes the cast, and executeBindings()
		// then hands null to both the image loader and the text setter.
		this.mProduct = (DataProductModel) model;
		synchronized(this) {
            // Bit 0x1 means the model changed and bit 0x2 comes from invalidateAll(). executeBindings() refreshes when
            // either bit is set.
            dirtyFlags |= 0x1L;
		}
		notifyChange();
		requestRebind();
		// Always reports the model as accepted.
		return true;
	}

	@Override
	public final void executeBindings() {
	    // Copies and clears the flags in one locked step. A setVariable() or invalidateAll() that arrives during the
	    // update then sets bits for the next pass instead of being lost.
	    long dirtyFlags = 0;
	    synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
	    }

    // Reads Model once, so both getters use the same object even if setVariable() replaces it meanwhile.
    final DataProductModel model = mProduct;

		String modelGetGambar;
	String modelNmBarang;


	// Example: after construction the flags are 0x2 and setVariable() makes them 0x3. Either bit alone
	// passes this mask.
	if ((dirtyFlags & 0x3L) != 0 && model != null) {
        modelGetGambar = model.getGambar();
		modelNmBarang = model.getNmBarang();
    } else {
        modelGetGambar = null;
		modelNmBarang = null;
    }

	// Both views are rewritten together, even when only one of the two bits caused the refresh.
	if ((dirtyFlags & 0x3L) != 0) {
		app.converter.ImageLoader.loadImage(this.ivEdit, modelGetGambar);
		androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHarga, modelNmBarang);
	}
	}

	@Override
	public final boolean hasPendingBindings() {
	    synchronized(this) {
	        if (this.dirtyFlags != 0) {
	            return true;
	        }
	    }
	    return false;
	}

	@Override
	public final void invalidateAll() {
	    synchronized(this) {
	        this.dirtyFlags = 0x2L;
	    }
	    requestRebind();
	}
}
