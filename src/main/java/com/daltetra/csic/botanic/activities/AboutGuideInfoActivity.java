/*
 * Shows one informational section inside AboutGuideFragmentInfo, chosen by the "screen" intent
 * extra. onCreate uses that string twice: to pick the custom action bar title, and, unchanged, as
 * the fragment's guideType. It then wires the side drawer. CSICActivity.onCreate must have run
 * first, because it prepares actionBar and actionBarLayoutParams.
 */
package com.daltetra.csic.botanic.activities;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.daltetra.csic.botanic.canarias.R;
import com.daltetra.csic.botanic.fragments.AboutGuideFragmentInfo;

public class AboutGuideInfoActivity extends CSICActivity
{
    public static final int defaultMode = 0;
    public String screen;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_guide_info);
        applyRootInsets();
        activityInstance = this;

        // The caller must supply "screen". The comparisons below call methods on it directly, so
        // an absent extra stops onCreate at the first test.
        screen = getIntent().getStringExtra("screen");

        LayoutInflater inflater = getLayoutInflater();
        View v = inflater.inflate(R.layout.action_bar_about_guide_info_layout, null);

        TextView txtTitle = (TextView)v.findViewById(R.id.actionBarTitle);
        // Matching ignores case. "about" keeps the title the layout already has, and any value not
        // listed falls through to menu_about_child_4.
        if(screen.equalsIgnoreCase("about"))
        {
            // NOTHING
        }
        else if(screen.equalsIgnoreCase("guide"))
        {
            txtTitle.setText(getString(R.string.menu_about_child_1));
        }
        else if(screen.equalsIgnoreCase("info"))
        {
            txtTitle.setText(getString(R.string.menu_about_child_2));
        }
        else if(screen.equalsIgnoreCase("teaching"))
        {
            txtTitle.setText(getString(R.string.menu_material));
        }
        else
        {
            txtTitle.setText(getString(R.string.menu_about_child_4));
        }

        // actionBar and actionBarLayoutParams are set in CSICActivity.onCreate, which is why
        // super.onCreate is the first step.
        actionBar.setCustomView(v, actionBarLayoutParams);

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        AboutGuideFragmentInfo fragment = new AboutGuideFragmentInfo();
        // The raw extra is passed on as is, including values that only the title chain's final
        // branch covers.
        fragment.guideType = screen;
        fragmentTransaction.replace(R.id.main, fragment);
        fragmentTransaction.commit();

        // initDrawer looks up drawer views by id, so it has to follow setContentView.
        initDrawer();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
    }

    public void onClickBack(View v)
    {
        // This resolves to CSICActivity.onBackPressed, which finishes this screen with the
        // slide-right transition.
        onBackPressed();
    }

}
