/*
 * Each button of the after-call screen gets its own listener holding its index; a click reads the
 * caller's number from the hosting activity's intent, builds the matching intent and starts it,
 * with no result awaited.
 */
package app.dayview;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import calendar.planner.meetingschedule.activities.ActNewEvent;

/**
 * Contact actions of the after-call screen for the caller's number (extra mobile_number):
 * 0 edits the contact, 1 opens the browser, 2 writes a message, 3 creates an event, 4 writes a mail.
 */
public final class ContactActionClickListener implements View.OnClickListener {
    public final ContactActionsFragment fragment;
    public final int index;

    public ContactActionClickListener(ContactActionsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = fragment.requireActivity();
        String number = activity.getIntent().getStringExtra("mobile_number");
        Intent intent;
        switch (index) {
            case 0:
                // Lets the user add the number to an existing contact or create a new one with it.
                intent = new Intent(Intent.ACTION_INSERT_OR_EDIT).setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE).putExtra(ContactsContract.Intents.Insert.PHONE, number);
                break;
            case 1:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com"));
                break;
            case 2:
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
                break;
            case 3:
                // Only the event screen is opened; the number is not passed along.
                intent = new Intent(activity, ActNewEvent.class);
                break;
            // Index 4 and any other value end here, opening a mail composer with no address.
            default:
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                break;
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
