/*
 * Lets presets be built one after another: each finished preset is stored and a fresh empty one is
 * handed back for the next.
 */
package app.equalizer;

import java.util.ArrayList;

import model.EqualizerPreset;

public class PresetFactory {
    /**
     * Adds the finished preset to the list and returns a new empty one to fill next.
     */
    public static EqualizerPreset addPreset(ArrayList<EqualizerPreset> list, EqualizerPreset built) {
        list.add(built);
        return new EqualizerPreset();
    }
}
