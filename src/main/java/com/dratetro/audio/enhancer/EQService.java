/*
 * Runs the app's audio effects as a started service. Each start builds an equalizer, a bass boost,
 * a preset reverb and a virtualizer, applies starting levels from the start intent, and registers
 * four receivers that change those effects when matching broadcasts arrive. The receivers and
 * onStartCommand share the effects holder and the preset list built in the constructor. onDestroy
 * unregisters the receivers and releases the effects, so it relies on an earlier start having
 * filled those fields.
 */
package com.dratetro.audio.enhancer;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import effects.EffectsHolder;

import app.equalizer.EqualizerPresets;

import model.PresetData;

public class EQService extends Service {
    /**
     * Preset list read by the preset receiver and by the starting-level code; any preset applied
     * needs at least five band entries, or the get calls throw.
     */
    public PresetData presets;
    public IntentFilter profileFilter = new IntentFilter();
    public IntentFilter presetFilter = new IntentFilter();
    public IntentFilter bassFilter = new IntentFilter();
    public IntentFilter virtualizerFilter = new IntentFilter();
    /**
     * Holds the effect objects; each receiver casts its field back to the concrete effect type
     * when a broadcast arrives.
     */
    public EffectsHolder effects;
    /**
     * The receivers are kept in fields so that a later start or onDestroy can unregister the same
     * instances that were registered.
     */
    public BroadcastReceiver profileReceiver;
    public BroadcastReceiver presetReceiver;
    public BroadcastReceiver bassReceiver;
    public BroadcastReceiver reverbReceiver;

