package app.adapter;

import android.view.View;

import app.views.EventLoader;
import y1.f1_2;

/**
 * Holder for one time zone row; TimeZoneAdapter sets binding after inflating.
 */
public final class SelectTimeZoneHolder extends f1_2 {
    public EventLoader binding;

    public SelectTimeZoneHolder(View view) {
        super(view);
    }
}
