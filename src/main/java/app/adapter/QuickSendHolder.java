/*
 * Holds a mode-0 ChoiceAdapter row; ChoiceAdapter sets and reads its IconLabelBinding.
 */
package app.adapter;

import android.view.View;

import app.ui.bindings.IconLabelBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class QuickSendHolder extends RecyclerView.ViewHolder {
    public IconLabelBinding binding;

    public QuickSendHolder(View view) {
        super(view);
    }
}
