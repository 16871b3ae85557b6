// A stand-in for io.apptik MultiSlider (JitPack only, not on Maven Central): a range slider with two
// thumbs, with only the members the app calls, written from its callers.
package io.apptik.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

/** A horizontal slider whose thumbs each hold a whole value between min and max. */
public class MultiSlider extends View {
    /** Told when a thumb's value changes. */
    public interface OnThumbValueChangeListener {
        void onValueChanged(MultiSlider multiSlider, Thumb thumb, int thumbIndex, int value);
    }

    /** One thumb of the slider. */
    public class Thumb {
        private int value;

        public int getValue() {
            return value;
        }

        /** Sets the value, kept between min and max, and tells the listener when it changed. */
        public void setValue(int newValue) {
            int clamped = Math.max(min, Math.min(max, newValue));
            if (clamped != value) {
                value = clamped;
                if (listener != null) {
                    listener.onValueChanged(MultiSlider.this, this, thumbs.indexOf(this), value);
                }
                invalidate();
            }
        }
    }

    private final List<Thumb> thumbs = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int min = 0;
    private int max = 100;
    private OnThumbValueChangeListener listener;
    private Thumb dragged;

    public MultiSlider(Context context) {
        this(context, null);
    }

    public MultiSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        Thumb low = new Thumb();
        low.value = min;
        Thumb high = new Thumb();
        high.value = max;
        thumbs.add(low);
        thumbs.add(high);
        setMinimumHeight((int) (32 * getResources().getDisplayMetrics().density));
    }

    public Thumb getThumb(int index) {
        return thumbs.get(index);
    }

    public int getMax() {
        return max;
    }

    /** Sets the maximum; thumbs above it move down to it. */
    public void setMax(int max) {
        this.max = Math.max(min, max);
        for (Thumb thumb : thumbs) {
            if (thumb.value > this.max) {
                thumb.setValue(this.max);
            }
        }
        invalidate();
    }

    public int getMin() {
        return min;
    }

    public void setOnThumbValueChangeListener(OnThumbValueChangeListener listener) {
        this.listener = listener;
    }

    private float radius() {
        return 10 * getResources().getDisplayMetrics().density;
    }

    private float xFor(int value) {
        float left = getPaddingLeft() + radius();
        float width = getWidth() - getPaddingRight() - radius() - left;
        return max == min ? left : left + width * (value - min) / (float) (max - min);
    }

    private int valueFor(float x) {
        float left = getPaddingLeft() + radius();
        float width = getWidth() - getPaddingRight() - radius() - left;
        if (width <= 0f) {
            return min;
        }
        return Math.round(min + (x - left) / width * (max - min));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(xFor(min), y, xFor(max), y, paint);
        paint.setColor(Color.rgb(0x02, 0x77, 0xBD));
        canvas.drawLine(xFor(thumbs.get(0).value), y, xFor(thumbs.get(1).value), y, paint);
        for (Thumb thumb : thumbs) {
            canvas.drawCircle(xFor(thumb.value), y, radius(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                Thumb nearest = null;
                float best = Float.MAX_VALUE;
                for (Thumb thumb : thumbs) {
                    float distance = Math.abs(xFor(thumb.value) - event.getX());
                    if (distance < best) {
                        best = distance;
                        nearest = thumb;
                    }
                }
                dragged = nearest;
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    // A thumb cannot pass its neighbour.
                    int index = thumbs.indexOf(dragged);
                    int lower = index > 0 ? thumbs.get(index - 1).value : min;
                    int upper = index < thumbs.size() - 1 ? thumbs.get(index + 1).value : max;
                    dragged.setValue(Math.max(lower, Math.min(upper, valueFor(event.getX()))));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = null;
                return true;
            default:
                return true;
        }
    }
}
