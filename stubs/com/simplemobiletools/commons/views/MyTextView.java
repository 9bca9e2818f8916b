// Stand-in for Simple-Commons (not served by the registry): a plain text view.
package com.simplemobiletools.commons.views;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

public class MyTextView extends AppCompatTextView {
    public MyTextView(Context context) { super(context); }

    public MyTextView(Context context, AttributeSet attrs) { super(context, attrs); }
}
