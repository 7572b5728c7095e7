/*
 * Shows the map screen for one species. The "id" extra selects the Tree through
 * AppHelper.findTree. The "provinces" extra is a comma-separated string that is split into the
 * provinces array. Both are held in public fields before FichaMapFragment is placed in R.id.main.
 * The activity reuses the activity_ficha layout. Its action bar shows the italic scientific name
 * with its author and, for genus entries, the menu background colour.
 */
package com.daltetra.csic.botanic.activities;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.daltetra.csic.botanic.canarias.R;
import com.daltetra.csic.botanic.datamodel.Tree;
import com.daltetra.csic.botanic.fragments.FichaMapFragment;

import unnamed.AppHelper;

/**
 * 
 * @description Activity in "Ficha" map <br>
 */
public class FichaMapActivity extends CSICActivity {

    public String especieId;
    public String[] provinces;
    public Tree tree;

    public void onClickBack(View view){

        super.onBackPressed();
        return;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ficha);

        applyRootInsets();

        FragmentTransaction transaction;

        activityInstance = this;

        especieId = getIntent().getStringExtra("id");
        // For example, "A,B,C" becomes three entries and "" becomes one empty entry. The extra has
        // to be present, because split is called directly on the returned string.
        provinces = getIntent().getStringExtra("provinces").split(",");
        tree = AppHelper.findTree(activityInstance, especieId);

        final LayoutInflater inflater = getLayoutInflater();
        final View viewActionBar = inflater.inflate(R.layout.action_bar_ficha_map_layout, null);

        TextView subTitle = (TextView) viewActionBar.findViewById(R.id.actionBarSubtitle);

        subTitle.setText(Html.fromHtml("<i>" + tree.getNombre_cientifico_especie() + "</i> " + tree.getNombre_cientifico_autor()));

        // Matching ignores case against the tree_type_genus string.
        if (tree.getTipo_ficha().equalsIgnoreCase(getString(R.string.tree_type_genus))) {

            viewActionBar.setBackgroundColor(getResources().getColor(R.color.csic_menu_background));
        }

        actionBar.setCustomView(viewActionBar, actionBarLayoutParams);

        transaction = this.getFragmentManager().beginTransaction();
        transaction.replace(R.id.main, new FichaMapFragment());
        transaction.commit();
    }

    @Override
    public final void onResume(){

        super.onResume();
    }
}
