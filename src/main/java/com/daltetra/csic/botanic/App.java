/*
 * Activity whose onCreate passes its window to WindowHelper.enableEdgeToEdge right after the base
 * setup.
 */
package com.daltetra.csic.botanic;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.WindowHelper;

/**
 * Activity that enables edge-to-edge drawing.
 */
public class App extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowHelper.enableEdgeToEdge(this.getWindow());
    }

}
