/*
 * Fills a preset's band list from five levels, building each band through
 * EqualizerPresets.createBand in argument order.
 */
package app.equalizer;

import java.util.ArrayList;

import model.BandInfo;

public class PresetBandFiller {
    /**
     * Appends five bands with the levels first, b, c, d and e, in that order.
     */
    public static void fillBands(int first, ArrayList<BandInfo> list, int b, int c, int d, int e) {
        for (int level : new int[]{first, b, c, d, e}) {
            list.add(EqualizerPresets.createBand(level));
        }
    }
}
