/*
 * Shows the equalizer screen: five band bars, bass and 3D knobs, a preset spinner, an on/off
 * switch and ad views. onCreate loads saved state, fills the bars from the preset data and
 * attaches listeners defined in other classes. The switch starts EQService with the chosen preset
 * position, or stops it, and drives the bar animation of EqualizerView. setControlsEnabled keeps
 * the controls in step with the switch, and onStop writes equalizerState back as JSON.
 */
package com.dratetro.audio.enhancer;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import app.equalizer.EqualizerPresets;

import app.ui.AdController;
import app.ui.BassLevelListener;
import app.ui.IconSpinnerAdapter;
import app.ui.PresetSpinnerListener;
import app.ui.ProfileSeekListener;
import app.ui.ThreeDLevelListener;

import ads.AdsInitializer;

import com.dratetro.audio.enhancer.circularSeekbar.CircularSeekBar;
import com.dratetro.audio.enhancer.equalizerview.EqualizerView;
import com.dratetro.soundenhancer.R;

import base.BaseActivity;

import com.google.gson.Gson;

import callbacks.Event;
import callbacks.Listener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import settings.AdCallback;
import settings.AdManager;
import settings.AdView;

import model.EqState;
import model.PreferenceStore;
import model.PresetData;

public class Main2Activity extends BaseActivity {
    public Spinner presetSpinner;
    /**
     * Saved state restored in onCreate and written to preferences in onStop.
     */
    public EqState equalizerState;
    public AdController adController;
    public AdView bannerView;
    public AdManager interstitialAd;



    public PreferenceStore storage;

    public CircularSeekBar bassBoostKnob;
    public CircularSeekBar trebleBoostKnob;
    /**
     * A placeholder bar that is never placed in the layout; it also gives the band loop's sb a
     * non-null start value.
     */
    public SeekBar dummySeekBar;
    public TextView bassPercent;
    public TextView treblePercent;
    public EqualizerView equalizerView;
    public TextView hzLabel;
    public PresetData presetData;
    public short bandCount;
    /**
     * Band levels shifted by minLevel so that they start at 0, matching the bar progress.
     */
    public float[] bandLevels;
    public SeekBar[] bandBars;
    public RelativeLayout.LayoutParams topParams;
    public RelativeLayout.LayoutParams barParams;
    public Switch enableSwitch;

    @Override
    public void onBackPressed() {
        // While an interstitial is loaded, back shows it instead of leaving; otherwise the normal
        // back dispatch runs.
        if (interstitialAd.isLoaded()){
            adController.showInterstitial(true);
            interstitialAd.show();
        }else backPressedDispatcher.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        equalizerView = (EqualizerView) findViewById(R.id.equalizer);
        dummySeekBar=new SeekBar(getApplicationContext());
        hzLabel=new TextView(getApplicationContext());

        adController = new AdController();
        bannerView = adController.createAdView(getApplicationContext());
        // The initialization callback does nothing, so no step here waits for it.
        AdsInitializer.initialize(this, new Listener() {
            @Override
            public void onInitialized(Event event) {

            }
        });
        final RelativeLayout barsLayout=(RelativeLayout)this.findViewById(R.id.barsLayout);
        final LinearLayout linearLayout=(LinearLayout)this.findViewById(R.id.linBarLayout);
        topParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The banner is pinned to the bottom of barsLayout.
        topParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,1);
        barsLayout.addView(bannerView,topParams);
        barParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The bar row sits above the banner with a 30 pixel bottom margin, because setMargins
        // takes pixels.
        barParams.addRule(RelativeLayout.ABOVE,bannerView.getId());
        barParams.setMargins(0,0,0,30);
        adController.setAdVisible(false);
        adController.setAdVisible(true);
        linearLayout.setLayoutParams(barParams);
        interstitialAd = adController.createInterstitial(getApplicationContext());

        storage = new PreferenceStore(this);

        bassBoostKnob=(CircularSeekBar)findViewById(R.id.bassBoost);
        trebleBoostKnob=(CircularSeekBar)findViewById(R.id.tdBoost);
        bassPercent=(TextView)findViewById(R.id.basspercent);
        treblePercent=(TextView)findViewById(R.id.tdpercent);
        enableSwitch =(Switch)findViewById(R.id.switchBtn);
        bassBoostKnob.setOnRoundedSeekChangeListener(new BassLevelListener(this));
        trebleBoostKnob.setOnRoundedSeekChangeListener(new ThreeDLevelListener(this));

