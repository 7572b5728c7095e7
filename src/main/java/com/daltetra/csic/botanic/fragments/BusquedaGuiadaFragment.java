/*
 * Shows the guided-search activity's current answers in a list and labels the check button with
 * the number of trees that still match. Both currentAnswers and filteredTrees are read from the
 * activity when the view is created.
 */
package com.daltetra.csic.botanic.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.daltetra.csic.botanic.activities.BusquedaGuiadaActivity;
import com.daltetra.csic.botanic.canarias.R;

import unnamed.ResultsAdapter;

public class BusquedaGuiadaFragment extends Fragment {
	
    public View rootView;
    
    public BusquedaGuiadaActivity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		activity = (BusquedaGuiadaActivity) getActivity();

		rootView = inflater.inflate(R.layout.fragment_busqueda_guiada, container, false);

		//Setup ListView
		 ListView listView = (ListView) rootView.findViewById(R.id.listViewAnswers);
		 ResultsAdapter adapter = new ResultsAdapter(activity, activity.currentAnswers);
		 listView.setAdapter(adapter);
		 
		 //Setup button
		 Button boton = (Button) rootView.findViewById(R.id.checkTree);
		// The count is turned into a string to fill the format's placeholder, so 12 matching trees
		// put "12" in the label.
		boton.setText(String.format(activity.getResources().getString(R.string.guidedSearch_showTreeList), activity.filteredTrees.size() + ""));

		return rootView;
	}
}
