/*
 * Draws a grey track arc with a blue progress arc over it, and turns touches into a progress
 * value. Both setProgress and drags go through update, which clamps to 0..100, redraws and
 * notifies the single listener; drags also wrap the changes in start and stop calls. progressAt
 * maps a touch point to a value by its angle around the view's centre.
 */
package evbetra.app.reloudly.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import evbetra.app.speakerlouder90.R;

/**
 * Circular dial from 0 to 100 over a 270 degree arc that opens at the bottom. Dragging reports
 * fromUser = true; setProgress from code reports fromUser = false.
 */
public class CircularSeekBarNew extends View {

    public interface OnProgressChangeListener {
        void onStartTrackingTouch();

        void onProgressChanged(CircularSeekBarNew seekBar, int progress, boolean fromUser);

        void onStopTrackingTouch();
    }

    /** The same listener under the name the equalizer screen uses. */
    public interface OnSeekBarChangeListener extends OnProgressChangeListener {
    }

    private static final int MAX = 100;
    /**
     * Android measures angles clockwise from 3 o'clock, so 135 is lower left; sweeping 270 ends at
     * 45, lower right, leaving a 90-degree gap at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private OnProgressChangeListener listener;
    private int progress;

    public CircularSeekBarNew(Context context) {
        this(context, null);
    }

    public CircularSeekBarNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp converted to pixels for the current screen density.
        float stroke = 12 * context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.grey_6));
        // Copies stroke style, cap and width so the two arcs line up exactly; only the colour is
        // changed after.
        progressPaint.set(trackPaint);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.sky_blue));
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        update(progress, false);
    }

    private void update(int value, boolean fromUser) {
        // Clamps: setProgress(150) stores 100 and setProgress(-5) stores 0. The listener is called
        // even when the value did not change, for example on every move event.
        progress = Math.max(0, Math.min(MAX, value));
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, progress, fromUser);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke reaches half its width beyond the arc, so insetting by the full width keeps the
        // round caps inside the view.
        float inset = trackPaint.getStrokeWidth();
        arcBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        // Float sweep times int progress, then divided: progress 50 gives a 135-degree sweep.
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE * progress / MAX, false, progressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the drag; released again on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch();
                }
                // The touch-down point sets the value at once, so a tap jumps straight there.
                update(progressAt(event.getX(), event.getY()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                update(progressAt(event.getX(), event.getY()), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    listener.onStopTrackingTouch();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Angle of the touch around the centre, measured from the arc start; the bottom gap snaps to the nearer end. */
    private int progressAt(float x, float y) {
        // On screen coordinates (y down), atan2 gives degrees in -180..180 clockwise from 3
        // o'clock, matching drawArc.
        double angle = Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
        // Adding 720 keeps the operand of % positive. A touch straight up is -90, giving (-90 -
        // 135 + 720) % 360 = 135, which is progress 50.
        double fromStart = (angle - START_ANGLE + 720) % 360;
        if (fromStart > SWEEP_ANGLE) {
            // The gap spans 270..360 from the start and is split at 315: above it snaps to 0, the
            // rest to 270. Straight down gives 315, so it reads 100.
            fromStart = fromStart > (360 + SWEEP_ANGLE) / 2 ? 0 : SWEEP_ANGLE;
        }
        // Rounded before the cast: 134 degrees gives 49.6, then 50.
        return (int) Math.round(fromStart * MAX / SWEEP_ANGLE);
    }
}
