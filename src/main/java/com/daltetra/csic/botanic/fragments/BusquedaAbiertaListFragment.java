/*
 * Lists the application's locations grouped by the first letter of their province, with a side
 * index of letters. createRows sorts the locations, fills the adapter with header and location
 * rows and records each group's row range; onCreateView then samples the groups into index letters
 * and gives touches on the index to a listener holding this fragment.
 */
package com.daltetra.csic.botanic.fragments;

import android.app.ListFragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.daltetra.csic.botanic.activities.BusquedaAbiertaListMapActivity;
import com.daltetra.csic.botanic.application.AppCsic;
import com.daltetra.csic.botanic.canarias.R;
import com.daltetra.csic.botanic.datamodel.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

import unnamed.KeyboardUtils;
import unnamed.LocationRow;
import unnamed.ResultsAdapter;
import unnamed.SectionRow;
import unnamed.SideIndexTouchListener;
import unnamed.SortComparator;

public class BusquedaAbiertaListFragment extends ListFragment {

	/**
	 * One entry per letter group as {letter, first row, last row}, in list order.
	 */
	public final ArrayList<Object[]> sectionList = new ArrayList<Object[]>();

	/**
	 * Maps each group letter to the row index of its section header.
	 */
	public final HashMap<String, Integer> sectionPositions = new HashMap<String, Integer>();

	public View rootView;

	public ResultsAdapter adapter;

	public ArrayList<Location> sortedLocations;

	public int sectionCount;

    public static float sideIndexScale;
	
	public BusquedaAbiertaListMapActivity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		activity = (BusquedaAbiertaListMapActivity) getActivity();

		rootView = inflater.inflate(R.layout.list_alphabet, container, false);
		adapter = new ResultsAdapter(2);
		adapter.activity = activity;

		createRows();
		
		setListAdapter(adapter);

		LinearLayout linearLayout = (LinearLayout) rootView
				.findViewById(R.id.sideIndex);
		linearLayout.removeAllViews();

		sectionCount = sectionList.size();
		
		if (sectionCount >= 1) {//Only build side index if there is at least 1 section with content

			// Integer division: a 300 px tall index gives 15 slots, and a height of 0 gives 0.
			int maxVisible = (int) Math.floor(linearLayout.getHeight()/20);//Allow 20px for each character
			// Halve the number of letters until they fit
			int limit = sectionCount;
			while (limit > maxVisible) {
				limit = limit / 2;
			}
			
			double increment;
			if(limit>0){
				// Integer division, so 26 sections with limit 13 give 2, showing every second
				// letter; a limit of 0 falls back to every section.
				increment = sectionCount/limit;
			} else {
				increment = 1f;
			}
			
			// i counts sections from 1, so (int) i - 1 is the zero-based index into sectionList.
			for (double i = 1; i <= sectionCount; i=i+increment) {
				String letter = sectionList.get((int)i -1)[0].toString();
				
				TextView letterView = buildIndexView(letter, (int)i -1);
				linearLayout.addView(letterView);
			}
			
			linearLayout.getHeight();
			linearLayout.setOnTouchListener(new SideIndexTouchListener(0, this));
		}

		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();
	}
	
	private TextView buildIndexView(String letter, int pos) {
		final TextView letterView = new TextView(activity);
		letterView.setText(letter);
		letterView.setGravity(Gravity.CENTER);
		letterView.setTextSize(15.0f);
		letterView.setTextColor(getResources().getColor(R.color.csic_green));
		letterView.setTypeface(null, Typeface.BOLD);
		
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				1.0f);
		letterView.setLayoutParams(layoutParams);
		
		return letterView;
	}

	private void createRows() {

		final ArrayList items = new ArrayList();
		sectionList.clear();
		sectionPositions.clear();

		// Sorts the application's own list in place, so every other reader of locationList sees
		// the new order; sortedLocations is that same list.
		Collections.sort(sortedLocations = ((AppCsic) activity.getApplication()).locationList, new SortComparator(1));

		int sectionStart = 0, sectionEnd = 0;
		
		String lastLetter = null;
		for (int i = 0; i < sortedLocations.size(); i++) {

			String province = sortedLocations.get(i).getProvince();

			// Locations with an empty province get no letter and are left out of the list.
			String letter = "";
			if(province.length()>0){
				letter = province.substring(0, 1);
			}

			letter = KeyboardUtils.normalize(letter.toUpperCase(Locale
					.getDefault()));

			if (!letter.equals("")) {
				if ((lastLetter != null) &&(!KeyboardUtils.normalize(letter).equals(KeyboardUtils.normalize(lastLetter)))) {//Section index: letter,start,end
					// Closes the previous group at the row just added; the next group starts where
					// its header is about to go.
					sectionEnd = items.size() - 1;
					sectionList.add(new Object[] { lastLetter.toUpperCase(Locale.UK), sectionStart, sectionEnd });
					sectionStart = items.size()-1+1;//Assume last row was section header
				}

				// A header is added only when the letter changes. Example: provinces A, A, B give
				// rows header A 0, 1, 2, header B 3, 4 and sections {A,0,2} and {B,3,4}.
				if (!letter.equals(lastLetter)) {
					final SectionRow sectionRow = new SectionRow(letter);

					items.add(sectionRow);
					sectionPositions.put(letter, sectionStart);
				}
								
				final LocationRow locationRow = new LocationRow(sortedLocations.get(i));
				items.add(locationRow);

				lastLetter = letter;
			}
		}
		
		// The last group has no following letter to close it, so it is closed here.
		if (lastLetter != null) {//Section index: letter,start,end
			sectionEnd = items.size() - 1;
			sectionList.add(new Object[] { lastLetter.toUpperCase(Locale.UK), sectionStart, sectionEnd });
		}

		adapter.items = items;
	}
}
