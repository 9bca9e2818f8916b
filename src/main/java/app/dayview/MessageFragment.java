/*
 * Lists canned quick-reply texts and lets the user pick one to share. onCreateView looks up four
 * required views, stores them in a CountryItemBinding, then calls loadReplies. loadReplies
 * rebuilds the reply list and a ChoiceAdapter whose ShareItemListener sends the chosen text
 * through a share chooser. The text field gets a MessageTextWatcher and the send button gets a
 * ClickDispatchListener, both constructed with this fragment.
 */
package app.dayview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ChoiceAdapter;
import app.ui.bindings.CountryItemBinding;
import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.activities.ClickDispatchListener;
import app.dispatch.MessageTextWatcher;
import app.utils.AppUtilsKt;

import java.util.ArrayList;

public final class MessageFragment extends Fragment {
    public static final int initialIndex = 0;
    public CountryItemBinding binding;
    public ChoiceAdapter adapter;
    /**
     * Indexed by position in ShareItemListener, so its order must match what the adapter shows;
     * loadReplies replaces it with a new list on each call.
     */
    public ArrayList replies = new ArrayList();

    public final void loadReplies() {
        // The list is rebuilt from scratch on each call, so repeated calls never add duplicate
        // replies; the four texts sit at positions 0 to 3 in this order.
        ArrayList arrayList = new ArrayList();
        this.replies = arrayList;
        arrayList.add("Can't talk right now.");
        this.replies.add("I'll call you later.");
        this.replies.add("I'm on my way");
        this.replies.add("Can't talk now. Call me later.");
        Context context = requireContext();
        AppUtilsKt.checkValueNotNull(context, "requireContext(...)");
        ArrayList replies = this.replies;
        ShareItemListener listener = new ShareItemListener(this);
        // The adapter is built over the same list reference the fragment keeps, so a selected
        // position maps to the text at that index.
        this.adapter = new ChoiceAdapter(context, replies, listener, 0);
        // The binding's thumbImage slot holds the replies RecyclerView that was set in
        // onCreateView.
        RecyclerView repliesList = (RecyclerView) getBinding().thumbImage;
        requireContext();
        // Vertical orientation (1), not reversed.
        repliesList.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        ((RecyclerView) getBinding().thumbImage).setAdapter(adapter);
    }

    /**
     * Fails through throwUninitialized if called before onCreateView has set binding.
     */
    public final CountryItemBinding getBinding() {
        CountryItemBinding binding = this.binding;
        if (binding == null) {
            AppUtilsKt.throwUninitialized("binding");
            throw null;
        }
        return binding;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        AppUtilsKt.checkParameterNotNull(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_two, group, false);
        // viewId tracks the lookup in progress, so the final exception names the first missing
        // view.
        int viewId = R.id.btnSend;
        ImageView sendButton = (ImageView) AppUtilsKt.findViewByIdRecursive(view, R.id.btnSend);
        if (sendButton != null) {
            viewId = R.id.edtMsg;
            EditText messageInput = (EditText) AppUtilsKt.findViewByIdRecursive(view, R.id.edtMsg);
            if (messageInput != null) {
                viewId = R.id.rlMain;
                RelativeLayout mainLayout = (RelativeLayout) AppUtilsKt.findViewByIdRecursive(view, R.id.rlMain);
                if (mainLayout != null) {
                    viewId = R.id.rvData;
                    RecyclerView repliesList = (RecyclerView) AppUtilsKt.findViewByIdRecursive(view, R.id.rvData);
                    if (repliesList != null) {
                        ConstraintLayout rootLayout = (ConstraintLayout) view;
                        // Fields are filled by hand: countryName is the message EditText,
                        // selectImage is the send button, relativeRow is the main layout and
                        // thumbImage is the replies list.
                        CountryItemBinding countryBinding = new CountryItemBinding();
                        countryBinding.rootView = rootLayout;
                        countryBinding.selectImage = sendButton;
                        countryBinding.countryName = messageInput;
                        countryBinding.relativeRow = mainLayout;
                        countryBinding.thumbImage = repliesList;
                        this.binding = countryBinding;
                        // loadReplies needs binding to be set first, since it reaches the list
                        // through getBinding.
                        loadReplies();
                        ((EditText) getBinding().countryName).addTextChangedListener(new MessageTextWatcher(this, 1));
                        ((ImageView) getBinding().selectImage).setOnClickListener(new ClickDispatchListener(this, 9));
                        return (ConstraintLayout) getBinding().rootView;
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(viewId));
        throw new NullPointerException(message);
    }
}
