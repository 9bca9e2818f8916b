package app.accounts;

import android.view.View;

import app.views.ActionDialog;

/**
 * Click listener that selects a tab on the given ActionDialog: index 0 or 1 selects that tab, and
 * any other index selects tab 2.
 */
public final class TabClickListener implements View.OnClickListener {
    public final ActionDialog tabs;
    public final int index;

    public TabClickListener(ActionDialog actionDialog, int n) { this.index = n; this.tabs = actionDialog;}

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                this.tabs.selectTab(0);
                break;
            }
            case 1: {
                this.tabs.selectTab(1);
                break;
            }
            default: {
                this.tabs.selectTab(2);
                break;
            }
        }
    }
}
