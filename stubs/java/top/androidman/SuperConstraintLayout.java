/*
 * Replaces the layout class of the library top.androidman (SuperConstraintLayout), which no Maven
 * repository serves. Written from the app's own use: a ConstraintLayout with a rounded background
 * whose fill colour can be changed with setNormalColor(int). The first fill colour is the
 * android:background colour of the layout, else white.
 */
package top.androidman;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public class SuperConstraintLayout extends ConstraintLayout {
    private static final float CORNER_RADIUS_DP = 8f;
    private final GradientDrawable normalDrawable = new GradientDrawable();

    public SuperConstraintLayout(@NonNull Context context) {
        this(context, null);
    }

    public SuperConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int color = getBackground() instanceof ColorDrawable ? ((ColorDrawable) getBackground()).getColor() : Color.WHITE;
        normalDrawable.setCornerRadius(CORNER_RADIUS_DP * getResources().getDisplayMetrics().density);
        normalDrawable.setColor(color);
        setBackground(normalDrawable);
    }

    /**
     * 设置背景填充颜色，保留圆角
     */
    public void setNormalColor(@ColorInt int color) {
        normalDrawable.setColor(color);
    }
}
