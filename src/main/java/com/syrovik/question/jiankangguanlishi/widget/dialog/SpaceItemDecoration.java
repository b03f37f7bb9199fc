/*
 * Draws one-pixel divider lines between the cells of a grid RecyclerView. For each visible child,
 * it paints a right edge unless the cell ends a row, and a bottom edge unless the cell is in the
 * last row. Each line is drawn inside the child's own bounds, over its content.
 */
package com.syrovik.question.jiankangguanlishi.widget.dialog;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述：网格列表分割线，在格子之间画出指定颜色的细线
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private static final int LINE_WIDTH = 1;
    private final Paint paint = new Paint();

    public SpaceItemDecoration(int color) {
        paint.setColor(color);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The cast is unchecked, so the list must use a GridLayoutManager or a subclass of it.
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        // This is the index of the first item in the last row. With 10 items and 3 columns, (9 /
        // 3) * 3 = 9, so only item 9 skips its bottom line.
        int lastRowStart = (state.getItemCount() - 1) / spanCount * spanCount;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // 非最后一列画右侧竖线
            if ((position + 1) % spanCount != 0) {
                c.drawRect(child.getRight() - LINE_WIDTH, child.getTop(), child.getRight(), child.getBottom(), paint);
            }
            // 非最后一行画底部横线
            if (position < lastRowStart) {
                c.drawRect(child.getLeft(), child.getBottom() - LINE_WIDTH, child.getRight(), child.getBottom(), paint);
            }
        }
    }
}
