/*
 * Stores the twelve views of one of four layouts in untyped fields and tags the object with mode,
 * so readers know how to cast each field. Each constructor fills all twelve fields and fixes mode.
 * The overloads are told apart only by parameter classes: the two constructors that start with a
 * RelativeLayout resolve by their second argument, a TextView for mode 3 or a MyRecyclerView for
 * mode 2. The fields are neither final nor typed, so they can be reassigned later. A cast that
 * does not match mode throws ClassCastException at run time.
 */
package app.ui.bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import calendar.planner.meetingschedule.monthview.CustomMonthWrapperView;

import com.simplemobiletools.commons.views.MyRecyclerView;


/**
 * Holds the views of one of four layouts (modes 0 to 3). Fields are Object, so every reader has
 * to cast according to mode. (Mode 5, Material's shape appearance builder in the recovered build,
 * is the library's own and is not kept here.)
 */
public final class ViewHolderFactory {
    public Object bottomEdge;
    /**
     * Varies most by mode: a TextView in 0, an AppCompatButton in 1, a NestedScrollView in 2 and a
     * MyRecyclerView in 3.
     */
    public Object bottomLeftCornerSize;
    public Object bottomRightCornerSize;
    /**
     * leftEdge, bottomEdge and topLeftCornerSize hold a TextView in every mode, so they can be
     * cast to TextView without checking mode.
     */
    public Object leftEdge;
    /**
     * 0 to 3 come from the view constructors.
     */
    public final int mode;
    public Object private_host;
    /**
     * The only field that holds a RelativeLayout in all four modes.
     */
    public Object private_location;
    public Object private_redirector;
    public Object private_uri;
    public Object rightEdge;
    /**
     * Holds a ConstraintLayout in modes 0 and 1, a MyRecyclerView in mode 2 and a RelativeLayout
     * in mode 3.
     */
    public Object topEdge;
    public Object topLeftCornerSize;
    public Object topRightCornerSize;

    public ViewHolderFactory(ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, ImageView imageView, ConstraintLayout constraintLayout2, RelativeLayout relativeLayout, TextView textView8) {
        this.mode = 0;
        this.topEdge = constraintLayout;
        this.leftEdge = textView;
        this.bottomEdge = textView2;
        this.topLeftCornerSize = textView3;
        this.topRightCornerSize = textView4;
        this.bottomLeftCornerSize = textView5;
        this.bottomRightCornerSize = textView6;
        this.private_redirector = textView7;
        this.private_host = imageView;
        this.rightEdge = constraintLayout2;
        this.private_location = relativeLayout;
        this.private_uri = textView8;
    }

    /**
     * Mode 1 is the only layout with an AppCompatButton and a CardView, and they are stored in the
     * two bottom corner fields.
     */
    public ViewHolderFactory(ConstraintLayout constraintLayout, AppCompatButton appCompatButton, CardView cardView, ImageView imageView, ConstraintLayout constraintLayout2, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.mode = 1;
        this.topEdge = constraintLayout;
        this.bottomLeftCornerSize = appCompatButton;
        this.bottomRightCornerSize = cardView;
        this.private_host = imageView;
        this.rightEdge = constraintLayout2;
        this.private_location = relativeLayout;
        this.private_redirector = relativeLayout2;
        this.private_uri = relativeLayout3;
        this.leftEdge = textView;
        this.bottomEdge = textView2;
        this.topLeftCornerSize = textView3;
        this.topRightCornerSize = textView4;
    }

    /**
     * Declared third but sets mode 3; the next constructor sets mode 2, so mode does not follow
     * declaration order.
     */
    public ViewHolderFactory(RelativeLayout relativeLayout, TextView textView, TextView textView2, RelativeLayout relativeLayout2, TextView textView3, RelativeLayout relativeLayout3, MyRecyclerView myRecyclerView, TextView textView4, CustomMonthWrapperView customMonthWrapperView, NestedScrollView nestedScrollView, RelativeLayout relativeLayout4, LinearLayout linearLayout) {
        this.mode = 3;
        this.private_location = relativeLayout;
        this.leftEdge = textView;
        this.bottomEdge = textView2;
        this.topEdge = relativeLayout2;
        this.topLeftCornerSize = textView3;
        this.rightEdge = relativeLayout3;
        this.bottomLeftCornerSize = myRecyclerView;
        this.topRightCornerSize = textView4;
        // The month view lands in bottomRightCornerSize only in mode 3.
        this.bottomRightCornerSize = customMonthWrapperView;
        this.private_redirector = nestedScrollView;
        this.private_uri = relativeLayout4;
        this.private_host = linearLayout;
    }

    public ViewHolderFactory(RelativeLayout relativeLayout, MyRecyclerView myRecyclerView, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, NestedScrollView nestedScrollView, TextView textView, RelativeLayout relativeLayout4, ImageView imageView, LinearLayout linearLayout, ImageView imageView2, TextView textView2, TextView textView3) {
        this.mode = 2;
        this.private_location = relativeLayout;
        this.topEdge = myRecyclerView;
        this.rightEdge = relativeLayout2;
        this.topRightCornerSize = relativeLayout3;
        this.bottomLeftCornerSize = nestedScrollView;
        this.leftEdge = textView;
        this.bottomRightCornerSize = relativeLayout4;
        this.private_host = imageView;
        this.private_redirector = linearLayout;
        this.private_uri = imageView2;
        this.bottomEdge = textView2;
        this.topLeftCornerSize = textView3;
    }
}
