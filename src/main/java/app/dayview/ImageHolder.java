/*
 * Looks up the img view inside a card item and wraps the card and the image in an AdsConsentHolder
 * binding, throwing a NullPointerException that names the id when the image is missing.
 */
package app.dayview;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import calendar.planner.meetingschedule.R;

import app.dispatch.AdsConsentHolder;

import app.utils.AppUtilsKt;

public final class ImageHolder extends RecyclerView.ViewHolder {
    public final AdsConsentHolder binding;

    public ImageHolder(View view) {
        super(view);
        int i = R.id.img;
        ImageView imageView = (ImageView) AppUtilsKt.findViewByIdRecursive(view, i);
        if (imageView == null) {
            Resources resources = view.getResources();
            String resourceName = resources.getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(String.valueOf(resourceName)));
        }
        // The item's root view must be a CardView, or this cast fails.
        this.binding = new AdsConsentHolder(19, (CardView) view, imageView);
    }
}
