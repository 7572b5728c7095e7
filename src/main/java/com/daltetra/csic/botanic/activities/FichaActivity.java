/*
 * Shows the detail sheet of one species, chosen by the "id" intent extra. onCreate looks up the
 * Tree with AppHelper.findTree, fills a custom action bar with the scientific name, author and
 * family, sets the favourite icon and places a FichaFragment in R.id.main. onClickFavourite
 * toggles the species in the favourites string set stored through AppCsic.prefsEditor.
 * onActivityResult moves the R.id.pager ViewPager to the page index returned as "result", the
 * extra that FullScreenActivity sets when it closes.
 */
package com.daltetra.csic.botanic.activities;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.daltetra.csic.botanic.application.AppCsic;
import com.daltetra.csic.botanic.canarias.R;
import com.daltetra.csic.botanic.datamodel.Tree;
import com.daltetra.csic.botanic.fragments.FichaFragment;

import java.util.ArrayList;
import java.util.HashSet;

import unnamed.AppHelper;

public class FichaActivity extends CSICActivity {

    public String especieId;
    public ImageView favouriteIcon;
    public Tree tree;

    public void onClickBack(View view) {

        super.onBackPressed();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Falls back to page 0 when the returned intent has no "result" extra.
        int position = data.getIntExtra("result", 0);
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setCurrentItem(position);
    }


    public void onClickFavourite(View v) {
        
        // An existing favourite is removed and any other species is added. In both branches the
        // icon switches to the opposite state and the whole list is saved back under "favourites".
        if (AppHelper.isFavourite(activityInstance, tree.getIdespecie())) {
            favouriteIcon.setImageResource(R.drawable.ic_action_favourite);
            ArrayList list = AppCsic.getFavourites();
            list.remove(especieId);
            // Wrapping the list in a HashSet drops duplicate ids before they are stored.
            AppCsic.prefsEditor.putStringSet("favourites", new HashSet<>(list));
            AppCsic.prefsEditor.commit();
            // Reread after the commit; the returned list is not used here.
            AppCsic.getFavourites();
            return;
        }
        favouriteIcon.setImageResource(R.drawable.ic_action_favourite2);
        ArrayList list = AppCsic.getFavourites();
        list.add(especieId);
        AppCsic.prefsEditor.putStringSet("favourites", new HashSet<>(list));
        AppCsic.prefsEditor.commit();
        AppCsic.getFavourites();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ficha);

        applyRootInsets();

        FragmentTransaction transaction;
        activityInstance = this;
        especieId = getIntent().getStringExtra("id");
        // Every action bar field below reads from tree, so the lookup must succeed for the screen
        // to build.
        tree = AppHelper.findTree(activityInstance, especieId);

        final LayoutInflater inflater = getLayoutInflater();
        final View viewActionBar = inflater.inflate(R.layout.action_bar_ficha_layout, null);
        TextView titleF = (TextView) viewActionBar.findViewById(R.id.actionBarTitle);
        TextView subTitleF = (TextView) viewActionBar.findViewById(R.id.actionBarSubTitle);

        // Html.fromHtml renders the <i> tags, so the species name appears in italics and the
        // author in plain text.
        titleF.setText(Html.fromHtml("<i>" + tree.getNombre_cientifico_especie() + "</i> " + tree.getNombre_cientifico_autor()));
        subTitleF.setText(Html.fromHtml("<i>" + tree.getFamilia_t_cientifico() + "</i> (" + tree.getFamilia_t_comun() + ")"));
        
        favouriteIcon = (ImageView) viewActionBar.findViewById(R.id.imageViewFavourite);
        if(AppHelper.isFavourite(activityInstance, tree.getIdespecie())){
        	favouriteIcon.setImageResource(R.drawable.ic_action_favourite2);
        }
        
        // When tipo_ficha matches tree_type_genus, ignoring case, the action bar takes the menu
        // background colour.
        if (tree.getTipo_ficha().equalsIgnoreCase(getString(R.string.tree_type_genus))) {

            viewActionBar.setBackgroundColor(getResources().getColor(R.color.csic_menu_background));
        }

        actionBar.setCustomView(viewActionBar, actionBarLayoutParams);

        transaction = this.getFragmentManager().beginTransaction();
        transaction.replace(R.id.main, new FichaFragment());
        transaction.commit();

    }

    @Override
    public final void onResume() {

        super.onResume();
    }
}
