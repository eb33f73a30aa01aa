/*
 * Builds the default equalizer state in one call: a PresetData with a ±1500 level range, five
 * labelled bands and a list of named presets, each with an icon and five numeric settings. Every
 * object is created fresh inside the call, so each call yields a separate PresetData. Presets are
 * chained: each finished preset is passed to PresetFactory.addPreset, whose returned object
 * becomes the next preset to fill, and the last one is added to the list by hand.
 */
package app.equalizer;

import com.dratetro.soundenhancer.R;

import java.util.ArrayList;

import model.BandInfo;
import model.EqualizerPreset;
import model.PresetData;

public class EqualizerPresets {
    /**
     * Returns a band carrying only a level; its label stays at BandInfo's default, unlike the
     * labelled bands createSettings builds.
     */
    public static BandInfo createBand(int gain) {
        BandInfo temp = new BandInfo();
        temp.level = gain;
        return temp;
    }

    public static PresetData createSettings() {
        PresetData equalizerSettings = new PresetData();
        equalizerSettings.selectedIndex = 0;
        equalizerSettings.selectedBand = 0;
        // Every preset number below lies inside this ±1500 range; the largest is Heavy Metal's
        // 900.
        equalizerSettings.maxLevel = 1500;
        equalizerSettings.minLevel = -1500;
        // Five bands from lowest to highest frequency; the starting levels 300, 0, 0, 0, 300 raise
        // only the two outer bands.
        ArrayList<BandInfo> bands = new ArrayList<>();
        BandInfo temp = new BandInfo();
        temp.level = 300;
        temp.label = "60Hz";
        bands.add(temp);
        BandInfo temp1 = new BandInfo();
        temp1.level = 0;
        temp1.label = "230Hz";
        bands.add(temp1);
        BandInfo temp2 = new BandInfo();
        temp2.level = 0;
        temp2.label = "910Hz";
        bands.add(temp2);
        BandInfo temp3 = new BandInfo();
        temp3.level = 0;
        temp3.label = "3.6KHz";
        bands.add(temp3);
        BandInfo temp4 = new BandInfo();
        temp4.level = 300;
        temp4.label = "14KHz";
        bands.add(temp4);
        equalizerSettings.bands = bands;

        ArrayList<EqualizerPreset> presetList = new ArrayList<>();

        EqualizerPreset customPreset = new EqualizerPreset();
        customPreset.name = "Custom";
        customPreset.iconRes = R.drawable.electronic;
        ArrayList<BandInfo> customBands = new ArrayList<>();
        // Read in call order, the five numbers passed here equal the default band levels 300, 0,
        // 0, 0, 300.
        PresetBandFiller.fillBands(300, customBands, 0, 0, 0, 300);
        customPreset.bands = customBands;

        // The finished preset goes to addPreset, and the object it returns is filled as the next
        // preset; the same hand-off repeats for every preset down to Rock.
        EqualizerPreset normalPreset = PresetFactory.addPreset(presetList, customPreset);
        normalPreset.name = "Normal";
        normalPreset.iconRes = R.drawable.rb;
        ArrayList<BandInfo> normalBands = new ArrayList<>();
        // Normal is given the same five numbers as Custom.
        PresetBandFiller.fillBands(300, normalBands, 0, 0, 0, 300);
        normalPreset.bands = normalBands;

        EqualizerPreset classicalPreset = PresetFactory.addPreset(presetList, normalPreset);
        classicalPreset.name = "Classical";
        classicalPreset.iconRes = R.drawable.classical;
        ArrayList<BandInfo> classicalBands = new ArrayList<>();
        PresetBandFiller.fillBands(500, classicalBands, 300, -200, 400, 400);
        classicalPreset.bands = classicalBands;

        EqualizerPreset dancePreset = PresetFactory.addPreset(presetList, classicalPreset);
        dancePreset.name = "Dance";
        dancePreset.iconRes = R.drawable.dance;
        ArrayList<BandInfo> danceBands = new ArrayList<>();
        PresetBandFiller.fillBands(600, danceBands, 0, 200, 400, 100);
        dancePreset.bands = danceBands;

        EqualizerPreset flatPreset = PresetFactory.addPreset(presetList, dancePreset);
        flatPreset.name = "Flat";
        flatPreset.iconRes = R.drawable.flat;
        ArrayList<BandInfo> flatBands = new ArrayList<>();
        // Flat passes zero for every number.
        PresetBandFiller.fillBands(0, flatBands, 0, 0, 0, 0);
        flatPreset.bands = flatBands;

        EqualizerPreset folkPreset = PresetFactory.addPreset(presetList, flatPreset);
        folkPreset.name = "Folk";
        folkPreset.iconRes = R.drawable.treble_boost;
        ArrayList<BandInfo> folkBands = new ArrayList<>();
        PresetBandFiller.fillBands(300, folkBands, 0, 0, 200, -100);
        folkPreset.bands = folkBands;

        EqualizerPreset heavyMetalPreset = PresetFactory.addPreset(presetList, folkPreset);
        heavyMetalPreset.name = "Heavy Metal";
        heavyMetalPreset.iconRes = R.drawable.heavy_metal;
        ArrayList<BandInfo> heavyMetalBands = new ArrayList<>();
        PresetBandFiller.fillBands(400, heavyMetalBands, 100, 900, 300, 0);
        heavyMetalPreset.bands = heavyMetalBands;

        EqualizerPreset hiphopPreset = PresetFactory.addPreset(presetList, heavyMetalPreset);
        hiphopPreset.name = "Hip Hop";
        hiphopPreset.iconRes = R.drawable.hiphop;
        ArrayList<BandInfo> hiphopBands = new ArrayList<>();
        PresetBandFiller.fillBands(500, hiphopBands, 300, 0, 100, 300);
        hiphopPreset.bands = hiphopBands;

        EqualizerPreset jazzPreset = PresetFactory.addPreset(presetList, hiphopPreset);
        jazzPreset.name = "Jazz";
        jazzPreset.iconRes = R.drawable.jazz;
        ArrayList<BandInfo> jazzBands = new ArrayList<>();
        PresetBandFiller.fillBands(400, jazzBands, 200, -200, 200, 500);
        jazzPreset.bands = jazzBands;

        EqualizerPreset popPreset = PresetFactory.addPreset(presetList, jazzPreset);
        popPreset.name = "Pop";
        popPreset.iconRes = R.drawable.pop;
        ArrayList<BandInfo> popBands = new ArrayList<>();
        // Pop is the one preset whose first number is negative.
        PresetBandFiller.fillBands(-100, popBands, 200, 500, 100, -200);
        popPreset.bands = popBands;

        EqualizerPreset rockPreset = PresetFactory.addPreset(presetList, popPreset);
        rockPreset.name = "Rock";
        rockPreset.iconRes = R.drawable.rock;
        ArrayList<BandInfo> rockBands = new ArrayList<>();
        PresetBandFiller.fillBands(500, rockBands, 300, -100, 300, 500);
        rockPreset.bands = rockBands;
        // Rock is the only preset never passed to addPreset, and nothing else here puts it in
        // presetList, so this line is what adds it.
        presetList.add(rockPreset);
        equalizerSettings.presets = presetList;

        return equalizerSettings ;
    }
}
