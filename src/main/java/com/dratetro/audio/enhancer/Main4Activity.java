/*
 * Builds the equalizer screen and keeps one shared EqState, held in settings, in step with its
 * controls and with EQService. At start it requests the microphone permission, puts a banner at
 * the bottom with the bar layout above it, and restores the saved state from a JSON preference. It
 * then wires the band bars, two circular boost dials, a preset spinner and an on/off switch to
 * listeners that receive this activity. Band levels are kept as offsets from the preset minimum,
 * and startEqualizerService turns them back into absolute levels. The switch starts or stops the
 * service and enables or disables the controls; onStop writes the state back, and interstitials
 * are shown on resume and on back when one is loaded.
 */
package com.dratetro.audio.enhancer;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import ads.AdsInitializer;

import app.equalizer.EqualizerPresets;
import app.ui.AdController;
import app.ui.BassChangeListener;
import app.ui.ComponentSeekListener;
import app.ui.CompactPresetSpinnerListener;
import app.ui.IconSpinnerAdapter;
import app.ui.ThreeDChangeListener;

import settings.AdCallback;
import settings.AdManager;
import settings.AdView;

import com.dratetro.audio.enhancer.circularSeekbar.CircularSeekBar;
import com.dratetro.soundenhancer.R;

import base.BaseActivity;

import com.google.gson.Gson;

import callbacks.Event;
import callbacks.Listener;

import java.util.ArrayList;
import java.util.Arrays;

import permissions.PermissionRequestTask;

import model.BandInfo;
import model.EqState;
import model.PreferenceStore;
import model.PresetData;

import views.VisualizerView;

@SuppressWarnings("ALL")
public class Main4Activity extends BaseActivity {
    /**
     * Band seek bars indexed by band number, filled in onCreate; setControlsEnabled checks for
     * null before touching them.
     */
    public SeekBar[] bandBars;
    /**
     * Number of bands, taken from the size of presetData.bands and narrowed to short.
     */
    public short bandCount;
    public Switch enableSwitch;
    public RelativeLayout.LayoutParams bannerParams, seekLayoutParams;
    public AdView bannerView;
    public AdController adController;
    public com.dratetro.audio.enhancer.circularSeekbar.CircularSeekBar bassBoost, tdBoost;
    public TextView frequencyLabel, tdPercent, bassPercent;
    public SeekBar seekBar;
    public PreferenceStore preferenceStore;
    /**
     * Live equalizer state shared with the listeners. Its band levels are offsets from
     * presetData.minLevel, so 0 means the lowest level.
     */
    public EqState settings;
    public VisualizerView visualizer;
    public Spinner presetSpinner;
    public PresetData presetData;
    public AdManager adManager;

    @Override
    public void onBackPressed() {

        // When an interstitial is ready, back shows it and the activity stays open; only when none
        // is loaded does back reach the dispatcher.
        if (adManager.isLoaded()) {

            adController.showInterstitial(true);

            adManager.show();

            return;
        }


        backPressedDispatcher.onBackPressed();


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);

