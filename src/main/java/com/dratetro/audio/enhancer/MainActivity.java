/*
 * Fills the layout's preset spinner with a fixed list of preset names through a plain dropdown
 * adapter. No selection listener is set, so picking an entry only changes what the spinner shows.
 */
package com.dratetro.audio.enhancer;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.dratetro.soundenhancer.R;

import base.BaseActivity;

public class MainActivity extends BaseActivity {

    public Spinner presetSpinner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        presetSpinner = (Spinner) findViewById(R.id.spinner);

        // The list holds 23 names in a fixed order, with Custom last.
        String[] items = new String[]{"Normal", "Classical", "Dance", "Flat", "Folk", "Heavy Metal", "Hip Hop", "Jazz", "Pop", "Rock", "Acoustic", "Bass Boost", "Treble Boost", "Vocal Boost", "HeadPhones", "Deep", "Electronic", "Latin", "Loud", "Lounge", "Piano", "R&B", "Custom"};

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(),
                android.R.layout.simple_spinner_dropdown_item, items);


        presetSpinner.setAdapter(adapter);


    }
}
