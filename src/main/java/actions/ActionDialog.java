package actions;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.BranchCallback;

import events.EventLoader;

import java.util.ArrayList;

/**
 * A week page's events loader: loads a range's events for host (a DayGridFragment); BranchCallback branch 5
 * keeps them in items and has the page draw them.
 */
public final class ActionDialog {
    public final Fragment host;
    public ArrayList items = new ArrayList();

    public ActionDialog(Fragment host) {
        this.host = host;
    }

    public void load(long fromTS, long toTS) {
        Context context = host.getContext();
        if (context != null) EventLoader.getEvents(new EventLoader(context), fromTS, toTS, new BranchCallback(5, this, null));
    }
}