        presetSpinner=(Spinner)findViewById(R.id.spinner);
        Gson converter = new Gson();
        equalizerState = new EqState();
        // Each field comes from a fresh parse of the stored JSON. enabled is then forced to true
        // whatever was stored.
        equalizerState.presetPosition = converter.fromJson(storage.loadJson(), EqState.class).presetPosition;
        equalizerState.bassPercent = converter.fromJson(storage.loadJson(), EqState.class).bassPercent;
        equalizerState.threeDPercent = converter.fromJson(storage.loadJson(), EqState.class).threeDPercent;
        equalizerState.enabled=true;
        // bandBars is still null at this point, so only the knobs and the placeholder bar follow
        // the switch.
        setControlsEnabled(enableSwitch.isChecked());
        presetData= EqualizerPresets.createSettings();
        // The band count follows the preset data, but the switch below has views only for indexes
        // 0 to 4.
        bandCount=(short)presetData.bands.size();
        bandLevels=new float[bandCount];
        bandBars=new SeekBar[bandCount];
        Gson converter1 = new Gson();
        // Shows the stored preset position as a long toast on each creation.
        Toast.makeText(getApplicationContext(),"position:"+converter1.fromJson(storage.loadJson(), EqState.class).presetPosition,Toast.LENGTH_LONG).show();

        SeekBar sb=dummySeekBar;
        TextView tv=hzLabel;
        // The knobs start from the preset data strengths, while the percent labels show the saved
        // state's values.
        bassBoostKnob.setProgress(presetData.bassStrength);
        trebleBoostKnob.setProgress(presetData.trebleStrength);
        bassPercent.setText((int)equalizerState.bassPercent +"%");
        treblePercent.setText((int)equalizerState.threeDPercent +"%");
        short min=(short)presetData.minLevel;
        short max=(short)presetData.maxLevel;
        for(short i=0; i<bandCount; i++) {
            TextView db;
            String hz=presetData.bands.get(i).label;
            // Maps each band index to its bar, frequency label and dB label in the layout.
            switch(i){
                case 0:
                    sb=(SeekBar)findViewById(R.id.sound1);
                    tv=(TextView)findViewById(R.id.hz1);
                    db=(TextView)findViewById(R.id.db1);
                    break;
                case 1:
                    sb=(SeekBar)findViewById(R.id.sound2);
                    tv=(TextView)findViewById(R.id.hz2);
                    db=(TextView)findViewById(R.id.db2);
                    break;
                case 2:
                    sb=(SeekBar)findViewById(R.id.sound3);
                    tv=(TextView)findViewById(R.id.hz3);
                    db=(TextView)findViewById(R.id.db3);
                    break;
                case 3:
                    sb=(SeekBar)findViewById(R.id.sound4);
                    tv=(TextView)findViewById(R.id.hz4);
                    db=(TextView)findViewById(R.id.db4);
                    break;
                case 4:
                    sb=(SeekBar)findViewById(R.id.sound5);
                    tv=(TextView)findViewById(R.id.hz5);
                    db=(TextView)findViewById(R.id.db5);
                    break;
            }
            bandBars[i]=sb;
            // The bar's view id becomes its band index.
            bandBars[i].setId(i);
            // Progress runs from 0 to max minus min. For example, with min -1500 and max 1500 the
            // maximum is 3000, and a level of 300 gives progress 1800.
            bandBars[i].setMax(max-min);
            tv.setText(hz);
            if(enableSwitch.isChecked())
                bandBars[i].setEnabled(true);
            else
                bandBars[i].setEnabled(false);
            bandLevels[i]=presetData.bands.get(i).level-min;
            bandBars[i].setProgress(presetData.bands.get(i).level-min);
            // The state's bandLevels keeps the raw level, while bandLevels and the progress keep
            // the shifted value.
            equalizerState.bandLevels[i]=presetData.bands.get(i).level;
            bandBars[i].setOnSeekBarChangeListener(new ProfileSeekListener(this));

        }
        List<Integer> icons=new ArrayList<>();
        List<String> titles=new ArrayList<>();
        // Titles and icons are added in preset order, so a spinner position equals a preset index.
        // Each preset's iconRes is used as its icon.
        for(short i=0; i < presetData.presets.size(); i++){
            titles.add(presetData.presets.get(i).name);
            icons.add(presetData.presets.get(i).iconRes);
        }
        Integer[] imgArray=icons.toArray(new Integer[icons.size()]);
        String[] titleArray=titles.toArray(new String[titles.size()]);
        IconSpinnerAdapter adapter = new IconSpinnerAdapter(this.getApplicationContext(), imgArray, titleArray);
        presetSpinner.setAdapter(adapter);
        presetSpinner.setOnItemSelectedListener(new PresetSpinnerListener(this));
        enableSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    // EQService reads this position as an int extra and applies that preset's
                    // levels, or zeros for position 0.
                    Intent audio=new Intent(getApplicationContext(),EQService.class);
                    int currentPosition=presetSpinner.getSelectedItemPosition();
                    audio.putExtra("presetPosition", currentPosition);
                    startService(audio);
                    equalizerView.active=true;
                    PowerManager pm = (PowerManager) equalizerView.getContext().getSystemService(Context.POWER_SERVICE);
                    // In power-save mode, only the low-power runnable is started, on a new thread,
                    // and only when the view allows low-power animation.
                    if (pm.isPowerSaveMode()) {
                        if (equalizerView.lowPowerAnimation) {
                            Thread t = new Thread(equalizerView.lowPowerRunnable);
                            t.start();
                        }
                    } else if (equalizerView.playAnimation == null) {
                        for (int i = 0; i < equalizerView.bars.size(); i++) {
                            Random random = new Random();
                            float[] mScales = new float[30];
                            for (int j = 0; j < mScales.length; j++) {
                                mScales[j] = random.nextFloat();
                            }
                            // Each bar gets its own animator that moves scaleY through 30 random
                            // values and repeats forever, reversing at each end.
                            ObjectAnimator anim = ObjectAnimator.ofFloat(equalizerView.bars.get(i), "scaleY", mScales);
                            anim.setRepeatCount(ValueAnimator.INFINITE);
                            anim.setRepeatMode(ValueAnimator.REVERSE);
                            equalizerView.animators.add(anim);
                        }
                        // The play set is built only once; later turns on resume it if it is
                        // paused.
                        equalizerView.playAnimation = new AnimatorSet();
                        equalizerView.playAnimation.playTogether(equalizerView.animators);
                        equalizerView.playAnimation.setDuration(equalizerView.animationDuration);
                        equalizerView.playAnimation.setInterpolator(new LinearInterpolator());
                        equalizerView.playAnimation.start();
                    } else if (equalizerView.playAnimation.isPaused())
                        equalizerView.playAnimation.resume();

