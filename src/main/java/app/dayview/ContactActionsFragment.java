/*
 * Inflates a contact action bar holding five image buttons, finds each one and wraps them in a
 * ContactBinding. Each button gets a ContactActionClickListener with its own index from 0 to 4, so
 * one listener class tells the actions apart by that index. If any button is missing, view
 * creation fails with a NullPointerException naming the first missing id. getBinding works only
 * after onCreateView has assigned the binding.
 */
package app.dayview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import calendar.planner.meetingschedule.R;

import app.dispatch.ContactBinding;

import app.utils.AppUtilsKt;

public final class ContactActionsFragment extends Fragment {
    public static final int $stable = 0;
    /**
     * Assigned only in onCreateView, once all five buttons are found; read through getBinding.
     */
    public ContactBinding binding;

    /**
     * Returns the binding, or reports it as uninitialized through throwUninitialized; the trailing
     * throw null ends the method on every path.
     */
    public final ContactBinding getBinding() {
        ContactBinding contactBinding = this.binding;
        if (contactBinding != null) {
            return contactBinding;
        }
        AppUtilsKt.throwUninitialized("binding");
        throw null;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_three, viewGroup, false);
        // id always holds the id being looked up at that moment, so when a lookup returns null the
        // code after the nested ifs reports it; for example, a missing btnMail leaves id equal to
        // R.id.btnMail.
        int id = R.id.btnCal;
        ImageView btnCal = (ImageView) AppUtilsKt.findViewByIdRecursive(view, R.id.btnCal);
        if (btnCal != null) {
            id = R.id.btnEdit;
            ImageView btnEdit = (ImageView) AppUtilsKt.findViewByIdRecursive(view, R.id.btnEdit);
            if (btnEdit != null) {
                id = R.id.btnMail;
                ImageView btnMail = (ImageView) AppUtilsKt.findViewByIdRecursive(view, R.id.btnMail);
                if (btnMail != null) {
                    id = R.id.btnMsg;
                    ImageView btnMsg = (ImageView) AppUtilsKt.findViewByIdRecursive(view, R.id.btnMsg);
                    if (btnMsg != null) {
                        id = R.id.btnWeb;
                        ImageView btnWeb = (ImageView) AppUtilsKt.findViewByIdRecursive(view, R.id.btnWeb);
                        if (btnWeb != null) {
                            binding = new ContactBinding((RelativeLayout) view, btnCal, btnEdit, btnMail, btnMsg, btnWeb, 3);
                            ((ImageView) getBinding().btnEdit).setOnClickListener(new ContactActionClickListener(this, 0));
                            ((ImageView) getBinding().btnWeb).setOnClickListener(new ContactActionClickListener(this, 1));
                            ((ImageView) getBinding().btnMsg).setOnClickListener(new ContactActionClickListener(this, 2));
                            ((ImageView) getBinding().btnCal).setOnClickListener(new ContactActionClickListener(this, 3));
                            ((ImageView) getBinding().btnMail).setOnClickListener(new ContactActionClickListener(this, 4));
                            // The view handed back to the fragment is the binding's root, which is
                            // the inflated layout itself.
                            return getBinding().getRoot();
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
