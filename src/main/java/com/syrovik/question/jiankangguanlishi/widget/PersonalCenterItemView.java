/*
 * Draws a personal-center row from XML attributes. Every constructor ends in initView, which
 * inflates the row layout into this vertical LinearLayout. initView then copies from the styled
 * attributes the title, subtitle and end text with optional color and size, the end icon and two
 * visibility flags. Attributes left out keep what the row layout defines, except the three texts,
 * which are always set.
 */
package com.syrovik.question.jiankangguanlishi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrovik.question.jiankangguanlishi.R;

/**
 * 描述：个人中心条目：标题、副标题、右侧文字、右侧箭头图标、底部分割线
 */
public class PersonalCenterItemView extends LinearLayout {

    public PersonalCenterItemView(@NonNull Context context) {
        // Chains to the attribute constructor with null, so rows created in code get only the
        // layout defaults.
        this(context, null);
    }

    public PersonalCenterItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalCenterItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        // Attaching to this makes the layout's views children of this LinearLayout, so the lookups
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_personal_center_item_view, this, true);
        TextView tvTitle = findViewById(R.id.tvPersonalItemViewTitle);
        TextView tvSubtitle = findViewById(R.id.tvPersonalItemViewSubtitle);
        TextView tvEndTitle = findViewById(R.id.tvPersonalItemViewEndTitle);
        ImageView ivMore = findViewById(R.id.ivPersonalItemViewMore);
        View bottomLine = findViewById(R.id.viewPersonalItemViewBottomLine);

        // Must be recycled after use, which happens at the end of this method once all values are
        // read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PersonalCenterItemView);
        setTextStyle(typedArray, tvTitle, R.styleable.PersonalCenterItemView_title,
                R.styleable.PersonalCenterItemView_title_textColor, R.styleable.PersonalCenterItemView_title_textSize);
        setTextStyle(typedArray, tvSubtitle, R.styleable.PersonalCenterItemView_subtitle,
                R.styleable.PersonalCenterItemView_subtitle_textColor, R.styleable.PersonalCenterItemView_subtitle_textSize);
        setTextStyle(typedArray, tvEndTitle, R.styleable.PersonalCenterItemView_end_text,
                R.styleable.PersonalCenterItemView_end_textColor, R.styleable.PersonalCenterItemView_end_textSize);

        // 右侧图标，默认为箭头
        Drawable endIcon = typedArray.getDrawable(R.styleable.PersonalCenterItemView_end_icon);
        // Without an end_icon attribute, the icon from the layout stays.
        if (endIcon != null) {
            ivMore.setImageDrawable(endIcon);
        }
        // The icon and the bottom line are both visible unless their attribute is false.
        ivMore.setVisibility(typedArray.getBoolean(R.styleable.PersonalCenterItemView_show_endIcon, true) ? VISIBLE : GONE);
        bottomLine.setVisibility(typedArray.getBoolean(R.styleable.PersonalCenterItemView_show_bottomLine, true) ? VISIBLE : GONE);
        typedArray.recycle();
    }

    /**
     * 设置文字、颜色、大小
     */
    private void setTextStyle(TypedArray typedArray, TextView textView, int textIndex, int colorIndex, int sizeIndex) {
        // A missing text attribute gives null, which TextView shows as empty, so any text from the
        // layout is cleared.
        textView.setText(typedArray.getString(textIndex));
        if (typedArray.hasValue(colorIndex)) {
            textView.setTextColor(typedArray.getColor(colorIndex, 0));
        }
        if (typedArray.hasValue(sizeIndex)) {
            // getDimensionPixelSize already converts sp or dp to pixels, so the size is set in
            // pixel units to avoid scaling twice: 14sp at a scale of 3 gives 42 pixels.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(sizeIndex, 0));
        }
    }
}
