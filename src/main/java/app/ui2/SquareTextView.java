/*
 * A TextView that measures itself as a square of its larger side and shifts its drawing to centre
 * the original content in the added space.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

public final class SquareTextView extends TextView {

    public int offsetX;

    public int offsetY;

    public SquareTextView(Context context) {
        super(context);
    }

    @Override
    public void draw(Canvas canvas) {
        // Half of each offset centres the content; for a 100x60 measure, offsetY is 40 and the
        // text is drawn 20 down inside a 100x100 square. Odd offsets round down.
        canvas.translate(offsetX / 2, offsetY / 2);
        super.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Grow to a square and remember how far to shift the content to keep it centred
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        final int newSize = Math.max(width, height);
        if (width > height) {
            offsetX = 0;
            offsetY = width - height;
        } else {
            offsetX = height - width;
            offsetY = 0;
        }
        setMeasuredDimension(newSize, newSize);
    }

}
