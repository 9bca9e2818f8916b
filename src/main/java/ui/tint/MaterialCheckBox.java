/*
 * Checkbox that can tint its button with theme-derived colours. Each of the four enabled/checked
 * combinations gets a colour blended from a theme colour and colorSurface. The tint list is built
 * lazily and cached, then applied through ButtonTintHelper when material colours are switched on
 * by the setter, or on attach if no tint is set.
 */
package ui.tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import app.utils.AppUtilsKt;

import calendar.planner.meetingschedule.R;

import compat.ButtonTintHelper;

import widget.BaseCheckBox;

public final class MaterialCheckBox extends BaseCheckBox {
    /**
     * ColorStateList uses the first row whose states match, so order matters. A negated attribute
     * means that state must be absent.
     */
    public static final int[][] enabledStates = {
            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},       // Enabled and checked
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},      // Enabled and unchecked
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},       // Disabled and checked
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}      // Disabled and unchecked
    };

    /**
     * Built once on first use and reused afterwards, so theme colours are read only at that first
     * build.
     */
    public ColorStateList tintList;
    public boolean useMaterialTheme;

    public MaterialCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (tintList == null) {
            int[] list = new int[4];
            int colorControlActivated = AppUtilsKt.getColorForView(this, R.attr.colorControlActivated);
            int colorSurface = AppUtilsKt.getColorForView(this, R.attr.colorSurface);
            int colorOnSurface = AppUtilsKt.getColorForView(this, R.attr.colorOnSurface);

            // Checked state
            list[0] = AppUtilsKt.blendColors(1.0F, colorSurface, colorControlActivated);

            // Unchecked state
            list[1] = AppUtilsKt.blendColors(0.54F, colorSurface, colorOnSurface);

            // Disabled checked state
            list[2] = AppUtilsKt.blendColors(0.38F, colorSurface, colorOnSurface);

            // Disabled unchecked state
            list[3] = AppUtilsKt.blendColors(0.38F, colorSurface, colorOnSurface);


            tintList = new ColorStateList(enabledStates, list);
        }

        return tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies material colours on attach only if they were requested and no button tint is
        // set, so an explicit tint stays.
        if (useMaterialTheme && ButtonTintHelper.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialTheme = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            ButtonTintHelper.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Switching off clears the button tint, but the cached list is kept for when the
            // colours are switched on again.
            ButtonTintHelper.setButtonTintList(this, null);
        }
    }

}
