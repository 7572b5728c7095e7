/*
 * Shows the splash layout without a title bar, applies window insets to the root view and makes
 * the cabildoImage view visible. It then starts two SplashLoader instances, each with this
 * activity, one with the value 0 and one with 1. readStream is a static helper that reads an
 * InputStream to its end and decodes the bytes as UTF-8.
 */
package com.daltetra.csic.botanic.activities;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.google.gson.Gson;
import com.daltetra.csic.botanic.canarias.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.InsetsListener;
import unnamed.SplashLoader;
import unnamed.ViewInsetsHelper;

/**
 * 
 * @description Splash Activity <br>
 */
public class SplashActivity extends Activity {

	public static final int DEFAULT_VALUE = 0;
	public AssetManager assets;
	public Gson gson;
	public SplashActivity activity;
	public String phoneLanguage;
	public String appLanguage;
	public String languageSuffix;

	public static String readStream(InputStream in) throws IOException {

		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// Reads 4096-byte chunks until read returns zero or less, with -1 marking the end of the
		// stream. The stream is not closed here, so closing it is left to the caller.
		int bytesRead = in.read(buffer);
		while (bytesRead > 0) {
			
			bo.write(buffer, 0, bytesRead);
			bytesRead = in.read(buffer);
		}
		// The whole byte array is decoded at once, so a multibyte character split across two
		// chunks still decodes correctly.
		return new String(bo.toByteArray(), "UTF8");
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The framework requires requestWindowFeature to be called before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_splash);
		final View root = findViewById(R.id.root_layout);
		InsetsListener insetsListener = new InsetsListener();
		ViewInsetsHelper.setOnApplyWindowInsetsListener(root, insetsListener);
		findViewById(R.id.cabildoImage).setVisibility(View.VISIBLE);
        activity = this;

		new SplashLoader(this, 0).execute();

		// The two loaders are started one after the other, and no order between their work is
		// enforced here.
		new SplashLoader(this, 1).execute();
	}

	@Override
	public final void onResume() {

		super.onResume();
	}
}
