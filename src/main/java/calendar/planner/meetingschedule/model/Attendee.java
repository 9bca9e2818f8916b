/*
 * Value class for one event attendee, written in data-class form with component getters, copy and
 * a bit-masked copy_default. Equality and hashing cover all seven fields, including the mutable
 * name, status, photoUri, isMe and relationship. Changing one of those after storing the object in
 * a hash-based collection therefore changes its hash. updateImage shows the attendee's photo, or a
 * given fallback drawable, in an ImageView.
 */
package calendar.planner.meetingschedule.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.utils.AppUtilsKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class Attendee {

    /**
     * Final, like email: the identity fields never change after construction, while the fields
     * below have setters.
     */
    private final int contactId;

    private final String email;

    private String name;
    private int status;

    private String photoUri;
    private boolean isMe;
    private int relationship;

    public Attendee(int contactId, String name, String email, int status, String photoUri, boolean isMe, int relationship) {
        this.contactId = contactId;
        this.name = name;
        this.email = email;
        this.status = status;
        this.photoUri = photoUri;
        this.isMe = isMe;
        this.relationship = relationship;
    }

    /**
     * Each mask bit that is set keeps the receiver's own field instead of the argument, in
     * declaration order from bit 1 upward; for example mask 5 (bits 1 and 4) keeps contactId and
     * email and takes the other five fields from the arguments.
     */
    public static Attendee copy_default(Attendee attendee, int contactId, String name, String email, int status, String photoUri, boolean isMe, int relationship, int mask, Object obj) {
        return attendee.copy((mask & 1) != 0 ? attendee.contactId : contactId, (mask & 2) != 0 ? attendee.name : name, (mask & 4) != 0 ? attendee.email : email, (mask & 8) != 0 ? attendee.status : status, (mask & 16) != 0 ? attendee.photoUri : photoUri, (mask & 32) != 0 ? attendee.isMe : isMe, (mask & 64) != 0 ? attendee.relationship : relationship);
    }

    public final int component1() {
        return this.contactId;
    }

    public final String component2() {
        return this.name;
    }

    public final String component3() {
        return this.email;
    }

    public final int component4() {
        return this.status;
    }

    public final String component5() {
        return this.photoUri;
    }

    public final boolean component6() {
        return this.isMe;
    }

    public final int component7() {
        return this.relationship;
    }

    public final Attendee copy(int contactId, String name, String email, int status, String photoUri, boolean isMe, int relationship) {
        return new Attendee(contactId, name, email, status, photoUri, isMe, relationship);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Attendee)) {
            return false;
        }
        Attendee attendee = (Attendee) obj;
        // Fields are compared in declaration order and strings through a helper, so two null names
        // count as equal.
        return !(this.contactId != attendee.contactId || !AppUtilsKt.areEqual(this.name, attendee.name) || !AppUtilsKt.areEqual(this.email, attendee.email) || this.status != attendee.status || !AppUtilsKt.areEqual(this.photoUri, attendee.photoUri) || this.isMe != attendee.isMe || this.relationship != attendee.relationship);
    }

    public final int getContactId() {
        return this.contactId;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPhotoUri() {
        return this.photoUri;
    }

    /**
     * Falls back to the email when the name is empty; name must be non-null, because length() is
     * called on it.
     */
    public final String getPublicName() {
        if (this.name.length() > 0) {
            return this.name;
        }
        return this.email;
    }

    public final int getRelationship() {
        return this.relationship;
    }

    public final int getStatus() {
        return this.status;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier chain over the equals fields in the same order; a null string
        // contributes 0.
        int hashCode = ((((this.contactId * 31) + (this.name != null ? this.name.hashCode() : 0)) * 31) + (this.email != null ? this.email.hashCode() : 0)) * 31;
        int status = this.status;
        int partial = (((hashCode + status) * 31) + (this.photoUri != null ? this.photoUri.hashCode() : 0)) * 31;
        // isMe contributes 1 or 0, so two attendees that differ only in this flag get different
        // hashes.
        int meHash = this.isMe ? 1 : 0;
        return ((partial + meHash) * 31) + this.relationship;
    }

    public final boolean isMe() {
        return this.isMe;
    }

    public final void setMe(boolean isMe) {
        this.isMe = isMe;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    public final void setRelationship(int relationship) {
        this.relationship = relationship;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final boolean showStatusImage() {
        int status = this.status;
        // True only for status 1, 2 or 4; for example status 0 or 3 shows no status image.
        return status == 1 || status == 2 || status == 4;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Attendee(contactId=");
        sb.append(this.contactId);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", email=");
        sb.append(this.email);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", photoUri=");
        sb.append(this.photoUri);
        sb.append(", isMe=");
        sb.append(this.isMe);
        sb.append(", relationship=");
        return sb.append(this.relationship).append(")").toString();
    }

    public final void updateImage(Context context, ImageView imageView, Drawable drawable) {
        // An empty photoUri skips Glide and shows the fallback drawable at once; photoUri must be
        // non-null for this check.
        if (this.photoUri.length() == 0) {
            imageView.setImageDrawable(drawable);
            return;
        }
        RequestOptions requestOptions = new RequestOptions();
        // Caches the transformed image on disk, center-crops it into the view, and shows the
        // fallback drawable if loading fails.
        requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(drawable).centerCrop();
        Glide.with(context).load(this.photoUri).apply(requestOptions).into(imageView);
    }
}
