/*
 * Keeps the twenty-one views of one main layout in public final fields, filled by one of two
 * constructors that take the views by position. The two constructors serve layouts whose widgets
 * differ in class. Fields that receive different classes are typed View, while fields whose class
 * matches in both keep the concrete type, such as seperateLayout as a RecyclerView and top_layout
 * as an ImageView. The object keeps no marker of which constructor built it, so a caller casting a
 * View field must know which layout it passed in.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class MainLayoutViews {
    public final LinearLayout bottomLayout;
    /**
     * Holds an ImageView from the first constructor and a TextView from the second.
     */
    public final View fbFreeAppBtn;
    public final LinearLayout footerListLayout;
    public final ImageView leftIcon;
    public final LinearLayout leftLayout;
    public final LinearLayout premiumBtn;
    public final LinearLayout premiumBtnTxt;
    public final RelativeLayout reminderLayout;
    /**
     * Holds an ImageView from the first constructor and a LinearLayout from the second.
     */
    public final View rightIcon;
    public final LinearLayout rightLayout;
    public final RecyclerView seperateLayout;
    /**
     * Holds a RecyclerView from the first constructor and a TextView from the second.
     */
    public final View settingsLayout;
    /**
     * This field and skipText hold ImageViews from the first constructor and RelativeLayouts from
     * the second.
     */
    public final View skipIcon;
    public final View skipText;
    public final ImageView top_layout;
    public final ImageView toolbar;
    public final LinearLayout topLayout;
    public final RelativeLayout updateLayout;
    public final RelativeLayout weatherLayout;
    public final ConstraintLayout widgetLayout;
    /**
     * Holds an ImageView from the first constructor and a TextView from the second.
     */
    public final View widgetText;

    /**
     * Takes eight ImageViews, where the other constructor takes three. That difference is why
     * several fields are typed View.
     */
    public MainLayoutViews(ConstraintLayout constraintLayout, LinearLayout linearLayout, ImageView imageView, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, ImageView imageView2, LinearLayout linearLayout6, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, LinearLayout linearLayout7, RelativeLayout relativeLayout, RecyclerView recyclerView, RecyclerView recyclerView2, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3) {
        this.widgetLayout = constraintLayout;
        this.topLayout = linearLayout;
        this.toolbar = imageView;
        this.leftLayout = linearLayout2;
        this.premiumBtn = linearLayout3;
        this.premiumBtnTxt = linearLayout4;
        this.rightLayout = linearLayout5;
        this.leftIcon = imageView2;
        this.bottomLayout = linearLayout6;
        this.top_layout = imageView3;
        this.widgetText = imageView4;
        this.rightIcon = imageView5;
        this.skipIcon = imageView6;
        this.skipText = imageView7;
        this.fbFreeAppBtn = imageView8;
        this.footerListLayout = linearLayout7;
        this.updateLayout = relativeLayout;
        this.seperateLayout = recyclerView;
        this.settingsLayout = recyclerView2;
        this.weatherLayout = relativeLayout2;
        this.reminderLayout = relativeLayout3;
    }

    public MainLayoutViews(ConstraintLayout constraintLayout, LinearLayout linearLayout, ImageView imageView, LinearLayout linearLayout2, TextView textView, ImageView imageView2, LinearLayout linearLayout3, ImageView imageView3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, RecyclerView recyclerView, TextView textView2, TextView textView3) {
        this.widgetLayout = constraintLayout;
        this.topLayout = linearLayout;
        this.toolbar = imageView;
        this.leftLayout = linearLayout2;
        this.widgetText = textView;
        this.leftIcon = imageView2;
        this.premiumBtn = linearLayout3;
        this.top_layout = imageView3;
        this.premiumBtnTxt = linearLayout4;
        this.rightLayout = linearLayout5;
        this.bottomLayout = linearLayout6;
        this.footerListLayout = linearLayout7;
        this.rightIcon = linearLayout8;
        this.updateLayout = relativeLayout;
        this.weatherLayout = relativeLayout2;
        this.reminderLayout = relativeLayout3;
        this.skipIcon = relativeLayout4;
        this.skipText = relativeLayout5;
        this.seperateLayout = recyclerView;
        this.fbFreeAppBtn = textView2;
        this.settingsLayout = textView3;
    }
}
