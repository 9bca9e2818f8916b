package views;

import android.view.View;

public final class AppContext {
    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static void hideView(View view) {
        hide(view);
    }

    public static void setVisibleIf(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
