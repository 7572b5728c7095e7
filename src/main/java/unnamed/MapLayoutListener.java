package unnamed;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.daltetra.csic.botanic.fragments.BusquedaAbiertaMapFragment;

/**
 * On layout, records the map view's bounds; the first time, fits the whole map in the view and
 * keeps that scale as the least zoom.
 */
public final class MapLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BusquedaAbiertaMapFragment fragment;
    public final ImageView map;

    public MapLayoutListener(BusquedaAbiertaMapFragment fragment, ImageView map) {
        this.fragment = fragment;
        this.map = map;
    }

    @Override
    public void onGlobalLayout() {
        BusquedaAbiertaMapFragment f = fragment;
        if (map.getWidth() == 0 || map.getHeight() == 0) {
            return;
        }
        f.viewBounds.set(0, 0, map.getWidth(), map.getHeight());
        if (!f.imageLoaded) {
            f.scale = Math.min(map.getWidth() / (float) f.mapBitmap.getWidth(), map.getHeight() / (float) f.mapBitmap.getHeight());
            f.imageMatrix.setScale(f.scale, f.scale);
            f.imageLoaded = true;
        }
        BusquedaAbiertaMapFragment.centerImage(f);
        map.setImageMatrix(f.imageMatrix);
    }
}
