/*
 * Shows the FAQ screen of the about section. onCreate sets the layout and applies the root insets.
 * It then installs a custom action bar titled with menu_about_child_3, places a FAQFragment in
 * R.id.main and initialises the drawer. actionBar, actionBarLayoutParams and activityInstance come
 * from CSICActivity, and activityInstance is assigned before initDrawer runs.
 */
package com.daltetra.csic.botanic.activities;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.daltetra.csic.botanic.canarias.R;
import com.daltetra.csic.botanic.fragments.FAQFragment;

/**
 * 
 * @description Activity in "About" <br>
 */
public class FAQActivity extends CSICActivity {

    /**
     * Handler for the back view in the action bar; it behaves like the system back key.
     */
    public void onClickBack(View view){

        super.onBackPressed();
        return;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);

        applyRootInsets();

        FragmentTransaction transaction;
        activityInstance = this;
        final LayoutInflater inflater = getLayoutInflater();
        final View viewActionBar = inflater.inflate(R.layout.action_bar_faq, null);
        TextView titleF = (TextView) viewActionBar.findViewById(R.id.actionBarTitle);
        titleF.setText(getString(R.string.menu_about_child_3));
        actionBar.setCustomView(viewActionBar, actionBarLayoutParams);

        transaction = this.getFragmentManager().beginTransaction();
        transaction.replace(R.id.main, new FAQFragment());
        transaction.commit();
        initDrawer();
    }

    @Override
    public final void onResume() {

        super.onResume();
    }
}
