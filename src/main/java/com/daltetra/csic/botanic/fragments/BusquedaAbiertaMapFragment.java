/*
 * Shows a pannable map image for the list-and-map search and holds the touch and transform state
 * that its touch and layout listeners receive through this fragment. centerImage keeps the
 * transformed image against or centred in the view bounds.
 */
package com.daltetra.csic.botanic.fragments;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.daltetra.csic.botanic.activities.BusquedaAbiertaListMapActivity;
import com.daltetra.csic.botanic.canarias.R;

import unnamed.MapLayoutListener;
import unnamed.MapTouchListener;

public class BusquedaAbiertaMapFragment extends Fragment {

	/**
	 * Taken from the layout's ImageView, which must hold a BitmapDrawable or the cast in
	 * onCreateView fails.
	 */
	public Bitmap mapBitmap;

	public final Matrix imageMatrix = new Matrix();

	public final Matrix savedMatrix = new Matrix();

	public final PointF lastTouch = new PointF();

	public final PointF midTouch = new PointF();
	
	public View rootView;
	
	public BusquedaAbiertaListMapActivity activity;
	
	/**
	 * Starts as an all-zero rect; centerImage needs it to hold the view's bounds.
	 */
	public RectF viewBounds;

	public float scale = 1.0f;

	public int touchMode = 0;
	
	public boolean imageLoaded;
	
	/**
	 * Builds the image's on-screen rect from imageMatrix's translation and X scale, then
	 * post-translates so no gap shows at an edge. Example with a view from 0 to 100: an image from
	 * -50 to 70 has gaps 30 and 50, min 30 > 0, so it moves down 30 to -20..100.
	 */
	public static void centerImage(BusquedaAbiertaMapFragment fragment) {
		float[] matrix = new float[9];
		fragment.imageMatrix.getValues(matrix);

		float top = matrix[Matrix.MTRANS_Y];
		float left = matrix[Matrix.MTRANS_X];
		float scale = matrix[Matrix.MSCALE_X];

		float height = scale * fragment.mapBitmap.getHeight();
		float width = scale * fragment.mapBitmap.getWidth();

		RectF rect = new RectF(left, top, left + width, top + height);

		float minDiffV = Math.min(fragment.viewBounds.bottom - rect.bottom, fragment.viewBounds.top - rect.top);
		float maxDiffV = Math.max(fragment.viewBounds.bottom - rect.bottom, fragment.viewBounds.top - rect.top);

		float minDiffH = Math.min(fragment.viewBounds.left - rect.left, fragment.viewBounds.right - rect.right);
		float maxDiffH = Math.max(fragment.viewBounds.left - rect.left, fragment.viewBounds.right - rect.right);

		float translateY = 0;
		float translateX = 0;

		if (minDiffV > 0) {
			translateY += 0 + minDiffV;
		}

		// Both gaps negative means the image sits too far down or right; the larger gap moves it
		// back so the near edge aligns, e.g. 20..140 moves up 20.
		if (maxDiffV < 0) {
			translateY += 0 + maxDiffV;
		}

		if (minDiffH > 0) {
			translateX += 0 + minDiffH;
		}
		
		if (maxDiffH < 0) {
			translateX += 0 + maxDiffH;
		}

		// Delta to center if image smaller than view
		if (width < fragment.viewBounds.width()) {
			// Overrides the clamp: a view 400 wide and an image 300 wide at left 80 give -80 + 50
			// = -30, ending at left 50.
			translateX = - left + (fragment.viewBounds.width() - width) / 2;
		}

		if (height < fragment.viewBounds.height()) {
			translateY = - top + (fragment.viewBounds.height() - height) / 2;
		}

		fragment.imageMatrix.postTranslate(translateX, translateY);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		activity = (BusquedaAbiertaListMapActivity) getActivity();

		rootView = inflater.inflate(R.layout.fragment_busqueda_abierta_map, container, false);

		ImageView map = (ImageView) rootView.findViewById(R.id.imageView1);
		mapBitmap = ((BitmapDrawable) map.getDrawable()).getBitmap();

		viewBounds = new RectF();

		Display display = activity.getWindowManager().getDefaultDisplay();

		display.getSize(new Point());

		map.setOnTouchListener(new MapTouchListener(this));

		ViewTreeObserver viewTreeObserver = map.getViewTreeObserver();
		viewTreeObserver.addOnGlobalLayoutListener(new MapLayoutListener(this, map));

		return rootView;
	}
}
