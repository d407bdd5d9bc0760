/*
 * STAND-IN: the range bar library (com.appyvet:materialrangebar) is not served by the registries
 * here. This is a small replacement with only what RiskManagementAdapter calls: a bar of five
 * ticks, values 1 to 5, whose right pin the user drags; the left pin stays where it is set.
 */
package com.appyvet.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

    private static final int TICK_COUNT = 5;

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);
    }

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int leftIndex;
    private int rightIndex = TICK_COUNT - 1;
    private OnRangeBarChangeListener listener;

    /**
     * The attributes only reach View here, while the library's RangeBar reads its tick range,
     * colours and pin options from them, so such XML settings have no effect with this stub.
     */
    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(Color.GRAY);
        barPaint.setStrokeWidth(6);
        pinPaint.setColor(Color.rgb(0x1B, 0x3A, 0x5C));
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    public void setRangePinsByIndices(int leftPinIndex, int rightPinIndex) {
        if (leftPinIndex < 0 || rightPinIndex >= TICK_COUNT || leftPinIndex > rightPinIndex) {
            throw new IllegalArgumentException("Pin index out of range: " + leftPinIndex + ", " + rightPinIndex);
        }
        leftIndex = leftPinIndex;
        rightIndex = rightPinIndex;
        invalidate();
        notifyListener();
    }

    public int getRightIndex() {
        return rightIndex;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int index = Math.max(leftIndex, Math.min(TICK_COUNT - 1, Math.round(
                        (event.getX() - getPaddingLeft() - margin()) / tickSpacing())));
                if (index != rightIndex) {
                    rightIndex = index;
                    invalidate();
                    notifyListener();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float start = getPaddingLeft() + margin();
        canvas.drawLine(start, y, start + tickSpacing() * (TICK_COUNT - 1), y, barPaint);
        for (int i = 0; i < TICK_COUNT; i++) {
            canvas.drawCircle(start + tickSpacing() * i, y, 6, barPaint);
        }
        canvas.drawCircle(start + tickSpacing() * rightIndex, y, margin() / 2, pinPaint);
    }

    private float margin() {
        return getHeight() / 2f;
    }

    private float tickSpacing() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * margin();
        return Math.max(1f, width / (TICK_COUNT - 1));
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onRangeChangeListener(this, leftIndex, rightIndex,
                    String.valueOf(leftIndex + 1), String.valueOf(rightIndex + 1));
        }
    }
}
