// Stand-in for Simple-Commons (not served by the registry): a plain seek bar.
package com.simplemobiletools.commons.views;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatSeekBar;

public class MySeekBar extends AppCompatSeekBar {
    public MySeekBar(Context context) { super(context); }

    public MySeekBar(Context context, AttributeSet attrs) { super(context, attrs); }
}
