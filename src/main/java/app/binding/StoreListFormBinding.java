/*
 * Holds a form's buttons, inputs, list, spinner, text views and scroll view as public final fields
 * filled once by the constructor. It also offers a second set of getters named after other view
 * ids. The getters add no logic; each returns one of the fields, so both naming schemes reach the
 * same view objects.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class StoreListFormBinding extends BaseBinding {

    public final AppCompatButton saveButton;
    public final AppCompatButton backButton;
    public final AppCompatButton deleteButton;
    public final AppCompatEditText namaInput;
    public final AppCompatEditText phoneInput;
    public final AppCompatEditText addressInput;
    public final RecyclerView tokoList;
    public final AppCompatSpinner categorySpinner;
    public final AppCompatTextView titleText;
    public final AppCompatTextView errorText;
    public final AppCompatTextView warningText;
    public final AppCompatTextView footerText;
    public final AppCompatTextView hintText;
    public final NestedScrollView scrollView;

    /**
     * Takes sixteen arguments matched by position. The three buttons, three inputs and five text
     * views share types, so a swapped pair compiles and binds the wrong view. Passes 0 as the
     * base's third argument.
     */
    public StoreListFormBinding(Object bindingComponent, View view, AppCompatButton saveButton, AppCompatButton backButton, AppCompatButton deleteButton, AppCompatEditText namaInput, AppCompatEditText phoneInput, AppCompatEditText addressInput, RecyclerView tokoList, AppCompatSpinner categorySpinner, AppCompatTextView titleText, AppCompatTextView errorText, AppCompatTextView warningText, AppCompatTextView footerText, AppCompatTextView hintText, NestedScrollView scrollView) {
        super(bindingComponent, view, 0);
        this.saveButton = saveButton;
        this.backButton = backButton;
        this.deleteButton = deleteButton;
        this.namaInput = namaInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.tokoList = tokoList;
        this.categorySpinner = categorySpinner;
        this.titleText = titleText;
        this.errorText = errorText;
        this.warningText = warningText;
        this.footerText = footerText;
        this.hintText = hintText;
        this.scrollView = scrollView;
    }

    /* Views by their ids in activity_pembelian_add1 */
    public AppCompatButton getBtCancel() { return saveButton; }
    /**
     * Getters pair with fields by position, not by name: getBtCancel() above returns saveButton,
     * this returns backButton, and getBtSave() returns deleteButton. Follow these pairings when
     * moving code between the two naming styles.
     */
    public AppCompatButton getBtPay() { return backButton; }
    public AppCompatButton getBtSave() { return deleteButton; }
    public AppCompatEditText getEtBiayaLain() { return namaInput; }
    public AppCompatEditText getEtDiskon() { return phoneInput; }
    public AppCompatEditText getEtNote() { return addressInput; }
    /**
     * getRvProduct() and getSpinnerSupplier() return the same RecyclerView and spinner objects as
     * tokoList and categorySpinner, so a change made through either name shows in both.
     */
    public RecyclerView getRvProduct() { return tokoList; }
    public AppCompatSpinner getSpinnerSupplier() { return categorySpinner; }
    public AppCompatTextView getTvBiayaLain() { return titleText; }
    public AppCompatTextView getTvDiskon() { return errorText; }
    public AppCompatTextView getTvSubTotal() { return warningText; }
    public AppCompatTextView getTvTotal() { return hintText; }
}
