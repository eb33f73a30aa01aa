/*
 * Plain mutable record; bands stays null until a caller assigns a list.
 */
package model;

import java.util.ArrayList;

/**
 * A named preset with its spinner icon (a drawable id) and one level per band.
 */
public class EqualizerPreset {
    public String name;
    public int iconRes;
    public ArrayList<BandInfo> bands;
}
