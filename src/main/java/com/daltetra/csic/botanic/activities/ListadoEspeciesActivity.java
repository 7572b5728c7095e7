/*
 * Lists species from one of three sources in one of three orders. loadTrees picks the source from
 * the intent flags: favourite trees, the application's filteredTrees, or all of the application's
 * trees. selectOption highlights the chosen tab and replaces R.id.main with a
 * ListadoEspeciesFragment whose sortMode is 1 for scientific, 2 for common or 3 for family. The
 * public fields trees, allTrees, filteredTrees, familyName, searchQuery and showingFamily hold the
 * list state, which back, cancel and the menu icon unwind one level at a time. onCreate must find
 * the option views before the first selectOption call, and must run setupActionBar before
 * updateSubtitle.
 */
package com.daltetra.csic.botanic.activities;

import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltetra.csic.botanic.application.AppCsic;
import com.daltetra.csic.botanic.canarias.R;
import com.daltetra.csic.botanic.datamodel.Tree;
import com.daltetra.csic.botanic.fragments.ListadoEspeciesFragment;

import java.util.ArrayList;

import unnamed.AppHelper;
import unnamed.KeyboardUtils;
import unnamed.MenuIconListener;
import unnamed.SearchEditorActionListener;

/**
 * 
 * @description Species group activity <br>
 */
public class ListadoEspeciesActivity extends CSICActivity implements MenuIconListener {

    /**
     * Both flags are read from intent extras in onCreate. When both are true, favouritesMode wins
     * in loadTrees and filteredMode wins in setupActionBar.
     */
    public boolean favouritesMode;
    public boolean filteredMode;
    /**
     * True while the list is narrowed to one family's species; onBackPressed and onClickDrawer
     * treat this as a level to step back from.
     */
    public boolean showingFamily;
    /**
     * 1 is scientific, 2 common and 3 family; onCreate starts at 1.
     */
    public int selectedOption;

    public String familyName;
    /**
     * Non-null after a keyboard search; onClickCancel resets it to null.
     */
    public String searchQuery;

    public ArrayList trees;
    /**
     * allTrees is the list restored on back after a search, and filteredTrees holds one family's
     * species.
     */
    public ArrayList allTrees;
    public ArrayList filteredTrees;

    public EditText searchEdit;

    public TextView scientificOption;
    public TextView commonOption;
    public TextView familyOption;
    public TextView subTitleView;
    public ImageView menuIcon;
    /**
     * Set only once the search action bar has been inflated, which is why setMenuIcon checks it
     * for null.
     */
    public ImageView searchMenuIcon;

    @Override
    public final void onBackPressed() {
    	
        // With a family's species shown, back returns to the families instead of closing.
        if (showingFamily) {
            showingFamily = false;
            familyOption.setVisibility(View.VISIBLE);

            // If we searched by keyboard we swap the ArrayList
            if (searchQuery != null) {
            	
                // After a keyboard query, allTrees holds the list from before the drill-down.
                // Otherwise the list is reloaded from its source.
                trees = allTrees;
            }
            else {
                loadTrees();
            }

            updateSubtitle();
            // onClickFamily returns early when option 3 is already selected. The family tab is
            // restyled and the fragment rebuilt only when another option was active.
            onClickFamily(null);
            // The sidebar icon comes back unless the list is in filtered mode, where the back
            // arrow stays.
            setMenuIcon(!filteredMode);
        }
        else {
            super.onBackPressed();
        }
    }

    public void onClickCancel(View view) {

        searchQuery = null;
        setupActionBar();

        // Reloading and then copying into allTrees makes the unfiltered source the list to fall
        // back to.
        loadTrees();
        allTrees = trees;

        // If we came from a "family" list we show the filtered list
        if (showingFamily) {
            // Keeps only trees whose common family name equals familyName exactly; for example, 3
            // matches out of 10 trees leave trees with 3 entries. Each tree's family value must be
            // non-null, because equals is called on it.
            ArrayList list = new ArrayList();
            for (Object o : trees) {
                Tree t = (Tree) o;
                if (t.getFamilia_t_comun().equals(familyName)) {
                	
                    list.add(t);
                }
            }
            trees = list;
            filteredTrees = list;
            setMenuIcon(false);
        }

        updateSubtitle();
        // Rebuilds the fragment for the current option so that it shows the restored list.
        selectOption(selectedOption);

        KeyboardUtils.hideKeyboard(activityInstance, searchEdit);
    }

