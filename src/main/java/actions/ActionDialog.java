package actions;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.a1_2;

import events.EventLoader;

import java.util.ArrayList;

/**
 * A week page's events loader: loads a range's events for host (a DayGridFragment); a1_2 branch 5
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
        if (context != null) EventLoader.getEvents(new EventLoader(context), fromTS, toTS, new a1_2(5, this, null));
    }
}