    public EQService() {
        // The preset list is built once for each service instance, not on each start.
        presets = EqualizerPresets.createSettings();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        Log.i("SERVICE", "Service started");
        // A start while the service already runs frees the earlier receivers and effects before
        // new ones replace them.
        if (effects != null) {
            unregisterReceiver(profileReceiver);
            unregisterReceiver(presetReceiver);
            unregisterReceiver(bassReceiver);
            unregisterReceiver(reverbReceiver);
            effects.equalizer.release();
            effects.bassBoost.release();
            effects.reverb.release();
            effects.virtualizer.release();
        }
        effects = new EffectsHolder(1);
        // A priority of Integer.MAX_VALUE asks for the highest control priority, and session 0
        // attaches each effect to the global output mix rather than to one player.
        effects.equalizer = new Equalizer(Integer.MAX_VALUE,0);
        effects.bassBoost = new BassBoost(Integer.MAX_VALUE,0);
        effects.reverb = new PresetReverb(Integer.MAX_VALUE,0);
        effects.virtualizer=new Virtualizer(Integer.MAX_VALUE,0);
        ((Equalizer)effects.equalizer).setEnabled(true);
        ((BassBoost)effects.bassBoost).setEnabled(true);
        ((PresetReverb)effects.reverb).setEnabled(true);
        // The filters are fields, so each start adds its action to the same filter objects again.
        profileFilter.addAction("com.dratetro.audio.enhancer.Profile_Change");
        presetFilter.addAction("com.dratetro.audio.enhancer.Preset_Change");
        bassFilter.addAction("com.dratetro.audio.enhancer.Bass_Change");
        virtualizerFilter.addAction("com.dratetro.audio.enhancer.3d_Change");

        profileReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // compIdx arrives as a string and is parsed; a missing or unparsable index makes
                // the handler return with no change.
                String componentIndex=intent.getStringExtra("compIdx");
                int componentValue=intent.getIntExtra("compVal",0);
                int band;
                try {
                    band=Integer.parseInt(componentIndex);
                } catch (NumberFormatException e) {
                    return;
                }
                Equalizer equalizer=(Equalizer)effects.equalizer;
                // The band must lie inside the equalizer's own band count, for example 0 to 4 on a
                // five-band equalizer.
                if (band < 0 || band >= equalizer.getNumberOfBands()) {
                    return;
                }
                // compVal is cast to short, so values outside the short range wrap instead of
                // being clamped.
                equalizer.setBandLevel((short)band, (short)componentValue);

            }
        };
        presetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Here presetPosition arrives as a string, while onStartCommand reads an int extra
                // with the same name.
                String presetIndex=intent.getStringExtra("presetPosition");
                int index;
                try {
                    index=Integer.parseInt(presetIndex);
                } catch (NumberFormatException e) {
                    return;
                }
                // Out-of-range positions are ignored, so preset.get(index) below cannot fail on
                // the index itself.
                if (index < 0 || index >= presets.presets.size()) {
                    return;
                }
                ((Equalizer)effects.equalizer).setBandLevel((short)0, (short)presets.presets.get(index).bands.get(0).level);
                ((Equalizer)effects.equalizer).setBandLevel((short)1, (short)presets.presets.get(index).bands.get(1).level);
                ((Equalizer)effects.equalizer).setBandLevel((short)2, (short)presets.presets.get(index).bands.get(2).level);
                ((Equalizer)effects.equalizer).setBandLevel((short)3, (short)presets.presets.get(index).bands.get(3).level);
                ((Equalizer)effects.equalizer).setBandLevel((short)4, (short)presets.presets.get(index).bands.get(4).level);

            }
        };
        bassReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing value extra gives strength 0.
                int progress=intent.getIntExtra("value",0);
                ((BassBoost)effects.bassBoost).setStrength((short) progress);

            }
        };
        // This receiver is registered for the 3d action, but it sets the reverb preset from the
        // value extra.
        reverbReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int position=intent.getIntExtra("value",0);
                ((PresetReverb)effects.reverb).setPreset(((short) position));

            }
        };
        registerLocalReceiver(profileReceiver,profileFilter);
        registerLocalReceiver(presetReceiver,presetFilter);
        registerLocalReceiver(bassReceiver,bassFilter);
        registerLocalReceiver(reverbReceiver,virtualizerFilter);
        // A sticky restart after the process was killed brings a null intent, so every level
        // then takes its default.
        if (intent == null) {
            intent = new Intent();
        }
        // Every missing extra defaults to 0.
        int initBassLevel=intent.getIntExtra("bassValue",0);
        int init3dLevel=intent.getIntExtra("value3d",0);
        int initPresetPos=intent.getIntExtra("presetPosition",0);
        // The switch in Main2Activity sends only presetPosition. With the spinner at 0, every band
        // is therefore set to 0 here. At position 2, the bands take preset 2's levels. A negative
        // or too-large position leaves the bands at the equalizer's defaults.
        if(initPresetPos==0){
            int initBand0=intent.getIntExtra("band0",0);
            int initBand1=intent.getIntExtra("band1",0);
            int initBand2=intent.getIntExtra("band2",0);
            int initBand3=intent.getIntExtra("band3",0);
            int initBand4=intent.getIntExtra("band4",0);
            ((Equalizer)effects.equalizer).setBandLevel((short)0, (short)initBand0);
            ((Equalizer)effects.equalizer).setBandLevel((short)1, (short)initBand1);
            ((Equalizer)effects.equalizer).setBandLevel((short)2, (short)initBand2);
            ((Equalizer)effects.equalizer).setBandLevel((short)3, (short)initBand3);
            ((Equalizer)effects.equalizer).setBandLevel((short)4, (short)initBand4);
        }else if(initPresetPos > 0 && initPresetPos < presets.presets.size()){
            ((Equalizer)effects.equalizer).setBandLevel((short)0, (short)presets.presets.get(initPresetPos).bands.get(0).level);
            ((Equalizer)effects.equalizer).setBandLevel((short)1, (short)presets.presets.get(initPresetPos).bands.get(1).level);
            ((Equalizer)effects.equalizer).setBandLevel((short)2, (short)presets.presets.get(initPresetPos).bands.get(2).level);
            ((Equalizer)effects.equalizer).setBandLevel((short)3, (short)presets.presets.get(initPresetPos).bands.get(3).level);
            ((Equalizer)effects.equalizer).setBandLevel((short)4, (short)presets.presets.get(initPresetPos).bands.get(4).level);
        }
        ((BassBoost)effects.bassBoost).setStrength((short) initBassLevel);
        ((PresetReverb) effects.reverb).setPreset(((short) init3dLevel));
        // The returned mode comes from Service's default, which is what produces the null-intent
        // restart handled above.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * On Android 13 and later, the RECEIVER_NOT_EXPORTED flag keeps broadcasts from other apps
     * away from these receivers; older versions register without a flag.
     */
    private void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Receivers go first, so no broadcast can reach an effect after it is released below.
        unregisterReceiver(profileReceiver);
        unregisterReceiver(presetReceiver);
        unregisterReceiver(bassReceiver);
        unregisterReceiver(reverbReceiver);
        final Equalizer eq = (Equalizer) effects.equalizer;
        final BassBoost bassBoost = (BassBoost)effects.bassBoost;
        final PresetReverb presetReverb = (PresetReverb)effects.reverb;
        final Virtualizer virtualizer = (Virtualizer) effects.virtualizer;
        if (eq != null) eq.release();
        if (bassBoost != null) bassBoost.release();
        if (presetReverb != null) presetReverb.release();
        if (virtualizer != null) virtualizer.release();
        // Nulling the fields makes any later access through the holder fail visibly instead of
        // reaching a released effect.
        effects.equalizer =  null;
        effects.bassBoost = null;
        effects.reverb = null;
        effects.virtualizer = null;
        Log.i("SERVICE", "Service destroyed");
    }
}
