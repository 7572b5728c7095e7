package unnamed;

import android.view.ScaleGestureDetector;

/**
 * Pinch listener of a ZoomHelper: each step of the gesture zooms the helper's image about the
 * fingers' focus. The helper sets itself here when it starts listening.
 */
public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final int mode;
    public ZoomHelper helper;

    public ScaleListener(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        helper.zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        return true;
    }
}