                    setControlsEnabled(true);
                }else{
                    Intent audio=new Intent(getApplicationContext(),EQService.class);
                    // Stopping the service runs its onDestroy, which unregisters the receivers and
                    // releases the effects.
                    stopService(audio);
                    equalizerView.active=false;
                    PowerManager pm = (PowerManager) equalizerView.getContext().getSystemService(Context.POWER_SERVICE);
                    if (pm.isPowerSaveMode()){
                        if(equalizerView.lowPowerAnimation) {
                            // In low-power mode, the bars are rebuilt from scratch instead of
                            // being animated down.
                            equalizerView.removeAllViews();
                            equalizerView.bars.clear();
                            equalizerView.animators.clear();
                            equalizerView.playAnimation = null;
                            equalizerView.stopAnimation = null;
                            equalizerView.initBars();
                        }
                    }else{
                        if (equalizerView.playAnimation != null && equalizerView.playAnimation.isRunning() && equalizerView.playAnimation.isStarted()) {
                            equalizerView.playAnimation.pause();
                        }
                        // The stop set, which scales every bar to 0 over 200 ms, is built once and
                        // restarted on later turns off if it is not already started.
                        if (equalizerView.stopAnimation == null) {
                            equalizerView.animators.clear();
                            for (int i = 0; i < equalizerView.bars.size(); i++) {
                                ObjectAnimator anim = ObjectAnimator.ofFloat(equalizerView.bars.get(i), "scaleY", 0);
                                equalizerView.animators.add(anim);
                            }
                            equalizerView.stopAnimation = new AnimatorSet();
                            equalizerView.stopAnimation.playTogether(equalizerView.animators);
                            equalizerView.stopAnimation.setDuration(200);
                            equalizerView.stopAnimation.start();
                        } else if (!equalizerView.stopAnimation.isStarted()) {
                            equalizerView.stopAnimation.start();
                        }
                    }
                    setControlsEnabled(false);
                }
            }
        });



    }
    @Override
    public void onStop() {
        super.onStop();
        // The state is null only if onCreate did not reach its creation, and then nothing is
        // written.
        if(equalizerState != null) {
            Gson converter = new Gson();
            String json = converter.toJson(equalizerState);
            SharedPreferences.Editor editor = storage.preferences.edit();
            // Stored under the key equalizer; apply writes asynchronously.
            editor.putString("equalizer", json);
            editor.apply();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When an interstitial is already loaded, this requests a load whose close callback shows
        // the ad if one is then loaded.
        if (interstitialAd.isLoaded()) {
            adController.showInterstitial(true);
            interstitialAd.load(new AdCallback() {
                @Override
                public void onAdClosed() {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }
            });
        }
    }

    /**
     * Covers the two knobs, the placeholder bar and the band bars, once onCreate has made them.
     */
    public void setControlsEnabled(boolean enabled) {
        bassBoostKnob.setEnabled(enabled);
        trebleBoostKnob.setEnabled(enabled);
        dummySeekBar.setEnabled(enabled);
        // The null check is needed because onCreate calls this method before bandBars exists.
        if (bandBars != null) {
            for (SeekBar bar : bandBars) {
                bar.setEnabled(enabled);
            }
        }
    }
}
