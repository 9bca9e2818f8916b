// Stand-in for Simple-Commons (not served by the registry): a plain switch.
package com.simplemobiletools.commons.views;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.SwitchCompat;

public class MySwitchCompat extends SwitchCompat {
    public MySwitchCompat(Context context) { super(context); }

    public MySwitchCompat(Context context, AttributeSet attrs) { super(context, attrs); }
}
