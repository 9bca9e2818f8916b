/*
 * A RecyclerView holder whose AdsConsentHolder binding is null until the creator of the holder
 * assigns it.
 */
package app.adapter;

import android.view.View;

import app.dispatch.AdsConsentHolder;
import androidx.recyclerview.widget.RecyclerView;

public final class SectionViewHolder extends RecyclerView.ViewHolder {

    public AdsConsentHolder binding;

    public SectionViewHolder(View itemView) {
        super(itemView);
    }
}