    public void onClickCommon(View view) {

        // Tapping the option that is already selected does nothing, so no fragment is rebuilt.
        if (selectedOption == 2) {
            return;
        }

        // Must run before selectOption changes selectedOption, because it unstyles the tab that
        // the old value names.
        resetOptionStyles();
        selectOption(2);
    }

    @Override
    public void onClickDrawer(View view) {
        
    	// In filtered mode or a family's species the icon shows a back arrow and acts as back.
    	if(filteredMode == true || showingFamily == true){
    		
    		onBackPressed();
    		return;
    	}
        super.onClickDrawer(view);
    }

    public void onClickFamily(View view) {

        if (selectedOption == 3) {
            return;
        }

        resetOptionStyles();
        selectOption(3);
    }

    public void onClickScientific(View view) {

        if (selectedOption == 1) {
            return;
        }

        resetOptionStyles();
        selectOption(1);
    }

    public void onClickSearch(View view) {

        final LayoutInflater inflater = getLayoutInflater();
        // Replaces the action bar with the search layout. menuIcon and subTitleView keep pointing
        // at the previous bar's views until setupActionBar runs again.
        final View viewActionBar = inflater.inflate(R.layout.action_bar_listado_especies_search_layout, null);

        searchMenuIcon = (ImageView) viewActionBar.findViewById(R.id.imageViewMenu);
        actionBar.setCustomView(viewActionBar, actionBarLayoutParams);

        if (showingFamily) {
            // Inside a family, the new search bar's icon starts as a back arrow.
            setMenuIcon(false);
        }

        searchEdit = (EditText) viewActionBar.findViewById(R.id.actionBarEdittext);
        // Editor actions on the field go to SearchEditorActionListener with this activity and the
        // value 0.
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this, 0));

        // Open the keyboard automatically
        InputMethodManager imgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imgr.showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listado_especies);

        applyRootInsets();

        activityInstance = this;

        favouritesMode = getIntent().getBooleanExtra("favourites", false);
        filteredMode = getIntent().getBooleanExtra("filtered", false);
        scientificOption = (TextView) findViewById(R.id.optionScientific);
        commonOption = (TextView) findViewById(R.id.optionCommon);
        familyOption = (TextView) findViewById(R.id.optionFamily);

        // The option views are found above and loadTrees fills trees before selectOption styles
        // the tab and creates the fragment.
        selectedOption = 1;
        loadTrees();
        selectOption(selectedOption);

        setupActionBar();

        initDrawer();
        // Runs after setupActionBar, which assigns the subTitleView this method writes to.
        updateSubtitle();
    }

    public final void loadTrees() {

        if (favouritesMode) {
            AppCsic app = (AppCsic) getApplicationContext();
            // The favourites and full-list branches also save a menu position in the application
            // (3 or 2, with -1); the filtered branch saves none.
            app.saveMenuPosition(3, -1);
            trees = AppHelper.getFavouriteTrees(activityInstance);
        }
        else if (filteredMode) {
            AppCsic app = (AppCsic) getApplicationContext();
            // In this branch and the next, trees refers to the application's own list, so changes
            // made in place would reach the application.
            trees = app.filteredTrees;
        }
        else {
            AppCsic app = (AppCsic) getApplicationContext();
            app.saveMenuPosition(2, -1);
            trees = ((AppCsic) getApplicationContext()).trees;
        }
    }

    public final void resetOptionStyles() {

        // Only the tab named by the current selectedOption returns to the unselected style with a
        // white background; any other value leaves every tab unchanged.
        switch (selectedOption) {
            case 1:
                scientificOption.setTextAppearance(this, R.style.list_especies_option_no_selected);
                scientificOption.setBackgroundColor(getResources().getColor(R.color.csic_white));
                break;
            case 2:
                commonOption.setTextAppearance(this, R.style.list_especies_option_no_selected);
                commonOption.setBackgroundColor(getResources().getColor(R.color.csic_white));
                break;
            case 3:
                familyOption.setTextAppearance(this, R.style.list_especies_option_no_selected);
                familyOption.setBackgroundColor(getResources().getColor(R.color.csic_white));
                break;
        }
    }

    public final void setMenuIcon(boolean drawer) {
    	
        // true shows the sidebar icon and false the back arrow, on the normal bar and also on the
        // search bar when it exists.
        if (drawer) {
            menuIcon.setImageResource(R.drawable.ic_action_sidebar);
            if (searchMenuIcon != null) {
                searchMenuIcon.setImageResource(R.drawable.ic_action_sidebar);
            }
        }
        else {
        	
            menuIcon.setImageResource(R.drawable.ic_action_back);
            if (searchMenuIcon != null) {
            	
                searchMenuIcon.setImageResource(R.drawable.ic_action_back);
            }
        }
    }

    /**
     * A value outside 1 to 3 only updates selectedOption. Each valid value replaces the fragment
     * with a new one using that sortMode.
     */
    public final void selectOption(int option) {
        
    	// Stored first, so the next resetOptionStyles call unstyles this tab.
    	selectedOption = option;
        FragmentTransaction transaction;
        ListadoEspeciesFragment fragment;
        switch (option) {
            case 1:
                scientificOption.setTextAppearance(this, R.style.list_especies_option_selected);
                scientificOption.setBackgroundColor(getResources().getColor(R.color.csic_green));
                transaction = this.getFragmentManager().beginTransaction();
                new ListadoEspeciesFragment();
                fragment = new ListadoEspeciesFragment();
                // The three cases differ only in the tab they style and the sortMode given to a
                // fresh fragment.
                fragment.sortMode = 1;
                transaction.replace(R.id.main, fragment);
                transaction.commit();
                break;
            case 2:
                commonOption.setTextAppearance(this, R.style.list_especies_option_selected);
                commonOption.setBackgroundColor(getResources().getColor(R.color.csic_green));
                transaction = this.getFragmentManager().beginTransaction();
                new ListadoEspeciesFragment();
                fragment = new ListadoEspeciesFragment();
                fragment.sortMode = 2;
                transaction.replace(R.id.main, fragment);
                transaction.commit();
                break;
            case 3:
                familyOption.setTextAppearance(this, R.style.list_especies_option_selected);
                familyOption.setBackgroundColor(getResources().getColor(R.color.csic_green));
                transaction = this.getFragmentManager().beginTransaction();
                new ListadoEspeciesFragment();
                fragment = new ListadoEspeciesFragment();
                fragment.sortMode = 3;
                transaction.replace(R.id.main, fragment);
                transaction.commit();
                break;
        }
    }

    public final void setupActionBar() {

        final LayoutInflater inflater = getLayoutInflater();
        final View viewActionBar = inflater.inflate(R.layout.action_bar_listado_especies_layout, null);

        subTitleView = (TextView) viewActionBar.findViewById(R.id.actionBarSubTitle);
        menuIcon = (ImageView) viewActionBar.findViewById(R.id.imageViewMenu);

        // filteredMode is checked first, so a list that is both filtered and favourites keeps the
        // layout's default title but shows a back arrow.
        if (filteredMode) {
        	
            ImageView backArrow = (ImageView) viewActionBar.findViewById(R.id.imageViewMenu);
            backArrow.setImageResource(R.drawable.ic_action_back);
        }
        else if (favouritesMode) {
        	
            TextView title = (TextView) viewActionBar.findViewById(R.id.actionBarTitle);
            title.setText(getString(R.string.menu_favourites));
        }

        actionBar.setCustomView(viewActionBar, actionBarLayoutParams);
    }

    public final void updateSubtitle() {
    	
        // Does nothing when no list is loaded. For example, 12 trees put "12" into the
        // treelist_subtitle_trees format.
        if (trees != null) {
        	
            String trees_found = String.format(getString(R.string.treelist_subtitle_trees), trees.size() + "");
            subTitleView.setText(trees_found);
        }
    }
}
