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

import utils.AppContext;

/**
 * Either holds the views of one of four layouts (modes 0 to 3) or, in mode 5, the pieces of a
 * shape. Fields are Object, so every reader has to cast according to mode.
 */
public final class ViewHolderFactory {
    public Object bottomEdge;
    public Object bottomLeftCornerSize;
    public Object bottomRightCornerSize;
    public Object leftEdge;
    /**
     * 0 to 3 come from the view constructors. The int constructor stores whatever value it is
     * given.
     */
    public final int mode;
    public Object private_host;
    public Object private_location;
    public Object private_redirector;
    public Object private_uri;
    public Object rightEdge;
    public Object topEdge;
    public Object topLeftCornerSize;
    public Object topRightCornerSize;

    public ViewHolderFactory(int i4) {
        this.mode = i4;
        // Any int other than 5 leaves every field null.
        if (i4 != 5) {
            return;
        }
        // Mode 5 defaults: four animated edges, all corner sizes at 0, and a fresh edge treatment
        // for each corner.
        this.topEdge = new shape.AnimatedFloat();
        this.rightEdge = new shape.AnimatedFloat();
        this.leftEdge = new shape.AnimatedFloat();
        this.bottomEdge = new shape.AnimatedFloat();
        this.topLeftCornerSize = new shape.FloatValue(0.0f);
        this.topRightCornerSize = new shape.FloatValue(0.0f);
        this.bottomLeftCornerSize = new shape.FloatValue(0.0f);
        this.bottomRightCornerSize = new shape.FloatValue(0.0f);
        this.private_redirector = AppContext.createEdgeTreatment();
        this.private_uri = AppContext.createEdgeTreatment();
        this.private_host = AppContext.createEdgeTreatment();
        this.private_location = AppContext.createEdgeTreatment();
    }

    /**
     * Mode 0. Each view constructor assigns the fields to views in its own order.
     */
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
     * Mode 1.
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
     * Mode 3, even though this constructor comes before the mode 2 constructor in the file.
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
        this.bottomRightCornerSize = customMonthWrapperView;
        this.private_redirector = nestedScrollView;
        this.private_uri = relativeLayout4;
        this.private_host = linearLayout;
    }

    /**
     * Mode 2.
     */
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

    public static void checkDrawable(corner.CornerStyle cornerStyle) {
        if (cornerStyle instanceof shape.AnimatedFloat) {
            return;
        }
        if (cornerStyle instanceof shape.ScaleValue) {
        }
    }

    /**
     * Expects the values set by the mode 5 constructor. With another int mode every slot is null.
     */
    public final shape.ShapeState buildState() {
        shape.ShapeState shapeState = new shape.ShapeState(0);
        shapeState.topEdge = (corner.CornerStyle) this.topEdge;
        // The slots are not filled by matching names: rightEdge fills bottomEdge and bottomEdge
        // fills rightEdge.
        shapeState.bottomEdge = (corner.CornerStyle) this.rightEdge;
        shapeState.leftEdge = (corner.CornerStyle) this.leftEdge;
        shapeState.rightEdge = (corner.CornerStyle) this.bottomEdge;
        shapeState.topLeftCornerSize = (shape.CornerSize) this.topLeftCornerSize;
        shapeState.topRightCornerSize = (shape.CornerSize) this.topRightCornerSize;
        shapeState.bottomLeftCornerSize = (shape.CornerSize) this.bottomLeftCornerSize;
        shapeState.bottomRightCornerSize = (shape.CornerSize) this.bottomRightCornerSize;
        // The corner treatments come from the private_ fields: redirector is top-left, uri
        // top-right, host bottom-right and location bottom-left.
        shapeState.topLeftCorner = (shape.EdgeTreatment) this.private_redirector;
        shapeState.topRightCorner = (shape.EdgeTreatment) this.private_uri;
        shapeState.bottomRightCorner = (shape.EdgeTreatment) this.private_host;
        shapeState.bottomLeftCorner = (shape.EdgeTreatment) this.private_location;
        return shapeState;
    }
}
