/*
 * Shows the main menu. onCreate installs the home action bar, initialises the drawer, hides the
 * separator view and places a HomeFragment in R.id.main. Each onResume records menu position 0
 * with -1 in the application and sets up the drawer with the same pair, so the two agree whenever
 * this screen returns to the foreground.
 */
package com.daltetra.csic.botanic.activities;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.daltetra.csic.botanic.application.AppCsic;
import com.daltetra.csic.botanic.canarias.R;
import com.daltetra.csic.botanic.fragments.HomeFragment;

/**
 * 
 * @description Main menu activity <br>
 */
public class HomeActivity extends CSICActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        applyRootInsets();

        FragmentTransaction transaction;
        activityInstance = this;

        final LayoutInflater inflater = getLayoutInflater();
        final View viewActionBar = inflater.inflate(R.layout.action_bar_home_layout, null);

        actionBar.setCustomView(viewActionBar, actionBarLayoutParams);
        initDrawer();

        // INVISIBLE hides the separator but keeps its space in the layout.
        findViewById(R.id.separator).setVisibility(View.INVISIBLE);

        transaction = this.getFragmentManager().beginTransaction();
        transaction.replace(R.id.main, new HomeFragment());
        transaction.commit();
    }

    @Override
    public final void onResume() {

        super.onResume();
        AppCsic app = (AppCsic) getApplicationContext();
        // The values saved here are the same pair passed to setupDrawer on the next line.
        app.saveMenuPosition(0, -1);
        activityInstance.setupDrawer(0, -1);
    }
}
