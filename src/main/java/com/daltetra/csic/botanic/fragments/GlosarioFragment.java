/*
 * Builds the alphabetical glossary screen: a list of terms split into letter sections, plus a side
 * index of section letters. onCreateView inflates the layout and keeps the hosting activity, and
 * onActivityCreated then uses both. That method sorts the application's glossary terms and adds a
 * header row whenever the first letter changes. It also records each section's first and last row
 * in indexEntries and fills the side index with one label per sampled entry. onResume refreshes
 * the adapter and, if the activity carries a search term, moves the list to the first matching
 * term.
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

import com.daltetra.csic.botanic.activities.GlosarioActivity;
import com.daltetra.csic.botanic.application.AppCsic;
import com.daltetra.csic.botanic.canarias.R;
import com.daltetra.csic.botanic.datamodel.GlosarioTermino;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import unnamed.GlossaryItem;
import unnamed.GlosarioHeaderRow;
import unnamed.ResultsAdapter;
import unnamed.SideIndexTouchListener;
import unnamed.SortComparator;
import unnamed.KeyboardUtils;

/**
 * 
 * Fragment para mostrar un glosario
 *
 */
public class GlosarioFragment extends ListFragment {

	public View rootView;
	public GlosarioActivity glosarioActivity;
	public ResultsAdapter glosarioAdapter;
	/**
	 * Each entry is an Object[] of the section letter (upper-cased with Locale.UK), the row index
	 * where the section starts and the index of its last row.
	 */
	public final ArrayList indexEntries = new ArrayList();
	/**
	 * Maps each section letter to the row index of its header; a letter seen again later
	 * overwrites the earlier position.
	 */
	public final HashMap sectionPositions = new HashMap();
	public int sectionCount;
	public ArrayList terminos;
	public static float sideIndexScale;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


		glosarioActivity = (GlosarioActivity) getActivity();

		rootView = inflater.inflate(R.layout.list_alphabet, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		glosarioAdapter = new ResultsAdapter(1);
		glosarioAdapter.activity = glosarioActivity;

		ArrayList rows = new ArrayList();
		indexEntries.clear();
		sectionPositions.clear();

		// Collections.sort reorders the application's own list in place, so the new order is seen
		// by anything else reading glossaryTerms.
		terminos = ((AppCsic) glosarioActivity.getApplication()).glossaryTerms;
		Collections.sort(terminos, new SortComparator(3));
		String seccionanterior = null;
		int latestseccionposition = 0;

		//CALCULO INDICE LATERAL
		//TODO EL CALCULO LO HACEMOS EN ESTA PARTE
		for (Iterator iterator = terminos.iterator(); iterator.hasNext();) {
			GlosarioTermino glosario = (GlosarioTermino) iterator.next();
			String termino = glosario.getTermino();
			// Only the first character keys the section; a term with an empty name gets neither a
			// header nor a row.
			termino = termino.length() > 0 ? termino.substring(0, 1) : "";

			String seccionactual =   KeyboardUtils.normalize(termino.toUpperCase(Locale.getDefault()));

			if (!seccionactual.equals("")) {
				// When the letter changes, the previous section ends at the last row added so far,
				// before the new header. Example: "Aa", "Ab", "Ba" give rows A(0), Aa(1), Ab(2);
				// at "Ba" the entry {"A",0,2} is stored, the start becomes 3, then header B(3) and
				// Ba(4) follow.
				if (seccionanterior != null && !KeyboardUtils.normalize(seccionactual).equals(KeyboardUtils.normalize(seccionanterior))) {	

					indexEntries.add(new Object[] {seccionanterior.toUpperCase(Locale.UK),latestseccionposition, rows.size() - 1});
					latestseccionposition = rows.size();
				}
				// A header is added only when the letter differs from the previous term's, so a
				// letter that comes back after another one gets a second header.
				if (!seccionactual.equals(seccionanterior)){

					rows.add(new GlosarioHeaderRow(seccionactual));
					sectionPositions.put(seccionactual, latestseccionposition);
				}

				seccionanterior = seccionactual;
				rows.add(new GlossaryItem(glosario));

			}

		}
		// The loop never closes the last section, so its entry is added here; with the example
		// above it is {"B",3,4}.
		if (seccionanterior != null) {
			indexEntries.add(new Object[] {seccionanterior.toUpperCase(Locale.UK),latestseccionposition, rows.size() - 1});
		}
		glosarioAdapter.items = rows;
		setListAdapter(glosarioAdapter);


		//CARGA DEL INDICE LATERAL
		LinearLayout sideIndex = (LinearLayout) rootView.findViewById(R.id.sideIndex);
		sideIndex.removeAllViews();

		this.sectionCount = indexEntries.size();
		if (sectionCount < 1)
			return;

		// This is integer pixel division, so a 500-pixel index gives 25 slots. A height of 0 gives
		// 0 slots, and the halving below then ends at 0, so delta is 1 and every letter is shown.
		int indexMaxSize = (int) Math.floor(sideIndex.getHeight() / 20 * 1);

		int tmpIndexSize = sectionCount;
		// Halves the label count until it fits. Example: 26 sections and 10 slots go 26 → 13 → 6,
		// and delta = 26/6 = 4 in integer division. Entries 1, 5, 9, …, 25 are then shown, which
		// is 7 labels.
		while (tmpIndexSize > indexMaxSize) {
			tmpIndexSize = tmpIndexSize / 2;
		}
		double delta;
		if (tmpIndexSize > 0) {
			delta = sectionCount / tmpIndexSize;
		} else {
			delta = 1;
		}

		for (double i = 1; i <= sectionCount; i = i + delta) {
			Object[] indexItem = (Object[]) indexEntries.get((int) i - 1);
			String indexTitle = indexItem[0].toString();

			TextView indexView = new TextView(glosarioActivity);
			indexView.setText(indexTitle);
			indexView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			indexView.setTextSize(15);
			indexView.setTextColor(getResources().getColor(R.color.csic_green));
			indexView.setTypeface(null, Typeface.BOLD);

			// A weight of 1 on each label shares the index height equally among them.
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, 1);
			indexView.setLayoutParams(params);


			sideIndex.addView(indexView);

		}
		sideIndex.getHeight();
		sideIndex.setOnTouchListener(new SideIndexTouchListener(1, this));
	}
	@Override
	public void onResume() {
		super.onResume();

		glosarioAdapter.notifyDataSetChanged();

		//MARK SI VENIMOS POR BUSQUEDA
		String term = glosarioActivity.searchTerm;
		if (term != null) {
			int itemIndex = -1;
			// Stops at the first term row whose name equals the search term, ignoring case. The
			// rows include the letter headers, so the index is taken from the adapter's rows.
			for (int i = 0; itemIndex == -1 && i < glosarioAdapter.items.size(); i++) {
				Object row = glosarioAdapter.items.get(i);
				if (row instanceof GlossaryItem && ((GlossaryItem) row).glosario.getTermino().equalsIgnoreCase(term)) {
					itemIndex = i;
				}

			}
			if (itemIndex != -1) {
				// If no term matches, the list position is left as it was.
				this.getListView().setSelection(itemIndex);
			}


		}


	}

}
