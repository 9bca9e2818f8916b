// Stand-in for Simple-Commons (not served by the registry): a plain floating action button.
package com.simplemobiletools.commons.views;

import android.content.Context;
import android.util.AttributeSet;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MyFloatingActionButton extends FloatingActionButton {
    public MyFloatingActionButton(Context context) { super(context); }

    public MyFloatingActionButton(Context context, AttributeSet attrs) { super(context, attrs); }
}
