/*
 * Bundles the forty-four views of one screen into public final fields, so callers reach them
 * without repeated lookups. The single constructor takes every view by position and copies each
 * into exactly one field. The parameter order differs from the field declaration order: for
 * example, the first parameter becomes toolbarLayout and the third becomes rootView. Many
 * parameters share a class, including twenty TextViews and ten RelativeLayouts. Swapping two
 * arguments of the same class still compiles and binds the views to the wrong fields, so call
 * sites must keep this exact order.
 */
package app.ui.bindings;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class EditorViews {
    public final RelativeLayout alarmTypeDescLayout;
    public final TextView alarmTypeLayout;
    public final RelativeLayout bottomLayout;
    public final LinearLayout bottomTxt;
    public final TextView bottomview;
    public final ImageView cbAutoDarkImage;
    /**
     * One of two EditText fields. It is filled from the second EditText parameter, while
     * mLanguageText takes the first.
     */
    public final EditText langauageText;
    public final LinearLayout layoutLeft;
    public final RelativeLayout layoutRight;
    public final TextView layoutRightTxt;
    /**
     * One of two CardViews: loopLayout takes the twenty-first parameter and view54 takes the
     * eighth.
     */
    public final CardView loopLayout;
    public final RelativeLayout mAllBantnerLayout;
    public final TextView mAllBanterDesc;
    public final TextView mAlwaysDarkLayout;
    public final TextView mAutoDarkMode;
    public final TextView mAutoDarkModeTxt;
    /**
     * The only ToggleButton in the bundle, passed as the fourteenth parameter.
     */
    public final ToggleButton mCbVns;
    public final TextView mLanguageLayoutTxt;
    public final EditText mLanguageText;
    public final TextView mLayoutLeft;
    public final TextView mLayoutLeftTxt;
    public final TextView mLoopLayout;
    public final TextView mLoopLayoutSend;
    /**
     * Three fields have near-identical names. mMainLayout is a LinearLayout from the twenty-fourth
     * parameter, mainLayout is a LinearLayout from the eleventh, and main_Layout is a
     * RelativeLayout from the thirtieth. Picking the wrong one compiles whenever the target type
     * matches.
     */
    public final LinearLayout mMainLayout;
    public final LinearLayout mainLayout;
    public final RelativeLayout main_Layout;
    public final TextView nameText;
    public final ImageView plusLayout;
    public final TextView pnTitle;
    /**
     * The single RecyclerView, taken from the thirty-seventh parameter.
     */
    public final RecyclerView recyclerView;
    public final RelativeLayout relativeLayout;
    public final TextView relativeLayoutTop;
    public final RelativeLayout rootView;
    public final RelativeLayout toolbar;
    public final ImageView toolbarBack;
    public final RelativeLayout toolbarLayout;
    public final TextView toolbarTitle;
    public final TextView topLayout;
    public final RelativeLayout topview;
    public final ImageView type;
    public final TextView view30;
    public final TextView view35;
    public final TextView view38;
    public final CardView view54;

    public EditorViews(RelativeLayout relativeLayout, TextView textView, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, ImageView imageView, TextView textView2, ImageView imageView2, CardView cardView, LinearLayout linearLayout, TextView textView3, LinearLayout linearLayout2, ImageView imageView3, RelativeLayout relativeLayout4, ToggleButton toggleButton, EditText editText, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, CardView cardView2, TextView textView9, TextView textView10, LinearLayout linearLayout3, TextView textView11, LinearLayout linearLayout4, EditText editText2, ImageView imageView4, RelativeLayout relativeLayout5, RelativeLayout relativeLayout6, TextView textView12, TextView textView13, RelativeLayout relativeLayout7, RelativeLayout relativeLayout8, RelativeLayout relativeLayout9, RelativeLayout relativeLayout10, RecyclerView recyclerView, TextView textView14, TextView textView15, TextView textView16, TextView textView17, TextView textView18, TextView textView19, TextView textView20) {
        this.toolbarLayout = relativeLayout;
        this.topLayout = textView;
        // rootView takes the third parameter, not the first; the first goes to toolbarLayout
        // above.
        this.rootView = relativeLayout2;
        this.relativeLayout = relativeLayout3;
        this.toolbarBack = imageView;
        this.toolbarTitle = textView2;
        this.plusLayout = imageView2;
        this.view54 = cardView;
        this.layoutLeft = linearLayout;
        this.view30 = textView3;
        this.mainLayout = linearLayout2;
        this.cbAutoDarkImage = imageView3;
        this.alarmTypeDescLayout = relativeLayout4;
        this.mCbVns = toggleButton;
        this.mLanguageText = editText;
        this.mAutoDarkModeTxt = textView4;
        this.mLayoutLeft = textView5;
        this.mAutoDarkMode = textView6;
        this.mLoopLayout = textView7;
        this.mAlwaysDarkLayout = textView8;
        this.loopLayout = cardView2;
        this.mLoopLayoutSend = textView9;
        this.mLanguageLayoutTxt = textView10;
        this.mMainLayout = linearLayout3;
        this.nameText = textView11;
        this.bottomTxt = linearLayout4;
        this.langauageText = editText2;
        this.type = imageView4;
        this.bottomLayout = relativeLayout5;
        this.main_Layout = relativeLayout6;
        this.alarmTypeLayout = textView12;
        this.pnTitle = textView13;
        this.topview = relativeLayout7;
        this.layoutRight = relativeLayout8;
        this.toolbar = relativeLayout9;
        this.mAllBantnerLayout = relativeLayout10;
        // The parameter shares the field's name here, so the this prefix is what makes the
        // assignment reach the field instead of the parameter.
        this.recyclerView = recyclerView;
        this.mAllBanterDesc = textView14;
        this.mLayoutLeftTxt = textView15;
        this.layoutRightTxt = textView16;
        this.relativeLayoutTop = textView17;
        this.bottomview = textView18;
        this.view35 = textView19;
        this.view38 = textView20;
    }
}
