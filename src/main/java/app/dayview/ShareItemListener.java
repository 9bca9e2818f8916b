/*
 * Shares the selected quick-reply text through the system share sheet when an item in
 * MessageFragment's list is chosen.
 */
package app.dayview;

import android.content.Intent;

import listeners.OnItemSelectListener;
import app.utils.AppUtilsKt;

public final class ShareItemListener implements OnItemSelectListener {
    public final MessageFragment fragment;

    public ShareItemListener(MessageFragment messageFragment) {
        fragment = messageFragment;
    }

    @Override
    public final void onItemSelect(int position, String name) {
        AppUtilsKt.checkParameterNotNull(name, "name");
        int initialIndex = MessageFragment.initialIndex;
        MessageFragment fragment = this.fragment;
        fragment.getClass();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.setType("text/plain");
        // The text comes from the fragment's replies list at the given position, not from the name
        // argument.
        intent.putExtra("android.intent.extra.TEXT", (String) fragment.replies.get(position));
        Intent intent4 = Intent.createChooser(intent, "Choose an app to send the message");
        // The chooser starts only when some activity can handle the plain-text send intent;
        // otherwise nothing is shown.
        if (intent.resolveActivity(fragment.requireContext().getPackageManager()) != null) {
            fragment.requireContext().startActivity(intent4);
        }
        // The list and adapter are rebuilt afterwards in either case.
        fragment.loadReplies();
    }
}
