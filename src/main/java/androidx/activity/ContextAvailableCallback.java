/*
 * When a is called, calls the static ComponentActivity.e with the stored activity and ignores the
 * Context passed in.
 */
package androidx.activity;

import android.content.Context;

public final class ContextAvailableCallback implements c.b_2 {
    public final ComponentActivity activity;

    public ContextAvailableCallback(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Context context) {
        ComponentActivity.e(this.activity);
    }
}
