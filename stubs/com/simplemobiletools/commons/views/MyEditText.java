// Stand-in for Simple-Commons (not served by the registry): a plain edit text.
package com.simplemobiletools.commons.views;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

public class MyEditText extends AppCompatEditText {
    public MyEditText(Context context) { super(context); }

    public MyEditText(Context context, AttributeSet attrs) { super(context, attrs); }
}
