/*
 * Shows the glossary. onCreate sets the layout and insets, installs the glossary action bar,
 * initialises the drawer and places a GlosarioFragment in R.id.main. searchTerm holds the
 * "termino" intent extra, or null when it is absent. It is assigned as the last step of onCreate,
 * after the fragment transaction has been committed.
 */
package com.daltetra.csic.botanic.activities;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.daltetra.csic.botanic.canarias.R;
import com.daltetra.csic.botanic.fragments.GlosarioFragment;

public class GlosarioActivity extends CSICActivity {

    public String searchTerm;

    public void onClickSearch(View view){
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_glosary);

        applyRootInsets();

        activityInstance = this;

        final LayoutInflater inflater = getLayoutInflater();
        final View viewActionBar = inflater.inflate(R.layout.action_bar_glosario_layout, null);

        actionBar.setCustomView(viewActionBar, actionBarLayoutParams);
        initDrawer();

        FragmentTransaction transaction =getFragmentManager().beginTransaction();
        transaction.replace(R.id.main, new GlosarioFragment());
        transaction.commit();

        // Null when the intent carries no "termino" extra.
        searchTerm = getIntent().getStringExtra("termino");
    }

    @Override
    public final void onResume() {
    	
        super.onResume();
    }
}
