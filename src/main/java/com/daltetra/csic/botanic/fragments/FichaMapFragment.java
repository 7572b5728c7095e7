/*
 * Shows a species distribution map by drawing the overlay drawable of each of the activity's
 * provinces onto a blank base map, then turns on pinch zoom for the image. Failures while drawing
 * are caught, so the fragment still returns its view.
 */
package com.daltetra.csic.botanic.fragments;

import android.app.Fragment;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daltetra.csic.botanic.activities.FichaMapActivity;
import com.daltetra.csic.botanic.canarias.R;

import unnamed.LruSet;
import unnamed.ScaleListener;
import unnamed.ZoomHelper;

public class FichaMapFragment extends Fragment {

    public View rootView;

    public FichaMapActivity activity;

    public FichaMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_ficha_map, container, false);

        activity = (FichaMapActivity) getActivity();

        try {
            drawMap();
        }  catch (Exception e) {}

        return rootView;
    }

    public void drawMap() {
        ImageView map = (ImageView) rootView.findViewById(R.id.imageViewMap);
        Bitmap bitmap = null;

        try {
            // The result takes the base map's size and every overlay is drawn at the origin, so
            // overlays line up only if they share the base map's size.
            Bitmap baseMap = BitmapFactory.decodeResource(getResources(), R.drawable.map_android_empty);
            bitmap = Bitmap.createBitmap(baseMap.getWidth(), baseMap.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);

            canvas.drawBitmap(baseMap, 0, 0, null);

            String[] zonaIds = activity.provinces;
            Resources resources = activity.getResources();
            for (String zonaId : zonaIds) {
            	// Each id is trimmed and lower-cased to form a drawable name; an id with no such
            	// drawable gives 0 and is skipped.
            	int resId = resources.getIdentifier(zonaId.trim().toLowerCase(), "drawable", activity.getPackageName());
            	if(resId!=0) {
            		canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), resId), 0, 0, null);
            	}
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        map.setImageBitmap(bitmap);
        
        //Hide legend image
        rootView.findViewById(R.id.imageViewLegend).setVisibility(View.GONE);
        
		ZoomHelper zoomHelper = new ZoomHelper(map);

		// A static field, so this limit applies to every ZoomHelper.
		ZoomHelper.maxZoom = 2.0f;

		zoomHelper.zoomEnabled = true;

		zoomHelper.setup();
		
		zoomHelper.zoomListener = new ScaleListener(9);
		
		zoomHelper.cache = new LruSet(10);
	}
}
