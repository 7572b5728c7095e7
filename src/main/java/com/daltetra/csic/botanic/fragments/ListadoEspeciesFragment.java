/*
 * Shows the activity's species list, sorted and grouped under first-letter headers, with a side
 * index of section letters. All of the building happens in onCreateView, so sortMode must be set
 * before the view is created. A sortMode of 0 skips sorting, rows and the side index, and only the
 * adapter is created. The sort key and the section letter both come from the same ordinal:
 * scientific name, highlighted common name or common family name. In sortMode 3 only the first
 * species of each family, compared in upper case, gets a row.
 */
package com.daltetra.csic.botanic.fragments;

import android.annotation.SuppressLint;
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

import com.daltetra.csic.botanic.activities.ListadoEspeciesActivity;
import com.daltetra.csic.botanic.canarias.R;
import com.daltetra.csic.botanic.datamodel.Tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import unnamed.EspecieHeaderRow;
import unnamed.EspecieRow;
import unnamed.EspeciesAdapter;
import unnamed.KeyboardUtils;
import unnamed.SideIndexTouchListener;
import unnamed.SortComparator;
import unnamed.SortModeUtils;

/**
 * 
 * Fragment para mostrar el listado de todas las especies ordenadas de una determinada forma .
 *
 */
@SuppressLint("DefaultLocale")
public class ListadoEspeciesFragment extends ListFragment  {


	public View rootView;
	public ListadoEspeciesActivity listadoActivity;
	public EspeciesAdapter especiesAdapter;
	public final ArrayList indexEntries = new ArrayList();
	public final HashMap sectionPositions = new HashMap();
	public int sectionCount;
	public ArrayList especies;
	/**
	 * The adapter copies this value in onCreateView, so a later change does not reach it unless it
	 * is copied again.
	 */
	public int sortMode;
	/**
	 * Upper-cased family names already given a row, cleared whenever the rows are built.
	 * Duplicates are allowed.
	 */
	public final ArrayList seenFamilies = new ArrayList();
	public static float sectionScale;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		this.listadoActivity = (ListadoEspeciesActivity) getActivity();

		rootView = inflater.inflate(R.layout.list_alphabet, container, false);
		this.especiesAdapter = new EspeciesAdapter();
		especiesAdapter.context = listadoActivity;
		especiesAdapter.sortMode = this.sortMode;
		especiesAdapter.activity = listadoActivity;
		
		ArrayList rows = new ArrayList();
		indexEntries.clear();
		sectionPositions.clear();
		seenFamilies.clear();

		this.especies = listadoActivity.trees;

		if (sortMode != 0) {

			// The list is the activity's own, sorted in place; an ordinal outside 0–2 keeps its
			// current order.
			switch (SortModeUtils.ordinal(sortMode)) {

			
			case 0://ORDER_SCIENTIFIC:
				Collections.sort(especies, new SortComparator(4));
				break;
			case 1://ORDER_NVULGAR:
				Collections.sort(especies, new SortComparator(5));
				break;
			case 2://ORDER_FVULGAR:
				Collections.sort(especies, new SortComparator(6));
				break;

			default://NO ORDER
				break;
			}

			String seccionanterior = null;
			int latestseccionposition = 0;

		
			for (Iterator iterator = especies.iterator(); iterator.hasNext();) {
				Tree especie = (Tree) iterator.next();
				String termino = "";

				// The same ordinal picks the name whose first letter sets the section, and that
				// name must not be null because length() is called on it. Any other ordinal leaves
				// termino empty.
				switch (SortModeUtils.ordinal(sortMode)) {
				
					case 0://ORDER_SCIENTIFIC:
						
						termino = especie.getNombre_cientifico_especie();
						break;
					case 1://ORDER_NVULGAR:
						termino = especie.getNombre_comun_destacado();
						break;
					case 2://ORDER_FVULGAR:
						termino = especie.getFamilia_t_comun();
						break;
	
			
				default:
						break;
				}
				
				
				termino = termino.length() > 0 ? termino.substring(0, 1) : "";

				String seccionactual =   KeyboardUtils.normalize(termino.toUpperCase(Locale.getDefault()));

				if (!seccionactual.equals("")) {
					if (seccionanterior != null && !KeyboardUtils.normalize(seccionactual).equals(KeyboardUtils.normalize(seccionanterior))) {	

						// Closes the previous section at the last row added before the new header.
						// Example: rows Header P(0), Pinus(1), then a "Q" name store {"P",0,1} and
						// start the next section at 2.
						indexEntries.add(new Object[] {seccionanterior.toUpperCase(Locale.UK),latestseccionposition, rows.size() - 1});
						latestseccionposition = rows.size();
					}
					if (!seccionactual.equals(seccionanterior)){

						rows.add(new EspecieHeaderRow(seccionactual));
						sectionPositions.put(seccionactual, latestseccionposition);


					}

					seccionanterior=seccionactual;
					// Outside sortMode 3 every species gets a row, though its family is still
					// recorded. In sortMode 3 a species is skipped once its upper-cased family is
					// in seenFamilies, so "Pinaceae" followed by "PINACEAE" gives one row.
					if (sortMode != 3 || (sortMode == 3 && !seenFamilies.contains(especie.getFamilia_t_comun().toUpperCase()))) {
						 seenFamilies.add(especie.getFamilia_t_comun().toUpperCase());
						 rows.add(new EspecieRow(especie));
					}

				
				

				}

			}
			// Closes the final section, which the loop leaves open.
			if (seccionanterior != null) {
				indexEntries.add(new Object[] {seccionanterior.toUpperCase(Locale.UK),latestseccionposition, rows.size() - 1});
			}
			especiesAdapter.items = rows;
			setListAdapter(especiesAdapter);



			//CARGA DEL INDICE LATERAL

			LinearLayout sideIndex = (LinearLayout) rootView.findViewById(R.id.sideIndex);
			sideIndex.removeAllViews();

			this.sectionCount = indexEntries.size();
			if (sectionCount < 1)
				return rootView;

			// The freshly inflated view has not been laid out yet, so getHeight returns 0 here.
			// indexMaxSize is then 0, delta becomes 1, and every section letter gets a label.
			int indexMaxSize = (int) Math.floor(sideIndex.getHeight() / 20 * 1);

			int tmpIndexSize = sectionCount;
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

				TextView indexView = new TextView(listadoActivity);
				indexView.setText(indexTitle);
				indexView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
				indexView.setTextSize(15);
				indexView.setTextColor(getResources().getColor(R.color.csic_green));
				indexView.setTypeface(null, Typeface.BOLD);

				LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, 1);
				indexView.setLayoutParams(params);


				sideIndex.addView(indexView);

			}
			
			sideIndex.getHeight();
			// The touch listener gets mode 3 and this fragment, whose public fields hold the index
			// built above.
			sideIndex.setOnTouchListener(new SideIndexTouchListener(3, this));
		}
		return rootView;
	}
	@Override
	public void onResume() {
		super.onResume();
		// Redraws the rows built in onCreateView whenever the fragment comes back to the
		// foreground.
		especiesAdapter.notifyDataSetChanged();
	}

}
