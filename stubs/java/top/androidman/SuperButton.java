/*
 * Replaces the button class of the library top.androidman (SuperButton), which no Maven
 * repository serves. Written from the app's own use: a clickable text view with centred text.
 */
package top.androidman;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class SuperButton extends AppCompatTextView {

    public SuperButton(@NonNull Context context) {
        this(context, null);
    }

    public SuperButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SuperButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
    }
}
