// Stand-in for Simple-Commons (not served by the registry): a plain radio button.
package com.simplemobiletools.commons.views;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatRadioButton;

public class MyCompatRadioButton extends AppCompatRadioButton {
    public MyCompatRadioButton(Context context) { super(context); }

    public MyCompatRadioButton(Context context, AttributeSet attrs) { super(context, attrs); }
}
