/*
 * Holds the 23 views of one of two dialog layouts, one rooted at a ScrollView and one at a
 * ConstraintLayout. The caller builds it directly with one of the two constructors, which only
 * copy their arguments into final fields. The field types are broad enough to accept both layouts'
 * views, so the field names do not tell what kind of view a slot holds. Check which constructor
 * was used before casting a field.
 */
package app.ui.bindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.simplemobiletools.commons.views.MyTextView;

public final class DialogBinding {
    /**
     * Typed ViewGroup so it accepts the ScrollView root of the first constructor and the
     * ConstraintLayout root of the second.
     */
    public final ViewGroup rootView;
    public final RelativeLayout dialogRow1;
    public final ImageView dialogIcon1;
    public final RelativeLayout dialogRow2;
    /**
     * Holds a MyTextView from the first constructor and an AppCompatButton from the second; both
     * are TextViews, so only TextView methods are safe to call without a cast.
     */
    public final TextView dialogLabel1;
    public final ImageView dialogIcon2;
    public final RelativeLayout dialogRow3;
    /**
     * The dialogDivider fields are plain View because their arguments vary widely: ImageView,
     * MyTextView, RelativeLayout and ScrollView in the first constructor, and LinearLayout,
     * RecyclerView and TextView in the second.
     */
    public final View dialogDivider1;
    public final RelativeLayout dialogRow4;
    public final View dialogDivider2;
    public final RelativeLayout dialogRow5;
    public final View dialogDivider3;
    /**
     * Holds a RelativeLayout from the first constructor and a RecyclerView from the second; both
     * fit the ViewGroup type.
     */
    public final ViewGroup dialogHolder;
    public final View dialogDivider4;
    public final View dialogDivider5;
    public final TextView dialogLabel2;
    public final View dialogDivider6;
    public final View dialogDivider7;
    public final View dialogDivider8;
    public final TextView dialogLabel3;
    public final TextView dialogLabel4;
    public final View dialogDivider9;
    public final TextView dialogLabel5;

    /**
     * The arguments follow the field order one to one. No argument is null-checked, so a null
     * passed in stays null in the field.
     */
    public DialogBinding(ScrollView rootView, RelativeLayout dialogRow1, ImageView dialogIcon1, RelativeLayout dialogRow2, MyTextView dialogLabel1, ImageView dialogIcon2, RelativeLayout dialogRow3, ImageView dialogDivider1, RelativeLayout dialogRow4, MyTextView dialogDivider2, RelativeLayout dialogRow5, ImageView dialogDivider3, RelativeLayout dialogHolder, ImageView dialogDivider4, RelativeLayout dialogDivider5, MyTextView dialogLabel2, ScrollView dialogDivider6, ImageView dialogDivider7, RelativeLayout dialogDivider8, MyTextView dialogLabel3, MyTextView dialogLabel4, RelativeLayout dialogDivider9, MyTextView dialogLabel5) {
        this.rootView = rootView;
        this.dialogRow1 = dialogRow1;
        this.dialogIcon1 = dialogIcon1;
        this.dialogRow2 = dialogRow2;
        this.dialogLabel1 = dialogLabel1;
        this.dialogIcon2 = dialogIcon2;
        this.dialogRow3 = dialogRow3;
        this.dialogDivider1 = dialogDivider1;
        this.dialogRow4 = dialogRow4;
        this.dialogDivider2 = dialogDivider2;
        this.dialogRow5 = dialogRow5;
        this.dialogDivider3 = dialogDivider3;
        this.dialogHolder = dialogHolder;
        this.dialogDivider4 = dialogDivider4;
        this.dialogDivider5 = dialogDivider5;
        this.dialogLabel2 = dialogLabel2;
        // This layout passes a second ScrollView here besides the root, so rootView and
        // dialogDivider6 are both ScrollViews in this form.
        this.dialogDivider6 = dialogDivider6;
        this.dialogDivider7 = dialogDivider7;
        this.dialogDivider8 = dialogDivider8;
        this.dialogLabel3 = dialogLabel3;
        this.dialogLabel4 = dialogLabel4;
        this.dialogDivider9 = dialogDivider9;
        this.dialogLabel5 = dialogLabel5;
    }

    /**
     * The parameter order differs from the field order: the icons and label come first, then two
     * LinearLayouts, rows 1 to 4, and two RecyclerViews. Many neighbouring parameters share a
     * type, e.g. dialogRow1 to dialogRow4, so passing two of them in swapped order still compiles
     * and silently stores the views in the wrong fields.
     */
    public DialogBinding(ConstraintLayout rootView, ImageView dialogIcon1, AppCompatButton dialogLabel1, ImageView dialogIcon2, LinearLayout dialogDivider1, LinearLayout dialogDivider2, RelativeLayout dialogRow1, RelativeLayout dialogRow2, RelativeLayout dialogRow3, RelativeLayout dialogRow4, RecyclerView dialogDivider3, RecyclerView dialogHolder, RelativeLayout dialogRow5, TextView dialogDivider4, TextView dialogDivider5, TextView dialogLabel2, TextView dialogDivider6, TextView dialogDivider7, TextView dialogDivider8, TextView dialogLabel3, TextView dialogLabel4, TextView dialogDivider9, TextView dialogLabel5) {
        this.rootView = rootView;
        this.dialogIcon1 = dialogIcon1;
        this.dialogLabel1 = dialogLabel1;
        this.dialogIcon2 = dialogIcon2;
        this.dialogDivider1 = dialogDivider1;
        this.dialogDivider2 = dialogDivider2;
        this.dialogRow1 = dialogRow1;
        this.dialogRow2 = dialogRow2;
        this.dialogRow3 = dialogRow3;
        this.dialogRow4 = dialogRow4;
        // In this layout dialogDivider3 and dialogHolder are both RecyclerViews.
        this.dialogDivider3 = dialogDivider3;
        this.dialogHolder = dialogHolder;
        this.dialogRow5 = dialogRow5;
        this.dialogDivider4 = dialogDivider4;
        this.dialogDivider5 = dialogDivider5;
        this.dialogLabel2 = dialogLabel2;
        this.dialogDivider6 = dialogDivider6;
        this.dialogDivider7 = dialogDivider7;
        this.dialogDivider8 = dialogDivider8;
        this.dialogLabel3 = dialogLabel3;
        this.dialogLabel4 = dialogLabel4;
        this.dialogDivider9 = dialogDivider9;
        this.dialogLabel5 = dialogLabel5;
    }
}
