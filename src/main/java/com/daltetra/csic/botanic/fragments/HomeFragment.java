/*
 * Builds the home screen: it inflates the layout, finds the grid and creates three options, each a
 * label string and an icon. The options go, in that order, to a HomeOptionsPoster together with
 * this fragment. The poster is posted to the grid rather than run at once, so it executes on the
 * UI thread after onCreateView has returned.
 */
package com.daltetra.csic.botanic.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.daltetra.csic.botanic.activities.HomeActivity;
import com.daltetra.csic.botanic.canarias.R;
import com.daltetra.csic.botanic.datamodel.HomeOption;

import java.util.ArrayList;

import unnamed.HomeOptionsPoster;

/**
 * Fragment  (interfaz gráfica) de inicio de la aplicación 
 * 
 */
public class HomeFragment extends Fragment {


	public GridView gridView;
	public HomeActivity homeActivity;
	public static final int  defaultPosition = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_home, container, false);
		gridView = (GridView) rootView.findViewById(R.id.gridviewHome);

		homeActivity = (HomeActivity) getActivity();

		HomeOption optItem;


		ArrayList items = new ArrayList();
		optItem = new HomeOption(getString(R.string.home_button_1),R.drawable.ic_button_guide_search);
		items.add(optItem);
		optItem = new HomeOption(getString(R.string.home_button_2),R.drawable.ic_button_open_search);
		items.add(optItem);
		optItem = new HomeOption(getString(R.string.home_button_3),R.drawable.ic_button_list);
		items.add(optItem);

		HomeOptionsPoster fragmentPoster = new HomeOptionsPoster(7, this, items, false);
		// post queues the runnable on the grid's UI message queue, so it runs after the view
		// hierarchy is returned, not during inflation.
		gridView.post(fragmentPoster);

		return rootView;
	}





}
