package app.dispatch;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.dayview.MessageFragment;

/**
 * Kind 1 watches the quick-reply message box: the send button shows only while there is text to
 * send.
 */
public final class MessageTextWatcher implements TextWatcher {
    public final MessageFragment fragment;
    public final int kind;

    public MessageTextWatcher(MessageFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        ((View) fragment.getBinding().selectImage).setVisibility(s.toString().trim().isEmpty() ? View.GONE : View.VISIBLE);
    }
}
