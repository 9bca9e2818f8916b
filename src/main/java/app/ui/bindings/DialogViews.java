/*
 * Holds twelve view references for one dialog layout. Either of two constructors fills them once,
 * and callers then read them through public final fields. Each constructor takes its views by
 * position and assigns each one to a single field, in an order that differs from the parameter
 * order. Several fields are declared as View or ViewGroup because the two constructors put
 * different widget classes into them. Nothing records which constructor ran, so code that casts
 * such a field must know which layout built the object.
 */
package app.ui.bindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DialogViews {
    public final RelativeLayout bottomLayout;
    /**
     * Holds a TextView from the first constructor and a LinearLayout from the second.
     */
    public final View cancelText;
    public final LinearLayout directionLayout;
    public final TextView divider2;
    public final ImageView downloadAppButton;
    public final ImageView playAppLogo;
    public final TextView playAppPkg;
    public final TextView playAppType;
    public final ConstraintLayout rootLayout;
    /**
     * Holds an EditText in the first constructor and a ConstraintLayout in the second, so it can
     * only be cast after knowing which constructor was used.
     */
    public final View seekbar;
    public final RelativeLayout seperateLayout;
    /**
     * Holds a RelativeLayout in the first constructor and a LinearLayout in the second.
     */
    public final ViewGroup settingsLayout;

    public DialogViews(ConstraintLayout constraintLayout, ImageView imageView, EditText editText, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, TextView textView, TextView textView2, ImageView imageView2, LinearLayout linearLayout, TextView textView3, TextView textView4) {
        this.rootLayout = constraintLayout;
        this.playAppLogo = imageView;
        this.seekbar = editText;
        this.bottomLayout = relativeLayout;
        this.seperateLayout = relativeLayout2;
        this.settingsLayout = relativeLayout3;
        this.playAppPkg = textView;
        this.playAppType = textView2;
        this.downloadAppButton = imageView2;
        this.directionLayout = linearLayout;
        this.divider2 = textView3;
        this.cancelText = textView4;
    }

    public DialogViews(ConstraintLayout constraintLayout, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, ImageView imageView, ImageView imageView2, ConstraintLayout constraintLayout2, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView, TextView textView2, TextView textView3) {
        this.rootLayout = constraintLayout;
        this.directionLayout = linearLayout;
        this.settingsLayout = linearLayout2;
        this.cancelText = linearLayout3;
        this.playAppLogo = imageView;
        this.downloadAppButton = imageView2;
        this.seekbar = constraintLayout2;
        this.bottomLayout = relativeLayout;
        this.seperateLayout = relativeLayout2;
        this.playAppPkg = textView;
        this.playAppType = textView2;
        this.divider2 = textView3;
    }
}
