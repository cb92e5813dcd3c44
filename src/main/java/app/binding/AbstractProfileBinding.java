/*
 * Holds typed references to the views of the activity_setting_tab layout: a root and an action
 * ConstraintLayout, four image views, a circular profile image, a fragment container, a
 * RecyclerView and four text views. It creates itself from that layout through inflate, and the
 * constructor stores every reference once, never to be reassigned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractProfileBinding extends BaseBinding  {
    
    public final ConstraintLayout rootLayout;
    
    public final android.widget.ImageView ivPhotoMain;
    
    public final android.widget.ImageView ivPhotoOne;
    
    public final android.widget.ImageView ivPhotoTwo;
    
    public final de.hdodenhof.circleimageview.CircleImageView profileImage;
    
    public final android.widget.ImageView ivPhotoThree;
    
    public final androidx.fragment.app.FragmentContainerView fragmentContainer;
    
    public final androidx.recyclerview.widget.RecyclerView listView;
    
    public final android.widget.TextView tvLabelOne;
    
    public final android.widget.TextView tvLabelTwo;
    
    public final android.widget.TextView tvLabelThree;
    
    public final android.widget.TextView tvLabelFour;
    
    public final ConstraintLayout actionLayout;
    
    /**
     * Parameters match the field order one for one. Among the five images, profileImage is fourth,
     * between ivPhotoTwo and ivPhotoThree, and a subclass must keep that position. There is no
     * included binding, and the superclass gets a count of 0.
     */
    public AbstractProfileBinding(Object _bindingComponent, View _root,
            ConstraintLayout rootLayout
            ,android.widget.ImageView ivPhotoMain
            ,android.widget.ImageView ivPhotoOne
            ,android.widget.ImageView ivPhotoTwo
            ,de.hdodenhof.circleimageview.CircleImageView profileImage
            ,android.widget.ImageView ivPhotoThree
            ,androidx.fragment.app.FragmentContainerView fragmentContainer
            ,androidx.recyclerview.widget.RecyclerView listView
            ,android.widget.TextView tvLabelOne
            ,android.widget.TextView tvLabelTwo
            ,android.widget.TextView tvLabelThree
            ,android.widget.TextView tvLabelFour
            ,ConstraintLayout actionLayout
            ) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.ivPhotoMain = ivPhotoMain;
        this.ivPhotoOne = ivPhotoOne;
        this.ivPhotoTwo = ivPhotoTwo;
        this.profileImage = profileImage;
        this.ivPhotoThree = ivPhotoThree;
        this.fragmentContainer = fragmentContainer;
        this.listView = listView;
        this.tvLabelOne = tvLabelOne;
        this.tvLabelTwo = tvLabelTwo;
        this.tvLabelThree = tvLabelThree;
        this.tvLabelFour = tvLabelFour;
        this.actionLayout = actionLayout;
    }
    
    /**
     * Set in the static initializer, so it is not a compile-time constant.
     */
    public static final int BINDING_INDEX;
      
      static {
        BINDING_INDEX = 0;
      }

    /**
     * Passes a null parent, false for attaching and a null last argument; no parent can be
     * supplied through this form.
     */
    public static AbstractProfileBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_setting_tab, null, false, null);
    }
}
