// Stand-in for Simple-Commons (not served by the registry): a plain check box.
package com.simplemobiletools.commons.views;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatCheckBox;

public class MyAppCompatCheckbox extends AppCompatCheckBox {
    public MyAppCompatCheckbox(Context context) { super(context); }

    public MyAppCompatCheckbox(Context context, AttributeSet attrs) { super(context, attrs); }
}
