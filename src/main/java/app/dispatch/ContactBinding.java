package app.dispatch;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding shared by several layouts; kind tells which views the five slots after the root
 * hold. Kind 0 is the account row (item_orgnaizercal), 1 the event type dialog, 2 the calendar
 * color dialog, 3 the contact actions bar, 6 the reminder dialog.
 */
public final class ContactBinding {
    public final int kind;
    public final View root;
    public View clickLayout, holderLayout, switchView, checkbox;
    public TextView typeText, nameText;
    public View colorCard, colorLabel, titleField, titleLabel;
    public View radioGroup, divider, otherHolder, otherValue;
    public View btnCal, btnEdit, btnMail, btnMsg, btnWeb;
    public View btnCancel, btnSave, datePicker, titleInput, timePicker;

    public ContactBinding(LinearLayout root, LinearLayout clickLayout, LinearLayout holderLayout, View switchView, TextView typeText, TextView nameText) {
        this.kind = 0;
        this.root = root;
        this.clickLayout = clickLayout;
        this.holderLayout = holderLayout;
        this.switchView = switchView;
        this.checkbox = switchView;
        this.typeText = typeText;
        this.nameText = nameText;
    }

    public ContactBinding(View root, View a, View b, View c, View d, View e, int kind) {
        this.kind = kind;
        this.root = root;
        switch (kind) {
            case 1:
                colorCard = b; colorLabel = c; titleField = d; titleLabel = e;
                break;
            case 2:
                radioGroup = a; divider = c; otherHolder = d; otherValue = e;
                break;
            case 3:
                btnCal = a; btnEdit = b; btnMail = c; btnMsg = d; btnWeb = e;
                break;
            default:
                btnCancel = a; btnSave = b; datePicker = c; titleInput = d; timePicker = e;
        }
    }

    public View getRoot() {
        return root;
    }
}
