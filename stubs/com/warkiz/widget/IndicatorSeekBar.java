// Stand-in for IndicatorSeekBar (not served by the registry): a plain SeekBar.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {
    public IndicatorSeekBar(Context context) { super(context); }

    public IndicatorSeekBar(Context context, AttributeSet attrs) { super(context, attrs); }
}
