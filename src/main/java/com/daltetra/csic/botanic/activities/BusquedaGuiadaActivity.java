/*
 * Runs a guided search that steps through keys starting at D1. keyHistory holds the keys shown,
 * and selectedValues holds the value chosen at each earlier key, index by index. Each showKey
 * loads the key's answers into currentAnswers, narrows allTrees to filteredTrees using every
 * recorded choice, and may swap in a new BusquedaGuiadaFragment through replaceFragment. popKey
 * steps back one key, and onClickShowTrees passes filteredTrees to the species list through the
 * application.
 */
package com.daltetra.csic.botanic.activities;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.daltetra.csic.botanic.application.AppCsic;
import com.daltetra.csic.botanic.canarias.R;
import com.daltetra.csic.botanic.datamodel.Answer;
import com.daltetra.csic.botanic.datamodel.Key;
import com.daltetra.csic.botanic.datamodel.Tree;
import com.daltetra.csic.botanic.fragments.BusquedaGuiadaFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class BusquedaGuiadaActivity extends CSICActivity
{
    // DATA
    public HashMap keysById;
    /**
     * Unlike BusquedaAbiertaActivity, this field points at the application's map itself, not a
     * copy.
     */
    public HashMap answersById;
    /**
     * When nothing is chosen, filteredTrees refers to this same list object.
     */
    public ArrayList allTrees;

    // CURRENT LOADED KEY
    public Key currentKey;
    /**
     * Holds the answers of currentKey in opciones order. Ids with no Answer are left out.
     */
    public ArrayList currentAnswers;
    /**
     * Entry i is the value chosen at keyHistory[i]. While a key is shown, keyHistory has exactly
     * one more entry, the current key, and popKey relies on that.
     */
    public ArrayList selectedValues;

    // RESULTS
    public ArrayList filteredTrees;

    // HISTORY
    public ArrayList keyHistory;

    // UI
    public ImageView menuIcon;
    /**
     * Hidden at D1 and shown on deeper keys.
     */
    public ImageView closeIcon;


    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_busqueda);
        applyRootInsets();
        activityInstance = this;

        // SAVE MENU POSITION
        ((AppCsic)getApplicationContext()).saveMenuPosition(1, 0);

        // KEY HISTORY
        keyHistory = new ArrayList();
        selectedValues = new ArrayList();

        LayoutInflater inflater = getLayoutInflater();
        View v = inflater.inflate(R.layout.action_bar_busqueda_guiada_layout, null);

        menuIcon = (ImageView)v.findViewById(R.id.imageViewMenu);
        closeIcon = (ImageView)v.findViewById(R.id.imageViewClose);

        actionBar.setCustomView(v, actionBarLayoutParams);

        initDrawer();

        // HIDE BUTTON AT BOTTOM
        Button button = (Button)findViewById(R.id.checkTree);
        // The shared activity_busqueda layout has the result button, which this screen does not
        // use.
        button.setVisibility(View.GONE);

        keysById = ((AppCsic)getApplication()).keysById;
        answersById = ((AppCsic)getApplication()).answersById;
        allTrees = ((AppCsic)getApplication()).trees;

        // The fragment is not loaded here. The explicit call below shows it without animation on
        // first display.
        showKey("D1", false, false, false);

        // LOAD FRAGMENT
        replaceFragment(false, false);
    }

    /**
     * Creates a new fragment on every call. With hasHistory false, no custom animation is applied.
     */
    public final void replaceFragment(boolean hasHistory, boolean OnBackPressed)
    {
        // UPDATE FRAGMENT
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if(hasHistory)
        {
            if(OnBackPressed)
            {
                fragmentTransaction.setCustomAnimations(R.animator.slide_in_left, R.animator.slide_out_left);
            }
            else
            {
                fragmentTransaction.setCustomAnimations(R.animator.slide_in_right, R.animator.slide_out_right);
            }
        }
        BusquedaGuiadaFragment fragment = new BusquedaGuiadaFragment();
        fragmentTransaction.replace(R.id.main, fragment);
        fragmentTransaction.commit();
    }

    public final void popKey()
    {
        // Example: keyHistory [D1,K2,K3] and selectedValues [v1,v2] become [D1,K2] and [v1] after
        // K2 is shown again with the back animation. This needs at least two keys, which callers
        // check by testing size == 1 first.
        keyHistory.remove(keyHistory.size() - 1);
        selectedValues.remove(selectedValues.size() - 1);

        String key = (String)keyHistory.get(keyHistory.size()-1);
        keyHistory.remove(keyHistory.size() - 1);

        showKey(key, true, true, true);
    }

    public final void showKey(String key, boolean hasHistory, boolean OnBackPressed, boolean loadFragment)
    {
        // LOAD KEY
        currentKey = (Key)keysById.get(key);

        keyHistory.add(key);

        // SPLIT ANSWERS IN KEY INTO ARRAY (IDS) AND LOAD THE ANSWERS INTO currentAnswers ARRAY
        String lineBaseAnswers = currentKey.getOpciones();
        String[] ids_keys = lineBaseAnswers.split(",");
        currentAnswers = new ArrayList();
        for(int i = 0;i<ids_keys.length;i++)
        {
            // Ids are not trimmed here, so opciones must have no spaces around commas for every
            // answer to be found.
            Answer next_a = (Answer)answersById.get(ids_keys[i]);
            if(next_a != null)currentAnswers.add(next_a);
        }

        // SET ACTION BAR
        if(key.equalsIgnoreCase("D1"))
        {
            menuIcon.setImageResource(R.drawable.ic_action_sidebar);
            closeIcon.setVisibility(View.GONE);
        }
        else
        {
            menuIcon.setImageResource(R.drawable.ic_action_back);
            closeIcon.setVisibility(View.VISIBLE);
        }

        // With nothing chosen, all trees count and the same list object is reused.
        if(selectedValues.size() == 0)
        {
            // ALL TREES
            filteredTrees = allTrees;
        }
        else
        {
            // FILTER BY GIVEN OPTIONS
            filteredTrees = new ArrayList();
            Iterator<Tree> tree_iterator = allTrees.iterator();
            while(tree_iterator.hasNext())
            {
                Tree next_tree = tree_iterator.next();

                // QUIT IF ANY OPTION NOT MATCHED FOR THIS SPECIE
                boolean matchingOptions = true;

                Integer i = 0;
                // Only the keys before the current one are checked, since selectedValues is one
                // entry shorter. The loop stops at the first mismatch. The test is a substring
                // check on the whole stored text, so option "2" is found in "1,2,3".
                while(i<selectedValues.size() && matchingOptions)
                {
                    HashMap<String, String> treeKeyValues = next_tree.getGuidedSearchKeysValues();
                    if(treeKeyValues.containsKey(keyHistory.get(i)))
                    {
                        // IF MATCHING VALUE OF KEY FOUND OK
                        CharSequence option_to_search = (CharSequence)selectedValues.get(i);
                        if(treeKeyValues.get(keyHistory.get(i)).contains(option_to_search))
                        {
                            // CONTINUE
                        }
                        else
                        {
                            // NO MATCHING OPTION
                            matchingOptions = false;
                        }
                    }
                    else
                    {
                        // NO MATCHING OPTION
                        matchingOptions = false;
                    }

                    i++;
                }

                if(matchingOptions)
                {
                    filteredTrees.add(next_tree);
                }
                else
                {
                    // NOT MATCHING OPTIONS
                }
            }
        }

        // onCreate and onClickClose pass false and then call replaceFragment themselves to choose
        // the animation.
        if(loadFragment)
        {
            // LOAD FRAGMENT
            replaceFragment(hasHistory, OnBackPressed);
        }
    }

    public void onClickSearch(View v)
    {
    }

    public void onClickClose(View v)
    {
        // Clearing both lists brings the screen back to D1 with every tree matching. The
        // replacement then slides in as a forward step.
        keyHistory = new ArrayList();
        selectedValues = new ArrayList();

        showKey("D1", false, false, false);

        // LOAD FRAGMENT
        replaceFragment(true, false);
    }

    @Override
    public void onClickDrawer(View v)
    {
        // A single history entry only happens at D1, after start or close.
        if(keyHistory.size() == 1)
        {
            // TOP OPTIONS -> OPEN MENU DRAWER LAYOUT
            super.onClickDrawer(v);
        }
        else
        {
            // REMOVE LAST KEY
            popKey();
        }
    }


    @Override
    public final void onBackPressed()
    {
        if(keyHistory.size() == 1)
        {
            // EXIT
            super.onBackPressed();
        }
        else
        {
            // REMOVE LAST KEY
            popKey();
        }
    }

    public void onClickShowTrees(View v)
    {
        // With no choices, the list handed over is allTrees itself.
        if(filteredTrees == null || filteredTrees.isEmpty()) return;

        ((AppCsic)getApplication()).filteredTrees = filteredTrees;

        Intent myIntent = new Intent(this, ListadoEspeciesActivity.class);
        myIntent.putExtra("filtered", true);
        startSlideActivity(myIntent);
    }

}
