/*
 * Holds the app's shared in-memory catalogue (trees, glossary terms, locations, keys and answers
 * by id, image authors) for screens to reach through the Application, plus a static preferences
 * handle used for menu positions and favourites. The static prefs and prefsEditor are set only in
 * onCreate, so the static helpers must not be called before the application has been created.
 */
package com.daltetra.csic.botanic.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.daltetra.csic.botanic.datamodel.Answer;
import com.daltetra.csic.botanic.datamodel.GlosarioTermino;
import com.daltetra.csic.botanic.datamodel.Key;
import com.daltetra.csic.botanic.datamodel.Location;
import com.daltetra.csic.botanic.datamodel.Tree;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class AppCsic extends Application{
	
	public static SharedPreferences prefs;
	
	public static SharedPreferences.Editor prefsEditor;
	
	public ArrayList<Tree> trees;
	
	public ArrayList<GlosarioTermino> glossaryTerms;

	public ArrayList<Tree> filteredTrees;
		
	//Lista de localidades
	public ArrayList<Location> locationList;
	
	public HashMap<String, Key> keysById;
	
	public HashMap<String, Answer> answersById;
	
	public HashMap<String, String> imageAuthors;
		
	public AppCsic() {
		super();
		this.trees = new ArrayList<Tree>();
		this.glossaryTerms = new ArrayList<GlosarioTermino>();
		this.locationList = new ArrayList<Location>();
		this.keysById = new HashMap<String, Key>();
		this.answersById = new HashMap<String, Answer>();
		this.imageAuthors = new HashMap<String, String>();
		new Gson();
	}

	/**
	 * Writes both indices with the single shared editor; commit saves synchronously, so the values
	 * are stored by the time this returns.
	 */
	public static void saveMenuPosition(final int menu, final int submenu){
		//Guardamos posiciones de items de menus desplegados
		prefsEditor.putInt("itemMenu", menu);
		prefsEditor.putInt("itemSubMenu", submenu);
		prefsEditor.commit();
	}
	
	/**
	 * Returns a new list copied from the stored "favourites" set, or an empty list when none was
	 * saved; the order follows the set's iteration and is not sorted.
	 */
	public static ArrayList<String> getFavourites(){
		ArrayList<String> list = new ArrayList<String>();
		
		Set<String> ids = prefs.getStringSet("favourites", null);
		if(ids!=null){
			list = new ArrayList<String>(ids);
		}
		
		return list;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();

		prefs = getSharedPreferences("PrefFileCSIC", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
	}
}
