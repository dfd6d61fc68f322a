/*
 * A text view drawn as a flat button filled with the app-wide main color, darker while pressed and
 * half transparent while disabled.
 */
package net.lanranor.views;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import net.lanranor.AppgradeApplication;
import net.lanranor.util.ColorUtils;

public class BorderlessMainColorButton extends AppCompatTextView {

    public BorderlessMainColorButton(Context context) {
        super(context);
    }

    public BorderlessMainColorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BorderlessMainColorButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Reads the shared static color on every state change, so the fill follows that color, and
        // a release restores the normal shade.
        setBackgroundColor(isPressed() ? ColorUtils.darkenColor(AppgradeApplication.mainColor) : AppgradeApplication.mainColor);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        // View.setAlpha exists only from Honeycomb on, so older devices show no dimming when
        // disabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setAlpha(isEnabled() ? 1f : 0.5f);
        }
    }
}