        String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};

        // Reject null or empty permission names before requesting them
        for (int i = 0; i < permissions.length; i++) {
            if (TextUtils.isEmpty(permissions[i])) {
                throw new IllegalArgumentException("Permission request for permissions "
                        + Arrays.toString(permissions) + " must not contain null or empty values");
            }
        }

        // From API 23 the runtime permission dialog is used with request code 23; older versions
        // post a PermissionRequestTask with the same code to the main looper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, 23);
        } else {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new PermissionRequestTask(
                    permissions,
                    this,
                    23
            ));
        }

        visualizer = (VisualizerView) findViewById(R.id.visualizer);
        // These views only give the loop variables a first value; for bands 0 to 4 the switch
        // replaces them with views from the layout.
        seekBar = new SeekBar(getApplicationContext());
        frequencyLabel = new TextView(getApplicationContext());
        TextView gainLabel = new TextView(getApplicationContext());
        adController = new AdController();
        bannerView = adController.createAdView(getApplicationContext());


        AdsInitializer.initialize(this, new Listener() {
            @Override
            public void onInitialized(Event event) {
            }
        });
        RelativeLayout parent = (RelativeLayout) findViewById(R.id.barsLayout);
        LinearLayout parentSeek = (LinearLayout) findViewById(R.id.linBarLayout);


        bannerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the banner to the bottom of the bars layout, so the seek layout can be placed above
        // it.
        bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);

        parent.addView(bannerView, bannerParams);
        seekLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The bar layout sits above the bottom-pinned banner. The bottom margin is in pixels.
        seekLayoutParams.addRule(RelativeLayout.ABOVE, bannerView.getId());
        seekLayoutParams.setMargins(0, 0, 0, 30);


        adController.setAdVisible(false);
        adController.setAdVisible(true);
        parentSeek.setLayoutParams(this.seekLayoutParams);


        adManager = adController.createInterstitial(getApplicationContext());
        preferenceStore = new PreferenceStore(this);

        bassBoost = (CircularSeekBar)
                findViewById(R.id.bassBoost);
        tdBoost = (CircularSeekBar)
                findViewById(R.id.tdBoost);
        bassPercent = findViewById(R.id.basspercent);
        tdPercent = findViewById(R.id.tdpercent);

        enableSwitch = (Switch) findViewById(R.id.switchBtn);
        presetSpinner = (Spinner) findViewById(R.id.spinner);
        presetData = EqualizerPresets.createSettings();
        // Parses the stored JSON; a null result sends control to the default-preset branch below.
        EqState prev = new Gson().fromJson(preferenceStore.readEqualizer(), EqState.class);
        EqState eqState = new EqState();

        // Restore the saved state, or fall back to the default preset
        if (prev != null) {
            eqState.presetPosition = prev.presetPosition;
            eqState.bassPercent = prev.bassPercent;
            eqState.threeDPercent = prev.threeDPercent;
            eqState.bassValue = prev.bassValue;
            eqState.threeDValue = prev.threeDValue;
            eqState.enabled = prev.enabled;

            // Position 0 keeps the user's saved band levels. Any other position reloads the levels
            // from that preset, so a saved preset shows its stock curve. Example: a preset band at
            // level -300 with minLevel -1500 is stored as 1200.
            if (prev.presetPosition == 0) {
                for (int i = 0; i < prev.bandLevels.length; i++)
                    eqState.bandLevels[i] = prev.bandLevels[i];

            } else {
                int i = 0;
                for (BandInfo band : presetData.presets.get(eqState.presetPosition).bands) {
                    eqState.bandLevels[i] = band.level - presetData.minLevel;
                    i++;
                }
            }
        } else {
            // With no saved state, preset 1 is chosen, both boosts start at 0 and the equalizer is
            // on.
            eqState.presetPosition = 1;
            eqState.bassPercent = 0;
            eqState.threeDPercent = 0;
            eqState.enabled = true;
            int i = 0;
            for (BandInfo band : presetData.presets.get(1).bands) {
                eqState.bandLevels[i] = band.level - presetData.minLevel;
                i++;
            }
        }
        settings = eqState;

        bandCount = (short) presetData.bands.size();
        bandBars = new SeekBar[bandCount];
        SeekBar progress = seekBar;
        TextView bandLabel = frequencyLabel;
        enableSwitch.setChecked(settings.enabled);
        bassBoost.setProgress(settings.bassPercent);
        tdBoost.setProgress(settings.threeDPercent);
        bassPercent.setText((int) settings.bassPercent + "%");
        tdPercent.setText((int) settings.threeDPercent + "%");

        // Each bar runs from 0 to max - min, so progress p stands for level min + p; the seek
        // listener is given min to convert back. Example: min -1500 and max 1500 give a bar max of
        // 3000, where progress 1500 is level 0.
        short min = (short) presetData.minLevel;
        short max = (short) presetData.maxLevel;
        String bandName;

        for (short band = 0; band < bandCount; band++) {

            bandName = presetData.bands.get(band).label;


            // Bands 0 to 4 map to the layout's sound, hz and db views of the same number.
            switch (band) {

                case 0: {
                    progress = (SeekBar) findViewById(R.id.sound1);
                    bandLabel = (TextView) findViewById(R.id.hz1);
                    gainLabel = (TextView) findViewById(R.id.db1);
                    break;
                }


                case 1: {
                    progress = (SeekBar) findViewById(R.id.sound2);
                    bandLabel = (TextView) findViewById(R.id.hz2);
                    gainLabel = (TextView) findViewById(R.id.db2);
                    break;

                }

                case 2: {
                    progress = (SeekBar) findViewById(R.id.sound3);
                    bandLabel = (TextView) findViewById(R.id.hz3);
                    gainLabel = (TextView) findViewById(R.id.db3);
                    break;
                }
                case 3: {
                    progress = (SeekBar) findViewById(R.id.sound4);
                    bandLabel = (TextView) findViewById(R.id.hz4);
                    gainLabel = (TextView) findViewById(R.id.db4);
                    break;
                }

                case 4: {
                    progress = (SeekBar) findViewById(R.id.sound5);
                    bandLabel = (TextView) findViewById(R.id.hz5);
                    gainLabel = (TextView) findViewById(R.id.db5);
                    break;

                }
            }

            // The bar's view id becomes the band index, and its content description holds the same
            // number as text.
            progress.setId(band);
            progress.setMax(max - min);
            bandLabel.setText(bandName);
            progress.setContentDescription(band + "");

            bandBars[band] = progress;
            if(enableSwitch.isChecked()) {
                bandBars[band].setEnabled(true);

            } else {
                bandBars[band].setEnabled(false);
            }
            // The saved level is applied before the listener is attached, so restoring it does not
            // go through ComponentSeekListener.
            progress.setProgress(this.settings.bandLevels[band]);

            progress.setOnSeekBarChangeListener(new ComponentSeekListener(this, min));

        }

        // Applies the switch state to the two boost dials as well, which the loop above left
        // alone.
        setControlsEnabled(enableSwitch.isChecked());

        ArrayList icons = new ArrayList();
        ArrayList titles = new ArrayList();


        // Titles and icons are built in the same order, so spinner position m is preset index m,
        // the same index settings.presetPosition uses.
        for (short m = 0; m < presetData.presets.size(); m++) {
            titles.add(presetData.presets.get(m).name);
            icons.add(presetData.presets.get(m).iconRes);
        }

        Integer[] iconsArray = (Integer[]) icons.toArray(new Integer[icons.size()]);
        String[] titlesArray = (String[]) titles.toArray(new String[titles.size()]);

        IconSpinnerAdapter iconSpinnerAdapter = new IconSpinnerAdapter(getApplicationContext(), iconsArray, titlesArray);

        presetSpinner.setAdapter(iconSpinnerAdapter);

        // Selects the restored preset before the selection listener is attached.
        presetSpinner.setSelection(settings.presetPosition);
        presetSpinner.setOnItemSelectedListener(new CompactPresetSpinnerListener(this));
        bassBoost.setOnRoundedSeekChangeListener(new BassChangeListener(this));

        tdBoost.setOnRoundedSeekChangeListener(new ThreeDChangeListener(this));

        visualizer.setAudioSessionId(0);

        enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    Main4Activity.this.startEqualizerService();

                    visualizer.setEnabled(true);

                    Main4Activity.this.setControlsEnabled(true);

                } else {
                    // Turning off broadcasts a preset change carrying position "1" as a string
                    // extra, then stops EQService.
                    Intent preset_change = new Intent("com.dratetro.audio.enhancer.Preset_Change");
                    preset_change.putExtra("presetPosition", "1");
                    sendBroadcast(preset_change);
                    stopService(new Intent(getApplicationContext(), EQService.class));

                    visualizer.setEnabled(false);

                    Main4Activity.this.setControlsEnabled(false);

                }

                // Records the switch state in the shared settings so onStop saves it.
                settings.enabled = isChecked;

            }
        });
        // The restored checked state was set before this listener existed, so a saved "on" state
        // starts the service here instead.
        if (enableSwitch.isChecked()) {
            startEqualizerService();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the native Visualizer held by the view. The field is then cleared so no later
        // path can reach it.
        if (visualizer != null && visualizer.visualizer != null) {
            visualizer.visualizer.release();
        }
        visualizer = null;


    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves the whole state as JSON under the equalizer key; apply commits the edit without
        // blocking.
        if (settings != null) {
            String json = new Gson().toJson(settings);
            SharedPreferences.Editor editor = preferenceStore.preferences.edit();
            editor.putString("equalizer", json);
            editor.apply();
        }


    }

    /**
     * Sends the current state to EQService as extras: bass and 3D values, preset position, and one
     * bandN extra per band holding the absolute level, offset plus minLevel. Example: offset 1200
     * with minLevel -1500 is sent as band0 = -300. With no band levels the position is sent as 1
     * and no band extras are added.
     */
    public final void startEqualizerService() {

        Intent intent = new Intent(getApplicationContext(), EQService.class);
        intent.putExtra("bassValue", this.settings.bassValue);
        intent.putExtra("value3d", this.settings.threeDValue);

        intent.putExtra("presetPosition",
                this.settings.bandLevels == null ? 1 : this.settings.presetPosition);

        if (this.settings.bandLevels != null) {
            for (int i = 0; i < this.settings.bandLevels.length; ++i) {
                intent.putExtra("band" + i, this.settings.bandLevels[i] + presetData.minLevel);
            }
        }


        startService(intent);


    }

    @Override
    public void onResume() {
        super.onResume();
        // A loaded interstitial is shown here; the callback shows a later one once it loads.
        if (adManager.isLoaded()) {

            adController.showInterstitial(true);


            // Once another interstitial finishes loading, this callback shows it if the manager
            // still reports it loaded.
            adManager.setCallback(new AdCallback() {
                @Override
                public void onLoaded() {

                    if (adManager.isLoaded()) {

                        adManager.show();

                    }

                }
            });
        }

    }

    /**
     * Enables or disables both boost dials and every band bar together; bandBars may still be null
     * if this runs before onCreate has built it.
     */
    public void setControlsEnabled(boolean enabled) {

        if (enabled) {
            bassBoost.setEnabled(true);

            tdBoost.setEnabled(true);

            if (bandBars != null) {
                for (int index = 0; index < bandBars.length; index++) {
                    bandBars[index].setEnabled(true);
                }
            }
        } else {
            bassBoost.setEnabled(false);

            tdBoost.setEnabled(false);

            if (bandBars != null) {
                for (int index = 0; index < bandBars.length; index++) {
                    bandBars[index].setEnabled(false);
                }
            }

        }


    }
}
