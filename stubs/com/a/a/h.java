/*
 * Stand-in for an outside divider library that no registry here serves: a horizontal line of
 * the given colour and height under each row, made by the builder h.a_2.
 */
package com.a.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class h extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;

    h(int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            int bottom = parent.getChildAt(i).getBottom();
            c.drawRect(parent.getPaddingLeft(), bottom, parent.getWidth() - parent.getPaddingRight(),
                    bottom + height, paint);
        }
    }

    public static class a_2 {

        private int color;
        private int height;

        public a_2(Context context) {
        }

        /** The line's colour. */
        public a_2 a(int color) {
            this.color = color;
            return this;
        }

        /** The line's height in pixels. */
        public a_2 b(int height) {
            this.height = height;
            return this;
        }

        public h b() {
            return new h(color, height);
        }
    }
}
