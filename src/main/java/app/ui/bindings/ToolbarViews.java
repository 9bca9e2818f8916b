/*
 * Holds nine views for one of two toolbar-style layouts. Each constructor assigns each parameter
 * to one public final field by position. Only label and rootView receive a TextView from both
 * constructors. The rest are typed View or ViewGroup because the layouts supply different classes,
 * and no field records which constructor ran.
 */
package app.ui.bindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ToolbarViews {
    public final TextView label;
    /**
     * Holds a TextView from the first constructor and a RelativeLayout from the second.
     */
    public final View bronze;
    public final ViewGroup firstRow;
    public final ViewGroup iconContainer;
    public final ViewGroup platinum;
    public final ViewGroup premium;
    public final TextView rootView;
    public final View silver;
    /**
     * Holds a RecyclerView from the first constructor and an AppCompatButton from the second.
     */
    public final View title;

    public ToolbarViews(LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, TextView textView, TextView textView2, TextView textView3, ImageView imageView, RecyclerView recyclerView) {
        this.premium = linearLayout;
        this.firstRow = linearLayout2;
        this.platinum = linearLayout3;
        this.iconContainer = linearLayout4;
        this.rootView = textView;
        this.label = textView2;
        this.bronze = textView3;
        this.silver = imageView;
        this.title = recyclerView;
    }

    public ToolbarViews(ConstraintLayout constraintLayout, RelativeLayout relativeLayout, AppCompatButton appCompatButton, ConstraintLayout constraintLayout2, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, TextView textView, TextView textView2) {
        this.premium = constraintLayout;
        this.platinum = relativeLayout;
        this.title = appCompatButton;
        this.firstRow = constraintLayout2;
        this.iconContainer = relativeLayout2;
        this.bronze = relativeLayout3;
        this.silver = relativeLayout4;
        this.rootView = textView;
        this.label = textView2;
    }
}
