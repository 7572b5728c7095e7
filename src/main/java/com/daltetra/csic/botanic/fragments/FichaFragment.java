/*
 * Builds the species sheet for the tree held by the hosting FichaActivity: glossary-linked text
 * sections, an origin label, buttons that open distribution maps, and an image pager with a page
 * indicator. onCreateView fills the views, and onResume builds a fresh pager adapter from the
 * species' drawable names. The skipNextResume flag lets one return to this fragment reuse the
 * existing view and pager instead of rebuilding them, while imageAuthors is read again from the
 * application every time.
 */
package com.daltetra.csic.botanic.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.daltetra.csic.botanic.activities.FichaActivity;
import com.daltetra.csic.botanic.activities.FichaMapActivity;
import com.daltetra.csic.botanic.application.AppCsic;
import com.daltetra.csic.botanic.canarias.R;
import com.daltetra.csic.botanic.datamodel.Tree;
import com.daltetra.csic.botanic.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppHelper;
import unnamed.DialogCloseListener;
import unnamed.FichaClickListener;
import unnamed.FichaPagerAdapter;
import unnamed.PageChangeListener;
import unnamed.SortComparator;

public class FichaFragment extends Fragment {

    public Tree tree;

    public ArrayList<String> fichas;

    public FichaActivity activity;

    public ViewPager pager;

    public View rootView;

    public LayoutInflater inflater;

    public TextView distributionText;
    public TextView nameText;
    public TextView descriptionText;
    public TextView ecologyText;
    public TextView moreInfoTitleText;
    public TextView moreInfoText;
    public TextView authorText;
    public TextView curiosityText;

    public CirclePageIndicator pageIndicator;

    public String speciesId;

    /**
     * When true, the next onCreateView returns the previous rootView unchanged and the next
     * onResume clears the flag instead of rebuilding the pager, so a view must already exist.
     */
    public boolean skipNextResume;
    public HashMap<String, String> imageAuthors;
    
    /**
     * Created once per fragment, so the text-size controls always get the same listener instances.
     */
    final public FichaClickListener bigTextListener =  new FichaClickListener(this, 1);
    final public FichaClickListener smallTextListener = new FichaClickListener(this, 2);

