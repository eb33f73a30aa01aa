/*
 * Plain mutable holder with no logic; every field starts as null or zero until the loading code
 * fills it.
 */
package model;

import java.util.ArrayList;

/**
 * The default bands, the preset table and the level range shared by the screens and EQService.
 */
public class PresetData {
    public ArrayList<BandInfo> bands;
    public ArrayList<EqualizerPreset> presets;
    public int minLevel;
    public int maxLevel;
    public int selectedIndex;
    public int selectedBand;
    public int bassStrength;
    public int trebleStrength;
}
