/*
 * Fits an ImageView's drawable to the view and then lets the user pinch-zoom and drag it, all
 * through one shared matrix. setup switches the view to matrix scaling and registers this helper
 * for touches and layout changes. Each new layout size refits the image and records that fit as
 * minScale. Touches go to a lazily made ScaleGestureDetector whose listener calls zoom, and
 * single-finger moves translate the matrix. Both paths end in keepInside, which maps the
 * drawable's bounds through the matrix and shifts them back into the view. zoomListener must be
 * set before the first accepted touch, and minScale stays 0 until a layout with a drawable has
 * run.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Pinch zoom (through zoomListener) and one-finger pan for an image view. The image first fits the
 * view; zoom stays between that size and maxZoom times it, and the image is kept inside the view
 * (centred on an axis where it is smaller).
 */
public final class ZoomHelper implements View.OnTouchListener, View.OnLayoutChangeListener {
    /**
     * Static, so every helper shares it.
     */
    public static float maxZoom = 3.0f;

    public final ImageView view;
    public final Matrix matrix = new Matrix();
    public boolean zoomEnabled;
    public ScaleListener zoomListener;
    public LruSet cache;
    public ScaleGestureDetector detector;
    /**
     * The fitted scale from the last layout, which zoom uses as the lower bound.
     */
    public float minScale;
    public float lastX;
    public float lastY;

    public ZoomHelper(ImageView view) {
        this.view = view;
    }

    public void setup() {
        view.setScaleType(ImageView.ScaleType.MATRIX);
        view.setOnTouchListener(this);
        view.addOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Drawable d = view.getDrawable();
        // Returning when the size is unchanged means a re-layout at the same size keeps the user's
        // zoom and pan.
        if (d == null || right - left == 0 || (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop)) {
            return;
        }
        // CENTER keeps the aspect ratio: a 1000x500 image in a 500x500 view gets scale 0.5 and is
        // drawn 500x250, 125 px down.
        matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, right - left, bottom - top), Matrix.ScaleToFit.CENTER);
        minScale = scale();
        view.setImageMatrix(matrix);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!zoomEnabled || view.getDrawable() == null) {
            return false;
        }
        // The detector is built on the first touch and reuses the same listener, which gets its
        // back reference here.
        if (detector == null) {
            zoomListener.helper = this;
            detector = new ScaleGestureDetector(view.getContext(), zoomListener);
        }
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Panning happens only with one finger and no scale in progress, and the delta comes from
        // the previous event's position.
        if (action == MotionEvent.ACTION_MOVE && !detector.isInProgress() && event.getPointerCount() == 1) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            keepInside();
        }
        // When a finger lifts, the pan goes on from the one left.
        int index = action == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        // These are updated on every event, DOWN included, so the first MOVE measures from where
        // the finger landed.
        lastX = event.getX(index);
        lastY = event.getY(index);
        return true;
    }

    public void zoom(float factor, float x, float y) {
        float current = scale();
        // With minScale 0.5 the allowed range is 0.5 to 1.5 at maxZoom 3; from 1.2 a factor of 1.5
        // wants 1.8, which is clamped to 1.5, so the matrix scales by 1.25 about (x, y).
        float target = Math.max(minScale, Math.min(current * factor, minScale * maxZoom));
        matrix.postScale(target / current, target / current, x, y);
        keepInside();
    }

    public float scale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Only the X scale is read, because the fit and every zoom scale both axes by the same
        // factor.
        return values[Matrix.MSCALE_X];
    }

    public void keepInside() {
        Drawable d = view.getDrawable();
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(r);
        // Applies the correction along both axes and pushes the matrix to the view.
        matrix.postTranslate(shift(r.left, r.right, view.getWidth()), shift(r.top, r.bottom, view.getHeight()));
        view.setImageMatrix(matrix);
    }

    public static float shift(float start, float end, float size) {
        if (end - start < size) {
            // A narrower image is centred: start 50 and end 250 in a 500 px view give 100, which
            // moves it to 150..350.
            return (size - (end - start)) / 2 - start;
        }
        // A wider image is pulled back over a gap at either edge: start -50 and end 450 in 500
        // give 50, which moves it to 0..500.
        return start > 0 ? -start : end < size ? size - end : 0;
    }
}
