/*
 * Holds the views of three related layouts in one object and records which layout in type: 0, 1 or
 * 2, according to the constructor used. Fields whose widget class changes between layouts are
 * typed View or ViewGroup, so a reader checks type before casting. For example, seektime is an
 * ImageView for 0, an IndicatorSeekBar for 1 and a TextView for 2. Fields declared with a concrete
 * class, such as main, detail or centerLayout, hold that class in every layout. messageView is the
 * only non-final field, and only the type 2 constructor assigns it.
 */
package app.ui.bindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.warkiz.widget.IndicatorSeekBar;

public final class SeekBarViews {
    /**
     * Each constructor sets this to a constant. After construction it is the only way to tell the
     * layouts apart.
     */
    public final int type;
    public final View bottomLayout;
    public final LinearLayout centerLayout;
    /**
     * Holds a ConstraintLayout for types 0 and 1 and a CardView for type 2.
     */
    public final ViewGroup container;
    public final ImageView detail;
    public final View detailIcon;
    public final View endView;
    public final RelativeLayout main;
    /**
     * Stays null for types 0 and 1, because their constructors never assign it.
     */
    public View messageView;
    public final View modelIconLayout;
    public final View privileged;
    /**
     * Holds a ConstraintLayout for types 0 and 1 and a FrameLayout for type 2.
     */
    public final ViewGroup rootView;
    public final View seektime;
    public final LinearLayout subscribeText;
    public final ImageView subscribeView;
    public final ImageView textMessage;
    public final View textReadFile;
    /**
     * Holds a TextView for types 0 and 2 and a LinearLayout for type 1.
     */
    public final View textRepetativeLayout;
    public final ImageView textTime;

    public SeekBarViews(ConstraintLayout constraintLayout, ImageView imageView, LinearLayout linearLayout, LinearLayout linearLayout2, ImageView imageView2, LinearLayout linearLayout3, LinearLayout linearLayout4, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, ConstraintLayout constraintLayout2, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView) {
        this.type = 0;
        this.rootView = constraintLayout;
        this.subscribeView = imageView;
        this.subscribeText = linearLayout;
        this.centerLayout = linearLayout2;
        this.textTime = imageView2;
        this.bottomLayout = linearLayout3;
        this.textReadFile = linearLayout4;
        this.textMessage = imageView3;
        this.detail = imageView4;
        this.detailIcon = imageView5;
        this.modelIconLayout = imageView6;
        this.privileged = imageView7;
        this.seektime = imageView8;
        this.container = constraintLayout2;
        this.main = relativeLayout;
        this.endView = relativeLayout2;
        this.textRepetativeLayout = textView;
    }

    /**
     * Unlike the type 0 constructor, this one takes an IndicatorSeekBar, stored in seektime, and
     * gives textRepetativeLayout a LinearLayout instead of a TextView.
     */
    public SeekBarViews(ConstraintLayout constraintLayout, LinearLayout linearLayout, ImageView imageView, LinearLayout linearLayout2, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout3, LinearLayout linearLayout4, IndicatorSeekBar indicatorSeekBar, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, LinearLayout linearLayout5, ConstraintLayout constraintLayout2, RelativeLayout relativeLayout, RelativeLayout relativeLayout2) {
        this.type = 1;
        this.rootView = constraintLayout;
        this.subscribeText = linearLayout;
        this.subscribeView = imageView;
        this.centerLayout = linearLayout2;
        this.textTime = imageView2;
        this.textMessage = imageView3;
        this.bottomLayout = linearLayout3;
        this.textReadFile = linearLayout4;
        this.seektime = indicatorSeekBar;
        this.detail = imageView4;
        this.detailIcon = imageView5;
        this.modelIconLayout = imageView6;
        this.privileged = imageView7;
        this.textRepetativeLayout = linearLayout5;
        this.container = constraintLayout2;
        this.main = relativeLayout;
        this.endView = relativeLayout2;
    }

    /**
     * Takes eighteen views, one more than the other constructors, with the extra View going to
     * messageView. Seven of its eight TextViews fill fields that hold ImageViews or layouts in
     * types 0 and 1.
     */
    public SeekBarViews(FrameLayout frameLayout, ImageView imageView, ImageView imageView2, CardView cardView, ImageView imageView3, ImageView imageView4, LinearLayout linearLayout, LinearLayout linearLayout2, RelativeLayout relativeLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, View view) {
        this.type = 2;
        this.rootView = frameLayout;
        this.subscribeView = imageView;
        this.textTime = imageView2;
        this.container = cardView;
        this.textMessage = imageView3;
        this.detail = imageView4;
        this.subscribeText = linearLayout;
        this.centerLayout = linearLayout2;
        this.main = relativeLayout;
        this.textRepetativeLayout = textView;
        this.detailIcon = textView2;
        this.modelIconLayout = textView3;
        this.privileged = textView4;
        this.seektime = textView5;
        this.bottomLayout = textView6;
        this.textReadFile = textView7;
        this.endView = textView8;
        this.messageView = view;
    }
}
