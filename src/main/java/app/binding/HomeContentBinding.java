/*
 * Exposes the views of a checkout bill panel: five buttons, an avatar, two icons, a product list,
 * twelve labels and three constraint panels, each stored in a final field by the one constructor.
 * A second set of getters returns the same objects under the names the bill screen uses, so a view
 * can be reached either by its generic field or by its screen name. The class is abstract, so
 * instances come only from subclasses that supply every view to the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class HomeContentBinding extends BaseBinding {
    @NonNull
    public final AppCompatButton buttonOne;

    @NonNull
    public final AppCompatButton buttonTwo;

    @NonNull
    public final AppCompatButton buttonThree;

    @NonNull
    public final AppCompatButton buttonFour;

    @NonNull
    public final AppCompatButton buttonFive;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final AppCompatImageView iconLeft;

    @NonNull
    public final AppCompatImageView iconRight;

    @NonNull
    public final RecyclerView itemList;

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
    public final ConstraintLayout panelOne;

    @NonNull
    public final ConstraintLayout panelTwo;

    @NonNull
    public final ConstraintLayout panelThree;

    /**
     * Arguments are stored by position. A caller that swaps two arguments of the same type, such
     * as two labels, gets no compile error but wires the wrong view to the field and to its
     * getter.
     */
    public HomeContentBinding(Object _bindingComponent, View _root, AppCompatButton buttonOne,
                              AppCompatButton buttonTwo, AppCompatButton buttonThree, AppCompatButton buttonFour,
                              AppCompatButton buttonFive, CircleImageView avatarImage,
                              AppCompatImageView iconLeft, AppCompatImageView iconRight, RecyclerView itemList,
                              AppCompatTextView labelOne, AppCompatTextView labelTwo,
                              AppCompatTextView labelThree, AppCompatTextView labelFour,
                              AppCompatTextView labelFive, AppCompatTextView labelSix,
                              AppCompatTextView labelSeven, AppCompatTextView labelEight,
                              AppCompatTextView labelNine, AppCompatTextView labelTen,
                              AppCompatTextView labelEleven, AppCompatTextView labelTwelve,
                              ConstraintLayout panelOne, ConstraintLayout panelTwo,
                              ConstraintLayout panelThree) {
        // Passes 0 because this binding holds no included-layout bindings among its fields.
        super(_bindingComponent, _root, 0);
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.buttonFour = buttonFour;
        this.buttonFive = buttonFive;
        this.avatarImage = avatarImage;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.itemList = itemList;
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
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
        this.panelThree = panelThree;
    }

    /* The names the tablet checkout gives the bill's views (btAddMember, btAddPromo, btCancel, ...) */
    public AppCompatButton getPickMemberButton() { return buttonOne; }
    /**
     * The buttons map in field order: buttonOne to buttonFive back member pick, promo pick, close,
     * open and save in turn.
     */
    public AppCompatButton getPickPromoButton() { return buttonTwo; }
    public AppCompatButton getCloseBtn() { return buttonThree; }
    public AppCompatButton getOpenButton() { return buttonFour; }
    public AppCompatButton getSaveButton() { return buttonFive; }
    public CircleImageView getImgMember() { return avatarImage; }
    /**
     * iconLeft backs member removal and iconRight backs promo removal. Both are
     * AppCompatImageView, not buttons, so clicks are set on image views.
     */
    public AppCompatImageView getRemoveMemberButton() { return iconLeft; }
    public AppCompatImageView getRemovePromoButton() { return iconRight; }
    public RecyclerView getListProduct() { return itemList; }
    /**
     * labelOne to labelTwelve map in order to the getters from here down. labelOne is the member
     * name and labelTwelve the total.
     */
    public AppCompatTextView getNameMember() { return labelOne; }
    public AppCompatTextView getTextPromo() { return labelTwo; }
    public AppCompatTextView getTvDescPromo() { return labelThree; }
    public AppCompatTextView getHelperPromo() { return labelFour; }
    public AppCompatTextView getTvNamePromo() { return labelFive; }
    public AppCompatTextView getService() { return labelSix; }
    public AppCompatTextView getTax() { return labelSeven; }
    /**
     * getContainerPromo and getContainerPrice return text views, labelEight and labelEleven, not
     * layouts, so layout-only calls on their results will not compile.
     */
    public AppCompatTextView getContainerPromo() { return labelEight; }
    public AppCompatTextView getLabelService() { return labelNine; }
    public AppCompatTextView getLabelTax() { return labelTen; }
    public AppCompatTextView getContainerPrice() { return labelEleven; }
    public AppCompatTextView getTotal() { return labelTwelve; }
    /**
     * panelOne has no getter. The member and promo panels are panelTwo and panelThree, so
     * reordering the panel arguments in the constructor changes what these two return.
     */
    public ConstraintLayout getLinearMember() { return panelTwo; }
    public ConstraintLayout getLinearPromo() { return panelThree; }
}