    /**
     * Starts the map screen with the species id and the given province string as extras, using the
     * activity's slide transition.
     */
    public void openMapActivity(String provinces) {
        Intent intent = new Intent(activity, FichaMapActivity.class);
        intent.putExtra("id", tree.getIdespecie());
        intent.putExtra("provinces", provinces);
        activity.startSlideActivity(intent);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        this.inflater = inflater;

        // On a skipped creation no view below is looked up again; the fields keep pointing into
        // the previous view.
        if (!skipNextResume) {

            rootView = inflater.inflate(R.layout.fragment_ficha, container, false);

            activity = (FichaActivity) getActivity();

            tree = activity.tree;
            speciesId = tree.getIdespecie();
            fichas = new ArrayList<String>();

            authorText = (TextView) rootView.findViewById(R.id.textViewAuthor);

            //Setup distribution map image
            fichas = AppHelper.findDrawableNames(activity, speciesId, 1);

            pager = (ViewPager) rootView.findViewById(R.id.pager);
            pageIndicator = (CirclePageIndicator) rootView.findViewById(R.id.indicator);

            LinearLayout mapButtonLayout = (LinearLayout) rootView.findViewById(R.id.buttonMapLayout);
            RelativeLayout mapButtonLayoutItem;
            // Genus sheets store provinces as a JSON object and get one map button per key; other
            // sheets get a single map button.
            if(tree.getTipo_ficha().equalsIgnoreCase(getString(R.string.tree_type_genus))){
                String provincias = tree.getProvincias();
                try{
                    JSONObject jObject = new JSONObject(provincias);

                    ArrayList<String> provinceList = new ArrayList<String>();
                    Iterator<String> keysIterator = jObject.keys();
                    while(keysIterator.hasNext()){
                        provinceList.add(keysIterator.next());
                    }
                    // Keys come from the JSON object in no fixed order, so they are sorted before
                    // the buttons are added.
                    Collections.sort(provinceList, new SortComparator(2));

                    for(String key: provinceList){
                        try {
                            mapButtonLayoutItem = (RelativeLayout) inflater.inflate(R.layout.button_map_item, null);
                            Button buttonMap = (Button) mapButtonLayoutItem.findViewById(R.id.buttonMap);

                            // Each button passes the value string for its key to its click
                            // listener. A JSONException skips only that key; any other failure,
                            // such as invalid JSON or a value that is not a string, ends the whole
                            // block, keeping the buttons already added.
                            String value = (String) jObject.get(key);

                            buttonMap.setText(key);
                            buttonMap.setOnClickListener(new DialogCloseListener(this, 3, value));
                            mapButtonLayout.addView(mapButtonLayoutItem);
                        } catch (JSONException e) {
                            continue;
                        }
                    }
                } catch (Exception e){}
            } else {
                mapButtonLayoutItem = (RelativeLayout) inflater.inflate(R.layout.button_map_item, null);
                Button buttonMap = (Button) mapButtonLayoutItem.findViewById(R.id.buttonMap);
                buttonMap.setOnClickListener(new FichaClickListener(this, 0));

                mapButtonLayout.addView(mapButtonLayoutItem);
            }

            //Textview origen
            TextView textOrigen = (TextView) rootView.findViewById(R.id.textAutoctona);
            AppHelper.bindOrigin(activity, tree, textOrigen);
            
            ImageView ivBiggerText = (ImageView) rootView.findViewById(R.id.ivBiggerText);
            ivBiggerText.setOnClickListener(bigTextListener);

            nameText = (TextView) rootView.findViewById(R.id.textViewNombreComnunPi);
            AppHelper.linkifyGlossary(activity, nameText, tree.getNombre_comun_pi());

            curiosityText = (TextView) rootView.findViewById(R.id.textViewCuriosidad);
            AppHelper.linkifyGlossary(activity, curiosityText, tree.getFichas_curiosidad());

            descriptionText = (TextView) rootView.findViewById(R.id.textViewDescripcion);
            AppHelper.linkifyGlossary(activity, descriptionText, tree.getFichas_descripcion());

            distributionText = (TextView) rootView.findViewById(R.id.textViewDistribucion);
            AppHelper.linkifyGlossary(activity, distributionText, tree.getFichas_distribucion());

            ecologyText = (TextView) rootView.findViewById(R.id.textViewEcologia);
            AppHelper.linkifyGlossary(activity, ecologyText, tree.getFichas_ecologia());

            moreInfoText = (TextView) rootView.findViewById(R.id.textViewMoreInfo);
            // With no extra information, the text, its title and its separator are all hidden so
            // no empty section shows.
            if (tree.getFichas_masinfo()==null || tree.getFichas_masinfo().length()<=0){
                moreInfoText.setVisibility(View.GONE);

                moreInfoTitleText = (TextView) rootView.findViewById(R.id.textViewMoreInfoTitle);
                moreInfoTitleText.setVisibility(View.GONE);
                rootView.findViewById(R.id.textViewMoreInfoSeparator).setVisibility(View.GONE);

            } else {
                AppHelper.linkifyGlossary(activity, moreInfoText, tree.getFichas_masinfo());
            }
        }

        // Runs even on a skipped creation, so the authors map is taken from the application on
        // every view creation.
        imageAuthors = ((AppCsic)getActivity().getApplication()).imageAuthors;

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        if(skipNextResume){
            skipNextResume = false;
        } else {

            // Recomputed on every resume that is not skipped, so the pager reflects the drawables
            // found for the species now; count comes from the same list, giving one page per name.
            fichas = AppHelper.findDrawableNames(activity, speciesId, 1);

            FichaPagerAdapter fpa = new FichaPagerAdapter();
            fpa.fichas = fichas;
            fpa.fragment = this;
            fpa.speciesId = speciesId;
            fpa.activity = (FichaActivity) getActivity();
            fpa.count = fichas.size();

            pager.setAdapter(fpa);
            // The page listener is attached before the pager is bound to the indicator.
            pageIndicator.setOnPageChangeListener(new PageChangeListener(25, this));
            pageIndicator.setViewPager(pager);
        }
    }
}
