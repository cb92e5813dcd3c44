/*
 * Binds a receipt preview layout: two buttons, five images, a list, an included toolbar binding,
 * twenty-six text views and a card, all stored once by the constructor. The static inflate()
 * builds it from the layout with no parent. The getters translate the generic field names into the
 * screen's view names, and every field has exactly one getter. The mapping does not follow field
 * order, so code that needs a given view should go through its getter rather than pick a field by
 * its name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProductDetailBinding2 extends BaseBinding {
    public static final int DEFAULT_VALUE;

    @NonNull
    public final AppCompatButton buttonOne;

    @NonNull
    public final AppCompatButton buttonTwo;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final ImageView imageThree;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final ImageView imageFour;

    @NonNull
    public final RecyclerView itemList;

    /**
     * The only included binding. It is a separate binding object, and getToolbarDetail() returns
     * it.
     */
    @NonNull
    public final ToolbarDetailBinding includedForm;

    @NonNull
    public final AppCompatTextView labelOne;

    @NonNull
    public final AppCompatTextView labelTwo;

    @NonNull
    public final AppCompatTextView labelThree;

    @NonNull
    public final AppCompatTextView labelFour;

    @NonNull
    public final AppCompatTextView labelFive;

    @NonNull
    public final AppCompatTextView labelSix;

    @NonNull
    public final AppCompatTextView labelSeven;

    @NonNull
    public final AppCompatTextView labelEight;

    @NonNull
    public final AppCompatTextView labelNine;

    @NonNull
    public final AppCompatTextView labelTen;

    @NonNull
    public final AppCompatTextView labelEleven;

    @NonNull
    public final AppCompatTextView labelTwelve;

    @NonNull
    public final AppCompatTextView labelThirteen;

    @NonNull
    public final AppCompatTextView labelFourteen;

    @NonNull
    public final AppCompatTextView labelFifteen;

    @NonNull
    public final AppCompatTextView labelSixteen;

    @NonNull
    public final AppCompatTextView labelSeventeen;

    @NonNull
    public final AppCompatTextView labelEighteen;

    @NonNull
    public final AppCompatTextView labelNineteen;

    /**
     * The seven named labels do not hold what their names suggest: priceLabel backs getTvTax, and
     * serviceLabel backs getTvTotal.
     */
    @NonNull
    public final AppCompatTextView priceLabel;

    @NonNull
    public final AppCompatTextView quantityLabel;

    @NonNull
    public final AppCompatTextView totalLabel;

    @NonNull
    public final AppCompatTextView discountLabel;

    @NonNull
    public final AppCompatTextView taxLabel;

    @NonNull
    public final AppCompatTextView serviceLabel;

    @NonNull
    public final AppCompatTextView noteLabel;

    @NonNull
    public final CardView summaryCard;

    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * All thirty-nine views are taken by position, and many share the AppCompatTextView type, so
     * an argument swap compiles and silently changes what a getter returns.
     */
    public ProductDetailBinding2(Object _bindingComponent, View _root, AppCompatButton buttonOne,
                                 AppCompatButton buttonTwo, ImageView imageOne, ImageView imageTwo,
                                 ImageView imageThree, CircleImageView avatarImage, ImageView imageFour,
                                 RecyclerView itemList, ToolbarDetailBinding includedForm,
                                 AppCompatTextView labelOne, AppCompatTextView labelTwo,
                                 AppCompatTextView labelThree, AppCompatTextView labelFour,
                                 AppCompatTextView labelFive, AppCompatTextView labelSix,
                                 AppCompatTextView labelSeven, AppCompatTextView labelEight,
                                 AppCompatTextView labelNine, AppCompatTextView labelTen,
                                 AppCompatTextView labelEleven, AppCompatTextView labelTwelve,
                                 AppCompatTextView labelThirteen, AppCompatTextView labelFourteen,
                                 AppCompatTextView labelFifteen, AppCompatTextView labelSixteen,
                                 AppCompatTextView labelSeventeen, AppCompatTextView labelEighteen,
                                 AppCompatTextView labelNineteen, AppCompatTextView priceLabel,
                                 AppCompatTextView quantityLabel, AppCompatTextView totalLabel,
                                 AppCompatTextView discountLabel, AppCompatTextView taxLabel,
                                 AppCompatTextView serviceLabel, AppCompatTextView noteLabel,
                                 CardView summaryCard, ConstraintLayout rootLayout) {
        // Passes 1, matching the single included binding in includedForm.
        super(_bindingComponent, _root, 1);
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.avatarImage = avatarImage;
        this.imageFour = imageFour;
        this.itemList = itemList;
        this.includedForm = includedForm;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.labelEleven = labelEleven;
        this.labelTwelve = labelTwelve;
        this.labelThirteen = labelThirteen;
        this.labelFourteen = labelFourteen;
        this.labelFifteen = labelFifteen;
        this.labelSixteen = labelSixteen;
        this.labelSeventeen = labelSeventeen;
        this.labelEighteen = labelEighteen;
        this.labelNineteen = labelNineteen;
        this.priceLabel = priceLabel;
        this.quantityLabel = quantityLabel;
        this.totalLabel = totalLabel;
        this.discountLabel = discountLabel;
        this.taxLabel = taxLabel;
        this.serviceLabel = serviceLabel;
        this.noteLabel = noteLabel;
        this.summaryCard = summaryCard;
        this.rootLayout = rootLayout;
    }

    public static ProductDetailBinding2 inflate(LayoutInflater inflater) {
        // Inflates with a null parent, no attaching and a null binding component.
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_receipt_preview, null, false, null);
    }

    /* The names the receipt preview gives its views (ids btPrint, btWa, ivLogo, tvId, ...) */
    public ToolbarDetailBinding getToolbarDetail() { return includedForm; }
    public RecyclerView getRvProduct() { return itemList; }
    /**
     * buttonOne prints and buttonTwo shares. The card returned by getLayoutReceipt is summaryCard.
     */
    public AppCompatButton getBtnPrint() { return buttonOne; }
    public AppCompatButton getBtnShare() { return buttonTwo; }
    public CardView getLayoutReceipt() { return summaryCard; }
    public CircleImageView getIvLogo() { return avatarImage; }
    /**
     * The store header reads labelFourteen for the name, labelOne for the address and
     * labelThirteen for the phone.
     */
    public AppCompatTextView getTvStoreName() { return labelFourteen; }
    public AppCompatTextView getTvAddress() { return labelOne; }
    public AppCompatTextView getTvPhone() { return labelThirteen; }
    /**
     * Each social text pairs with an image. The link uses labelTen and imageThree, Twitter uses
     * noteLabel and imageFour, Instagram uses labelEight and imageTwo, and Facebook uses labelSix
     * and imageOne.
     */
    public AppCompatTextView getTvLink() { return labelTen; }
    public AppCompatTextView getTvTwitter() { return noteLabel; }
    public AppCompatTextView getTvIg() { return labelEight; }
    public AppCompatTextView getTvFb() { return labelSix; }
    public AppCompatTextView getTvNote() { return labelSixteen; }
    public AppCompatTextView getTvTransactionId() { return labelSeven; }
    public AppCompatTextView getTvCashier() { return labelEighteen; }
    public AppCompatTextView getTvDate() { return labelThree; }
    /**
     * The amount rows are subtotal labelNineteen, tax priceLabel, service labelSeventeen, total
     * serviceLabel, discount labelFour, payment labelTwo and change labelNine.
     */
    public AppCompatTextView getTvSubtotal() { return labelNineteen; }
    public AppCompatTextView getTvTax() { return priceLabel; }
    public AppCompatTextView getTvService() { return labelSeventeen; }
    public AppCompatTextView getTvTotal() { return serviceLabel; }
    public AppCompatTextView getTvDiscount() { return labelFour; }
    public AppCompatTextView getTvPayment() { return labelTwo; }
    public AppCompatTextView getTvChange() { return labelNine; }
    /**
     * The percent rows cross over: the tax percent is taxLabel, the service percent is
     * discountLabel, and the discount label is quantityLabel.
     */
    public AppCompatTextView getTvTaxPercent() { return taxLabel; }
    public AppCompatTextView getTvServicePercent() { return discountLabel; }
    public AppCompatTextView getTvDiscountLabel() { return quantityLabel; }
    /**
     * Returns totalLabel, a text view rather than a layout. The member name itself is labelEleven.
     */
    public AppCompatTextView getMemberLayout() { return totalLabel; }
    public AppCompatTextView getTvMember() { return labelEleven; }
    public AppCompatTextView getTvCardNumber() { return labelFifteen; }
    public AppCompatTextView getTvCardLabel() { return labelFive; }
    public AppCompatTextView getTvPaymentName() { return labelTwelve; }
    /**
     * Returns rootLayout, the last view the constructor receives.
     */
    public ConstraintLayout getViewParent() { return rootLayout; }
    public ImageView getIvLink() { return imageThree; }
    public ImageView getIvFb() { return imageOne; }
    public ImageView getIvIg() { return imageTwo; }
    public ImageView getIvTwitter() { return imageFour; }
}
