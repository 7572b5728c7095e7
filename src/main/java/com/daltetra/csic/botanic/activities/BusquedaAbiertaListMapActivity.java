/*
 * Lets the user pick a province for the open search. It shows the caller's subtitle and hosts
 * BusquedaAbiertaMapFragment in the main container. returnResult sends "prov" and "acr" back with
 * RESULT_OK, which BusquedaAbiertaActivity.onActivityResult reads under request code 1.
 */
package com.daltetra.csic.botanic.activities;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.daltetra.csic.botanic.canarias.R;
import com.daltetra.csic.botanic.fragments.BusquedaAbiertaMapFragment;

import unnamed.ActionClickListener;

public class BusquedaAbiertaListMapActivity extends CSICActivity
{
    public String subtitle;
    public TextView rightTextView;
    public boolean comesFromListMainMap;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_busqueda_list_map);
        applyRootInsets();
        activityInstance = this;

        // GET INTENT DATA
        subtitle = getIntent().getStringExtra("subtitle");

        // INFLAR LA VISTA PERSONALIZADA
        LayoutInflater inflater = getLayoutInflater();
        View v = inflater.inflate(R.layout.action_bar_busqueda_abierta_listmap_layout, null);

        TextView subtitleView = (TextView) v.findViewById(R.id.actionBarSubTitle);
        // The subtitle is the texto of key M1, passed by BusquedaAbiertaActivity.
        subtitleView.setText(subtitle);

        rightTextView = (TextView) v.findViewById(R.id.rightText);

        rightTextView.setOnClickListener(new ActionClickListener(3, this));
        actionBar.setCustomView(v, actionBarLayoutParams);

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The slide-left animation is set even though this is the first fragment of the screen.
        fragmentTransaction.setCustomAnimations(R.animator.slide_in_left, R.animator.slide_out_left);
        BusquedaAbiertaMapFragment fragment = new BusquedaAbiertaMapFragment();
        fragmentTransaction.replace(R.id.main, fragment);
        fragmentTransaction.commit();
    }


    /**
     * CSICActivity.onBackPressed finishes without setResult, so the caller gets no province data
     * and keeps its current filter.
     */
    public void onClickBack(View v)
    {
        // GO BACK WITHOUT PROVINCE
        onBackPressed();
    }

    /**
     * Both values must be non-null for the caller to accept them.
     */
    public final void returnResult(String prov, String acronym)
    {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("prov", prov);
        returnIntent.putExtra("acr", acronym);
        // The result must be set before the finish in super.onBackPressed for the caller to
        // receive it. Calling super skips any override in this class.
        setResult(RESULT_OK,returnIntent);
        super.onBackPressed();
    }
}
