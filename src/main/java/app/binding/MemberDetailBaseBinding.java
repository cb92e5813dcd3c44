/*
 * Abstract binding for a member detail view that stores an image, a circular photo, three text
 * views and the root layout. A public member field carries the model to show. The constructor
 * passes 0 as the third superclass argument and only assigns fields; nothing here fills the views
 * from member.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelsara.mogi.model.MemberModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class MemberDetailBaseBinding extends BaseBinding {

  public static final int sDefaultMode = 0;

  // layout
  @NonNull
  public final AppCompatImageView imgFirst;
  @NonNull
  public final CircleImageView imgCircle;
  @NonNull
  public final TextView tvFirst, tvSecond, tvThird;
  @NonNull
  public final ConstraintLayout layoutRoot;

  // fields
  public MemberModel member;

  public MemberDetailBaseBinding(@NonNull Object bindingComponent, @NonNull View root, @NonNull AppCompatImageView imgFirst,
                                 @NonNull CircleImageView imgCircle, @NonNull TextView tvFirst,
                                 @NonNull TextView tvSecond, @NonNull TextView tvThird,
                                 @NonNull ConstraintLayout layoutRoot) {
    super(bindingComponent, root, 0);

    this.imgFirst = imgFirst;
    this.imgCircle = imgCircle;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.layoutRoot = layoutRoot;
  }
}
