/*
 * Declares the view fields of a card screen: one button, three cards, a divider, two text views,
 * the root ConstraintLayout and the binding of an included toolbar layout. Every field is final
 * and set once by the constructor, which receives views that are already mapped. inflate() builds
 * an instance from the fragment_tentang layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardItemBinding extends BaseBinding {
  public static final int DEFAULT_VALUE;

  public final AppCompatButton button;

  public final MaterialCardView cardOne;

  public final MaterialCardView cardThree;

  public final MaterialCardView cardTwo;

  public final View divider;

  public final ToolbarDetailBinding includedLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ConstraintLayout rootLayout;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Parameters list cardTwo before cardThree, which is not the field order, so callers must follow
   * this parameter order or the cards land in the wrong fields.
   */
  public CardItemBinding(Object _bindingComponent, View _root,
      AppCompatButton button, MaterialCardView cardOne, MaterialCardView cardTwo,
      MaterialCardView cardThree, View divider, ToolbarDetailBinding includedLayout,
      TextView titleText, TextView subtitleText, ConstraintLayout rootLayout) {
    // Passes 1 as the third argument, where the classes here without an included binding pass 0.
    super(_bindingComponent, _root, 1);
    this.button = button;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.cardThree = cardThree;
    this.divider = divider;
    this.includedLayout = includedLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.rootLayout = rootLayout;
  }

  public static CardItemBinding inflate(LayoutInflater inflater) {
    // Inflates fragment_tentang with no parent, without attaching and with no binding component,
    // so the caller must add the returned root to a view tree.
    return inflateInternal(inflater, com.pelsara.mogi.R.layout.fragment_tentang, null, false, null);
  }
}
