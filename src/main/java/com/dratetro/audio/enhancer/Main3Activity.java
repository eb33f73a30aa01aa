/*
 * Shows the circular seek bar layout on top of the base activity's setup and adds no behaviour of
 * its own.
 */
package com.dratetro.audio.enhancer;

import android.os.Bundle;

import com.dratetro.soundenhancer.R;

import base.BaseActivity;

public class Main3Activity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circular_seekbar_new);
    }
}
