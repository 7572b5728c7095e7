/*
 * Pan and zoom state lives in the fragment and is shared with MapLayoutListener, which must set
 * imageLoaded first. On each down the current matrix is copied to savedMatrix, and every move
 * rebuilds imageMatrix from that copy. A pan or pinch is therefore measured from where it began,
 * not added up from one move to the next.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.daltetra.csic.botanic.fragments.BusquedaAbiertaMapFragment;

/**
 * The province map's touches: one finger pans (touchMode 1), two fingers zoom about their middle
 * (touchMode 2), between the fitted scale and four times it. centerImage then keeps the map inside
 * the view.
 */
public final class MapTouchListener implements View.OnTouchListener {
    public final BusquedaAbiertaMapFragment fragment;
    /**
     * Finger spacing when the second finger went down; each pinch move divides the new spacing by
     * it.
     */
    public float startDistance;

    public MapTouchListener(BusquedaAbiertaMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        BusquedaAbiertaMapFragment f = fragment;
        // Until MapLayoutListener has fitted the map there are no view bounds to keep it in.
        if (!f.imageLoaded) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                f.savedMatrix.set(f.imageMatrix);
                f.lastTouch.set(event.getX(), event.getY());
                f.touchMode = 1;
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(event);
                // Fingers closer than 10 pixels keep the current mode, so a near-zero spacing
                // never becomes the zoom divisor.
                if (startDistance > 10f) {
                    f.savedMatrix.set(f.imageMatrix);
                    f.midTouch.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    f.touchMode = 2;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (f.touchMode == 1) {
                    f.imageMatrix.set(f.savedMatrix);
                    // The offset is measured from the down point and applied to the saved matrix,
                    // so it is the whole drag so far.
                    f.imageMatrix.postTranslate(event.getX() - f.lastTouch.x, event.getY() - f.lastTouch.y);
                } else if (f.touchMode == 2 && event.getPointerCount() > 1) {
                    float[] values = new float[9];
                    f.savedMatrix.getValues(values);
                    float savedScale = values[Matrix.MSCALE_X];
                    // With a fitted scale of 0.5 and a saved scale of 1.0, fingers going from 100
                    // to 300 pixels apart ask for 3.0. This is clamped to 2.0, four times the
                    // fitted scale, so the map is scaled by 2.0 / 1.0 about the middle.
                    float target = Math.max(f.scale, Math.min(savedScale * distance(event) / startDistance, f.scale * 4));
                    f.imageMatrix.set(f.savedMatrix);
                    f.imageMatrix.postScale(target / savedScale, target / savedScale, f.midTouch.x, f.midTouch.y);
                }
                BusquedaAbiertaMapFragment.centerImage(f);
                ((ImageView) v).setImageMatrix(f.imageMatrix);
                return true;
            default:
                // Up, pointer up and cancel all end the gesture. A finger left on the screen after
                // a pinch then neither pans nor zooms until a new down.
                f.touchMode = 0;
                return true;
        }
    }

    public static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
