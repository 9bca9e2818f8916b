/*
 * Holds one MenuAdapter recycle bin row; MenuAdapter sets and reads its binding.
 */
package app.adapter;

import android.view.View;

import app.dispatch.RadioDialogBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class RecycleBinHolder extends RecyclerView.ViewHolder {
    public RadioDialogBinding binding;

    public RecycleBinHolder(View view) {
        super(view);
    }
}
