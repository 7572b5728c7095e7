/*
 * Runs an open, multi-branch search over a tree of keys and answers, then narrows the tree species
 * to those matching every selected answer and an optional province. onCreate clears the selection
 * flags on the application's shared Answer objects and shows root key A0. Each showKey loads that
 * key's answers into currentAnswers for a fresh BusquedaAbiertaFragment and appends the key to
 * keyHistory. It then recomputes results from all selections reachable from A0. Key M1 instead
 * opens the province map. Its result fills provinceAcronym and reruns from A0. Back navigation
 * pops keyHistory, and onClickShowTrees hands results to the list or record screen.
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
import android.widget.TextView;

import com.daltetra.csic.botanic.application.AppCsic;
import com.daltetra.csic.botanic.canarias.R;
import com.daltetra.csic.botanic.datamodel.Answer;
import com.daltetra.csic.botanic.datamodel.Key;
import com.daltetra.csic.botanic.datamodel.Tree;
import com.daltetra.csic.botanic.fragments.BusquedaAbiertaFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BusquedaAbiertaActivity extends CSICActivity
{

    // DATA
    public HashMap keysById;
    /**
     * The values are the same Answer objects as in AppCsic.answersById. Their selected flags are
     * the whole search state that getSelectedAnswers reads.
     */
    public HashMap answersById;
    /**
     * This is the application's own list, not a copy. Every non-M1 showKey scans it in full.
     */
    public ArrayList trees;

    // CURRENT LOADED KEY
    public Key currentKey;
    /**
     * Holds the answers of currentKey in opciones order. Ids with no Answer are left out.
     */
    public ArrayList currentAnswers;

    // RESULTS
    public ArrayList results;

    // HISTORY
    public ArrayList keyHistory;
    public String unusedText;
    /**
     * Stores the province name returned by the map. Only provinceAcronym takes part in filtering.
     */
    public String province;
    /**
     * An empty string means no province filter. A non-empty value restricts results in showKey.
     */
    public String provinceAcronym;

    // UI
    public TextView subtitleView;
    /**
     * Shows the sidebar icon at A0 and the back icon elsewhere, matching the branch that
     * onClickDrawer takes.
     */
    public ImageView menuIcon;

    // BOTTON BAR UI
    public Button checkTreeButton;

    // FRAGMENT MANAGER
    public FragmentManager fragmentManager;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_busqueda);
        applyRootInsets();
        activityInstance = this;

        // showKey writes the current result count into this button, so it must be found before the
        // first showKey.
        checkTreeButton = (Button)findViewById(R.id.checkTree);

        // SAVE MENU POSITION
        ((AppCsic) getApplicationContext()).saveMenuPosition(1, 1);

        // --------------------------------------------------------------------------
        // LOAD TREES
        // --------------------------------------------------------------------------
        // HOLDERS
        keysById = new HashMap();
        answersById = new HashMap();

        // LOAD KEYS
        HashMap<String, Key> tempKeys = ((AppCsic) getApplication()).keysById;
        // putAll below copies map entries, but the Key and Answer objects stay shared with the
        // application.
        HashMap<String, Answer> candidateAnswers = ((AppCsic) getApplication()).answersById;

        keysById.putAll(tempKeys);
        // Clearing each flag here also clears it in AppCsic.answersById, since the objects are the
        // same. Every new instance therefore starts with no answer selected.
        for(Map.Entry<String, Answer> candEntry: candidateAnswers.entrySet())
        {
            Answer a = candEntry.getValue();
            a.setSelected(false);
            answersById.put(candEntry.getKey(), a);
        }

        // LOAD TREES
        trees= ((AppCsic) getApplication()).trees;

        // Empty values disable the province check until the map returns a choice.
        province = "";
        provinceAcronym = "";

        keyHistory = new ArrayList();

        // --------------------------------------------------------------------------
        // TOP BAR
        // --------------------------------------------------------------------------
        LayoutInflater inflater = getLayoutInflater();
        View v = inflater.inflate(R.layout.action_bar_busqueda_abierta_layout, null);

        // These two views are changed on every showKey. They are looked up before the first call
        // at the end of onCreate.
        subtitleView = (TextView) v.findViewById(R.id.actionBarSubTitle);
        menuIcon = (ImageView)v.findViewById(R.id.imageViewMenu);

        actionBar.setCustomView(v, actionBarLayoutParams);

        // --------------------------------------------------------------------------
        // SHOW INITIAL KEY = A0: GENERAL
        // --------------------------------------------------------------------------
        initDrawer();

        // LOAD FRAGMENT
        fragmentManager = getFragmentManager();
        // This call must come last: showKey needs fragmentManager, subtitleView, menuIcon and
        // checkTreeButton to be set already.
        showKey("A0", false, false);
    }

    /**
     * Splits the key's opciones on commas, trims each id, and keeps answers that exist and are
     * selected, in opciones order. Example: opciones "a1, a2,a9" with a2 selected and no a9 gives
     * [a2]. element must be non-null.
     */
    public final ArrayList getSelectedAnswers(Key element)
    {
        ArrayList foundAnswers = new ArrayList();

        String[] keyAnswers = element.getOpciones().split(",");
        for(int i = 0;i<keyAnswers.length;i++)
        {
            Answer next_a = (Answer) answersById.get(keyAnswers[i].trim());
            if(next_a != null && next_a.isSelected())
            {
                foundAnswers.add(next_a);
            }
        }

        return foundAnswers;
    }

    // RECURSIVE FUNCTION
    public final ArrayList collectTexts(String key)
    {
        // Walks depth-first from key. For each selected answer with a non-empty respuesta it adds
        // that answer's texto, then descends into its following key. A null or blank key yields an
        // empty list, and every following id must exist in keysById.
        ArrayList<String> selectedTexts = new ArrayList();

        if(key == null || key.trim().length() == 0)
        {
            return selectedTexts;
        }

        Key element = (Key)keysById.get(key);
        ArrayList foundAnswers = getSelectedAnswers(element);

        for(Iterator<Answer> i = foundAnswers.iterator(); i.hasNext();)
        {
            Answer a = i.next();
            if(a.getRespuesta() != null && a.getRespuesta().length() > 0)
            {
                selectedTexts.add(a.getTexto());
            }

            if(a.getFollowing_idclave() != null && a.getFollowing_idclave().trim().length() > 0)
            {
                selectedTexts.addAll(collectTexts(a.getFollowing_idclave().trim()));
            }
        }

        return selectedTexts;
    }

    // RECURSIVE FUNCTION
    // ArrayList -> [0]-> idclave [1]-> respuesta
    public final ArrayList collectOptionPairs(String key)
    {
        // Walks the same way as collectTexts but has no blank-key guard, so key must be a valid
        // id. Example: A0 (single choice) with an answer of respuesta "2" selected, leading to B1
        // with "5" selected, gives [[A0,"2"],[B1,"5"]]. A MULTIPLE key adds no pair of its own,
        // but the following keys of its selected answers are still walked.
        ArrayList<String[]> selectedPairs = new ArrayList();

        Key element = (Key)keysById.get(key);
        ArrayList foundAnswers = getSelectedAnswers(element);
        for(Iterator<Answer> i = foundAnswers.iterator(); i.hasNext();)
        {
            Answer a = i.next();

            // INCLUDING ONLY ONE SELECTED ANSWER (NO MULTIPLE)
            if(!element.getSeleccion().equalsIgnoreCase("MULTIPLE"))
            {
                selectedPairs.add(new String[]{element.getIdclave(), a.getRespuesta()});
            }

            if(a.getFollowing_idclave() != null && a.getFollowing_idclave().trim().length() > 0)
            {
                selectedPairs.addAll(collectOptionPairs(a.getFollowing_idclave().trim()));
            }
        }

        return selectedPairs;
    }


    /**
     * hasHistory chooses whether the fragment swap is animated, and OnBackPressed picks slide-left
     * (going back) or slide-right (going forward).
     */
    public final void showKey(String keyName, boolean hasHistory, boolean OnBackPressed)
    {
        // IF KEY IS M1 OPEN MAPS
        if(keyName.equals("M1"))
        {
            // M1 loads no key and does not touch keyHistory or results. Its texto becomes the
            // map's subtitle, and request code 1 is matched in onActivityResult.
            String keyText = ((Key)keysById.get(keyName)).getTexto();

            Intent i = new Intent(this, BusquedaAbiertaListMapActivity.class);
            i.putExtra("subtitle", keyText);
            startActivityForResult(i, 1);
            overridePendingTransition(0, 0);
        }
        else
        {
            // LOAD KEY
            currentKey = (Key)keysById.get(keyName);

            // Every shown key is appended, repeats included. onBackPressed removes two entries
            // because this line adds the revisited key again.
            keyHistory.add(keyName);

            // SPLIT ANSWERS IN KEY INTO ARRAY (IDS) AND LOAD THE ANSWERS INTO currentAnswers ARRAY
            String lineBaseAnswers = currentKey.getOpciones();
            String[] ids_keys = lineBaseAnswers.split(",");
            currentAnswers = new ArrayList();
            for(int i = 0;i<ids_keys.length;i++)
            {
                // Ids are trimmed here, so "a1, a2" resolves both. Unknown ids are skipped.
                Answer next_a = (Answer)answersById.get(ids_keys[i].trim());
                if(next_a != null)currentAnswers.add(next_a);
            }

            // SET BUTTONS
            if(currentKey.getIdclave().equalsIgnoreCase("A0"))
            {
                // Only A0 shows the sidebar icon and an empty subtitle. onClickDrawer and
                // onBackPressed use the same A0 test.
                subtitleView.setText("");
                menuIcon.setImageResource(R.drawable.ic_action_sidebar);
            }
            else
            {
                subtitleView.setText(currentKey.getTexto());
                menuIcon.setImageResource(R.drawable.ic_action_back);
            }

            // LOAD FRAGMENT
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Without history, as on the first display and after a province rerun, no custom
            // animation is set.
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
            BusquedaAbiertaFragment fragment = new BusquedaAbiertaFragment();
            fragmentTransaction.replace(R.id.main, fragment);
            fragmentTransaction.commit();


            // LOOP TO FIND RESULTS
            results = new ArrayList();

            // FIRST -> GET SELECTED ANSWERS
            ArrayList selectedPairs = collectOptionPairs("A0");

            // SECOND -> GET MATCHING TREES
            Iterator<Tree> tree_iterator = trees.iterator();
            // Pairs are always gathered from root A0, whatever key is shown, so selections on
            // every branch count. A tree stays only if, for each pair, its open-search map has the
            // pair's key id and the comma-split value list contains the respuesta exactly. For
            // example, pair [B1,"5"] matches "3,5" but not "3, 5", because items here are not
            // trimmed. With no pairs, every tree passes this step.
            while(tree_iterator.hasNext())
            {
                Tree next_tree = tree_iterator.next();
                boolean matchingOptions = true;

                Integer i = 0;
                while(i<selectedPairs.size())
                {
                    String key_id = ((String[])selectedPairs.get(i))[0];
                    HashMap<String, String> treeKeyValues = next_tree.getOpenSearchKeyValues();
                    if(treeKeyValues.containsKey(key_id))
                    {
                        String option_to_search = ((String[])selectedPairs.get(i))[1];
                        // IF MATCHING VALUE OF KEY FOUND OK
                        String[] match_ids = treeKeyValues.get(key_id).split(",");
                        boolean foundMatchingOption = false;
                        for(int k = 0;k<match_ids.length;k++)
                        {
                            if(option_to_search.equals(match_ids[k]))
                            {
                                foundMatchingOption = true;
                            }
                        }
                        // The flag only ever goes from true to false, so one failed pair excludes
                        // the tree even though the loop keeps running.
                        matchingOptions = matchingOptions && foundMatchingOption;
                    }
                    else
                    {
                        // A tree with no entry for a selected key is excluded.
                        matchingOptions = false;
                    }

                    i++;
                }

                if(matchingOptions)
                {
                    // THIRD -> CHECK MATCHING PROVINCE IF IT IS GIVEN
                    if(provinceAcronym.length() != 0)
                    {
                        boolean foundProvince = false;

                        String province_filter = "";

                        // For genus records (tipo_ficha equal to the tree_type_genus string),
                        // provincias is parsed as a JSON object and its values, not its keys, are
                        // joined with " , ". Other records use the text directly as a comma list.
                        // If parsing fails, province_filter keeps whatever was joined before the
                        // failure, possibly "", and "" can never match a non-empty acronym.
                        String provincesText = next_tree.getProvincias();

                        // IF THE TYPE OF THE RECORD IS GENUS, WE CHECK THE PROVINCE DIFFERENTLY
                        if(next_tree.getTipo_ficha().equalsIgnoreCase(getString(R.string.tree_type_genus)))
                        {
                            try
                            {
                                // GET THE PROVINCE STRING IN DIFFERENT FORMAT
                                // FOR INSTANCE { "01": "A CORU&Ntilde;A", "02":"ASTURIAS", "03": "SANTANDER" }
                                JSONObject myobj = new JSONObject(provincesText);
                                Iterator<String> keys = myobj.keys();

                                while (keys.hasNext())
                                {
                                    String key = keys.next();

                                    try
                                    {
                                        // THE VALUE IS THE PROVINCE NAME (WITH &Ntilde;)
                                        String next_province = (String) myobj.get(key);
                                        if (province_filter.length() == 0)
                                        {
                                            province_filter = (next_province);
                                        } else
                                        {
                                            province_filter += " , " + next_province;
                                        }
                                    } catch (JSONException JsonE) {
                                        // Something went wrong!
                                    }
                                }
                            }
                            catch (Exception e)
                            {

                            }
                        }
                        else
                        {
                            province_filter = provincesText;
                        }

                        // Each piece is trimmed and compared to the acronym ignoring case. For
                        // example, "TF, GC" matches acronym "gc".
                        String[] provinces = province_filter.split(",");
                        for(int j = 0;j<provinces.length;j++)
                        {
                            if(provinceAcronym.trim().equalsIgnoreCase(provinces[j].trim()))
                            {
                                foundProvince = true;
                                break;
                            }
                        }
                        if(!foundProvince)
                        {
                            matchingOptions = false;
                        }
                    }

                    // ALL MATCH ADD TO RESULTS
                    if(matchingOptions)
                    {
                        results.add(next_tree);
                    }
                }
                else
                {
                    // NOT MATCHING OPTIONS
                }
            }

            // The count is passed as a string into the guidedSearch_showTreeList format for the
            // bottom button.
            String checkTreesStr = String.format(getString(R.string.guidedSearch_showTreeList), ""+results.size());
            checkTreeButton.setText(checkTreesStr);
        }
    }

    /**
     * Clears every selected answer under key and, recursively, under their following keys. The one
     * answer at this top level whose id equals doNotUnSelectId (ignoring case) is spared, together
     * with its subtree. Deeper calls pass null, so nothing below is spared. Example: at A0, a1
     * (leading to B1) and a2 selected with doNotUnSelectId "a2": a1 and B1's selected answers are
     * cleared, and a2 stays. A blank key returns at once.
     */
    public final void deselectAnswers(String key, String doNotUnSelectId)
    {
        if(key == null || key.trim().length() == 0)
        {
            return;
        }

        Key element = (Key)keysById.get(key);
        ArrayList foundAnswers = getSelectedAnswers(element);

        for(Iterator<Answer> i = foundAnswers.iterator(); i.hasNext();)
        {
            Answer a = i.next();

            if(doNotUnSelectId == null || !doNotUnSelectId.equalsIgnoreCase(a.getId()))
            {
                a.setSelected(false);

                if(a.getFollowing_idclave() != null && a.getFollowing_idclave().trim().length() > 0)
                {
                    deselectAnswers(a.getFollowing_idclave().trim(), null);
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // See which child activity is calling us back.
        switch (requestCode)
        {
            // Request code 1 is the province map started from showKey("M1").
            case 1:
                if (resultCode == RESULT_OK)
                {
                    // Both extras are needed. Leaving the map by back returns no data, so the
                    // current province filter is kept.
                    if(data.getStringExtra("prov") != null && data.getStringExtra("acr") != null)
                    {
                        // The search is then rerun from A0 without animation, so the count
                        // reflects the province. keyHistory is not cleared, and A0 is appended.
                        province = data.getStringExtra("prov");
                        provinceAcronym = data.getStringExtra("acr");

                        // LAUNCH SEARCH AGAIN
                        showKey("A0", false, false);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onBackPressed()
    {
        // At A0 the activity closes through CSICActivity's finish. Otherwise the last history
        // entry is the current key. Removing it exposes the previous key, which is removed too
        // because showKey appends it again. For example, [A0,B1,C2] becomes [A0,B1] with B1 shown.
        if(currentKey.getIdclave().equals("A0"))
        {
            super.onBackPressed();
        }
        else
        {
            if(keyHistory.size() > 1)
            {
                // REMOVE LAST KEY
                keyHistory.remove(keyHistory.size()-1);

                // SHOW LAST KEY
                String last_key = (String)keyHistory.get(keyHistory.size()-1);
                keyHistory.remove(keyHistory.size()-1);
                showKey(last_key, true, true);
            }
            else
            {
                currentKey.getIdclave().equals("A0");
            }
        }
    }

    public void onClickSearch(View v)
    {
    }

    public void onClickClose(View v)
    {
        // Starts a fresh instance and finishes this one. The new onCreate clears all selections
        // and the province, which gives a full reset.
        Intent myIntent = new Intent(this, BusquedaAbiertaActivity.class);
        startActivity(myIntent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onClickDrawer(View v)
    {
        // Uses the same A0 test as the icon set in showKey: the sidebar icon toggles the drawer,
        // and the back icon navigates back one key.
        if(currentKey.getIdclave().equalsIgnoreCase("A0"))
        {
            // MENU LATERAL
            super.onClickDrawer(v);
        }
        else
        {
            onBackPressed();
        }
    }

    /**
     * One result opens its record directly. Several go to the filtered list, handed over through
     * the application's filteredTrees field rather than the intent.
     */
    public void onClickShowTrees(View v)
    {
        // With zero matches the tap does nothing.
        if(results.size() == 0)
        {
            // NO RESULTS
            return;
        }
        else if(results.size() > 1)
        {
            Intent myIntent = new Intent(this, ListadoEspeciesActivity.class);
            myIntent.putExtra("filtered", true);

            ((AppCsic)getApplication()).filteredTrees = results;
            startSlideActivity(myIntent);
        }
        else
        {
            Intent myIntent = new Intent(this, FichaActivity.class);
            myIntent.putExtra("id", ((Tree) results.get(0)).getIdespecie());
            startSlideActivity(myIntent);
        }
    }

}
