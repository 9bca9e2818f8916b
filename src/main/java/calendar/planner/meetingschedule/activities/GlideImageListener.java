/*
 * Listens to Glide requests for the new-event screen and swaps between the preview image and the
 * error image. A failed load shows the error view and hides the preview, and a ready resource does
 * the reverse. Both callbacks return false, so Glide still applies its default handling on the
 * target. The id only selects between branches that behave the same.
 */
package calendar.planner.meetingschedule.activities;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class GlideImageListener implements RequestListener {
  public final int id;
  public final ActNewEvent activity;
  public GlideImageListener(ActNewEvent activity, int tag) {
    this.id = tag; this.activity = activity; }
  /**
   * Called only from onResourceReady, so the preview becomes visible just when an image has
   * actually arrived.
   */
  public final void showImage() {
    switch (this.id) {
      case 0: this.activity.binding.imgError.setVisibility(View.GONE);
        this.activity.binding.imgPreview.setVisibility(View.VISIBLE);
        return;
      default: this.activity.binding.imgError.setVisibility(View.GONE);
        this.activity.binding.imgPreview.setVisibility(View.VISIBLE);
        return; } }
  @Override
  public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
    switch (this.id) {
      default: this.activity.binding.imgError.setVisibility(View.VISIBLE);
        this.activity.binding.imgPreview.setVisibility(View.GONE);
        return false;
      case 0:
        this.activity.binding.imgError.setVisibility(View.VISIBLE);
        this.activity.binding.imgPreview.setVisibility(View.GONE);
        return false; } }
  @Override
  public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
    switch (this.id) {
      case 0: Drawable drawable = (Drawable) resource;
        showImage();
          return false;
      default: Drawable drawable2 = (Drawable) resource;
        showImage();
        return false; } } }
