// Stand-in for Simple-Commons (not served by the registry): a plain view pager.
package com.simplemobiletools.commons.views;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {
    public MyViewPager(Context context) { super(context); }

    public MyViewPager(Context context, AttributeSet attrs) { super(context, attrs); }
}
