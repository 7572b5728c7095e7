/*
 * Runs the splash screen's startup work off the UI thread, with mode choosing the job. Mode 0
 * settles the interface language: it reads the saved preference and the phone language, and it
 * replaces the default "en" with a stored suffix. Any other mode turns that language into an
 * asset-file suffix and rebuilds the application object's data from bundled JSON: trees, glossary
 * terms, keys and answers, locations and image authors. That mode reads appLanguage, assets and
 * gson from the activity, which mode 0 sets, so mode 0 has to run first. After loading,
 * onPostExecute schedules a DelayedRunnable two seconds later.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.daltetra.csic.botanic.activities.SplashActivity;
import com.daltetra.csic.botanic.application.AppCsic;
import com.daltetra.csic.botanic.datamodel.Answer;
import com.daltetra.csic.botanic.datamodel.GlosarioTermino;
import com.daltetra.csic.botanic.datamodel.Image;
import com.daltetra.csic.botanic.datamodel.Key;
import com.daltetra.csic.botanic.datamodel.Location;
import com.daltetra.csic.botanic.datamodel.Tree;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class SplashLoader extends AsyncTask {

    /**
     * 0 selects the language setup; every other value selects the data load, in both
     * doInBackground and onPostExecute.
     */
    public final int mode;
    public final SplashActivity activity;

    public SplashLoader(SplashActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (mode) {
            case 0: {
                // Defaults to "en" when no language has been saved yet.
                String appLanguage = AppCsic.prefs.getString("lang", "en");
                SplashActivity activity = this.activity;
                activity.appLanguage = appLanguage;
                activity.assets = activity.getAssets();
                activity.gson = new Gson();
                activity.phoneLanguage = Locale.getDefault().getLanguage();
                Log.d(this.getClass().getSimpleName(), "appLanguage = " + activity.appLanguage + " phoneLanguage = " + activity.phoneLanguage);
                // Catalan, Basque and Galician codes are mapped to Spanish so those phones get the
                // Spanish assets; example: "ca" becomes "es".
                activity.phoneLanguage = activity.phoneLanguage.replace("ca", "es").replace("eu", "es").replace("gl", "es");
                Log.d(this.getClass().getSimpleName(), "appLanguage = " + activity.appLanguage + " phoneLanguage = " + activity.phoneLanguage);
                // Only the default "en" is rewritten: a Spanish phone stores "-es" and any other
                // stores "". The commit makes later runs read that value instead of "en". Example:
                // a Galician phone becomes "es" above, then "-es" here.
                if (activity.appLanguage.equals("en")) {
                    if (activity.phoneLanguage.equals("es")) {
                        activity.appLanguage = "-es";
                    } else {
                        activity.appLanguage = "";
                    }
                    AppCsic.prefsEditor.putString("lang", activity.appLanguage);
                    AppCsic.prefsEditor.commit();
                }
                Log.d(this.getClass().getSimpleName(), "appLanguage = " + activity.appLanguage + " phoneLanguage = " + activity.phoneLanguage);
                return null;
            }
            default: {
                SplashActivity activity = this.activity;
                // Any saved value containing "es" selects the Spanish asset files, anything else
                // the unsuffixed ones. Example: "-es" opens trees-es.json, "" opens trees.json.
                activity.languageSuffix = activity.appLanguage;
                if (activity.languageSuffix.contains("es")) {
                    activity.languageSuffix = "-es";
                } else {
                    activity.languageSuffix = "";
                }

                Log.d(this.getClass().getSimpleName(), "language = " + activity.languageSuffix);

                ((AppCsic) activity.activity.getApplicationContext()).getClass();
                AppCsic.saveMenuPosition(0, 0);

                ((AppCsic) activity.getApplicationContext()).trees.clear();
                // Every data set below follows one pattern. The application's collection is
                // cleared, the asset is parsed into a new collection, and only a complete parse
                // assigns it. On an IOException the trace is printed and the cleared collection
                // stays, so that set appears empty. JSON parse or cast failures are not
                // IOExceptions and propagate out of doInBackground.
                InputStream is = null;

                try {
                    is = activity.assets.open("trees" + activity.languageSuffix + ".json");
                    String jsonStr = SplashActivity.readStream(is);
                    ArrayList<Tree> treelist = new ArrayList<>();
                    JsonParser parser = new JsonParser();
                    JsonArray array = parser.parse(jsonStr)
                            .getAsJsonArray();
                    // Each array element must be a JSON object, or the cast fails.
                    for (int i = 0; i < array.size(); i++) {
                        HashMap<String, String> guideKeyValues = new HashMap<>();
                        HashMap<String, String> openKeyValues = new HashMap<>();
                        JsonObject object = (JsonObject) array.get(i);

                        Set<Map.Entry<String, JsonElement>> object_map =
                                object.entrySet();

                        for (Map.Entry<String, JsonElement> entry :
                                object_map) {
                            // Fields starting with "A" feed the open-search map and fields
                            // starting with "D" feed the guided-search map, both skipping blank
                            // values. Guided values also lose their commas; example: "D2": " 1,3 "
                            // is stored as "13". Other fields are only read through the Gson
                            // mapping.
                            String key = entry.getKey();
                            JsonElement value = entry.getValue();
                            if (key.startsWith("A")) {
                                String strAnswer = value.getAsString();
                                if (strAnswer.trim().length() > 0) {
                                    openKeyValues.put(key, strAnswer.trim());
                                }
                            } else if (key.startsWith("D")) {
                                String strKey = value.getAsString();
                                if (strKey.trim().length() > 0) {
                                    guideKeyValues.put(key, strKey.replaceAll(",", "").trim());
                                }
                            }
                        }
                        // Gson maps the same object onto Tree's fields, and the two maps built
                        // above are attached afterwards.
                        Tree t = activity.gson.fromJson(object, Tree.class);
                        t.setOpenSearchKeyValues(openKeyValues);
                        t.setGuidedSearchKeysValues(guideKeyValues);
                        treelist.add(t);
                    }
                    ((AppCsic) activity.getApplicationContext()).trees = treelist;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The stream is closed whether parsing succeeded or failed; a failing close is
                    // ignored.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ignored) {
                        }
                    }
                }

                ((AppCsic) activity.getApplicationContext()).glossaryTerms.clear();
                is = null;

                try {
                    is = activity.assets.open("glosary" + activity.languageSuffix + ".json");
                    String jsonStr = SplashActivity.readStream(is);
                    ArrayList<GlosarioTermino> glosariolist = new ArrayList<>();
                    JsonParser parser = new JsonParser();
                    JsonArray array = parser.parse(jsonStr)
                            .getAsJsonArray();

                    for (int i = 0; i < array.size(); i++) {
                        JsonObject object = (JsonObject) array.get(i);
                        GlosarioTermino term = activity.gson.fromJson(object, GlosarioTermino.class);
                        glosariolist.add(term);
                    }

                    ((AppCsic) activity.getApplicationContext()).glossaryTerms = glosariolist;} catch (IOException ioe) {
                    ioe.printStackTrace();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ignored) {

                        }
                    }
                }

                ((AppCsic) activity.getApplicationContext()).keysById.clear();
                ((AppCsic) activity.getApplicationContext()).answersById.clear();
                // Built locally and assigned only after the whole file is read, so both maps are
                // replaced together.
                HashMap<String, Key> keysById = new HashMap<>();
                HashMap<String, Answer> answersById = new HashMap<>();
                is = null;

                try {
                    is = activity.assets.open("keys" + activity.languageSuffix + ".json");
                    String jsonStr = SplashActivity.readStream(is);
                    JsonParser parser = new JsonParser();
                    JsonArray array = parser.parse(jsonStr)
                            .getAsJsonArray();
                    for (int i = 0; i < array.size(); i++) {
                        JsonObject object = (JsonObject) array.get(i);
                        // One file holds two record kinds. A non-blank idclave marks a Key, stored
                        // by its idclave; a blank one marks an Answer, stored by its id. Every
                        // record needs an idclave primitive. A repeated id keeps the last record.
                        if (object.getAsJsonPrimitive("idclave").getAsString().trim().length() > 0) {
                            Key key = activity.gson.fromJson(object, Key.class);
                            keysById.put(key.getIdclave(), key);
                        } else {
                            Answer answer = activity.gson.fromJson(object, Answer.class);
                            answersById.put(answer.getId(), answer);
                        }
                    }

                    ((AppCsic) activity.getApplicationContext()).keysById = keysById;
                    ((AppCsic) activity.getApplicationContext()).answersById = answersById;
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ignored) {

                        }
                    }
                }

                ((AppCsic) activity.getApplicationContext()).locationList.clear();
                is = null;

                try {
                    is = activity.assets.open("locations.json");
                    String jsonStr = SplashActivity.readStream(is);
                    ArrayList<Location> locationlist = new ArrayList<>();
                    JsonParser parser = new JsonParser();
                    JsonArray array = parser.parse(jsonStr)
                            .getAsJsonArray();

                    for (int i = 0; i < array.size(); i++) {
                        JsonObject object = (JsonObject) array.get(i);
                        Location loc = activity.gson.fromJson(object, Location.class);
                        locationlist.add(loc);
                    }

                    ((AppCsic) activity.getApplicationContext()).locationList = locationlist;
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ignored) {
                        }
                    }
                }

                ((AppCsic) activity.getApplicationContext()).imageAuthors.clear();
                is = null;

                try {
                    is = activity.assets.open("images.json");
                    String jsonStr = SplashActivity.readStream(is);
                    HashMap<String, String> imageAuthors = new HashMap<>();
                    JsonParser parser = new JsonParser();
                    JsonArray array = parser.parse(jsonStr)
                            .getAsJsonArray();

                    for (int i = 0; i < array.size(); i++) {
                        JsonObject object = (JsonObject) array.get(i);
                        Image img = activity.gson.fromJson(object, Image.class);
                        // Maps each image filename to its author; a repeated filename keeps the
                        // last author.
                        imageAuthors.put(img.getFilename(), img.getAuthor());
                    }

                    ((AppCsic) activity.getApplicationContext()).imageAuthors = imageAuthors;
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ignored) {

                        }
                    }
                }
                return null;
            }
        }
    }

    @Override
    public final void onPostExecute(Object res) {
        switch (mode) {
            case 0: {
                // The language task schedules nothing afterwards.
                super.onPostExecute(res);
                return;
            }
            default: {
                super.onPostExecute(res);
                // onPostExecute runs on the UI thread, so this Handler is bound to that looper and
                // the runnable runs there after 2000 ms.
                Handler handler = new Handler();
                handler.postDelayed(new DelayedRunnable(7, activity), 2000L);
                return;
            }
        }
    }
}
