/*
 * Lists the hosting search activity's current answers as trees, styled by the current key's type.
 * It reads currentAnswers and currentKey from the activity at view creation, so both must be set
 * before this fragment is shown.
 */
package com.daltetra.csic.botanic.fragments;

import android.app.Fragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.daltetra.csic.botanic.activities.BusquedaAbiertaActivity;
import com.daltetra.csic.botanic.canarias.R;
import com.daltetra.csic.botanic.datamodel.Tree;

import java.util.ArrayList;

import unnamed.TreeListAdapter;

public class BusquedaAbiertaFragment extends Fragment {
	
	public ListView listView;

	public ArrayList<Tree> items;

	public View rootView;
	
	public BusquedaAbiertaActivity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		activity = (BusquedaAbiertaActivity) getActivity();

		rootView = inflater.inflate(R.layout.fragment_busqueda_abierta_list,
				container, false);

		listView = (ListView) rootView.findViewById(R.id.listViewAbierta);
		
		// The cast requires the activity's current answers to be a list of Tree objects.
		items = (ArrayList<Tree>) activity.currentAnswers;

		String type = activity.currentKey.getTipo();
		TreeListAdapter adapter = new TreeListAdapter(activity, items, type);

		listView.setAdapter(adapter);
		
		// Only the "TEXTO2" key type gets a one-pixel green divider; other types keep the layout's
		// default.
		if(type.equals("TEXTO2")){
			listView.setDivider(new ColorDrawable(activity.getResources().getColor(R.color.csic_green)));
			listView.setDividerHeight(1);
		}

		return rootView;
	}
}
