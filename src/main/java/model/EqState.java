/*
 * Plain mutable record read and written by Gson; bandLevels starts as five zeros, one per band.
 */
package model;

/**
 * The equalizer screens' state, saved as JSON under the "equalizer" key.
 */
public class EqState {
    public int presetPosition;
    public short bassPercent;
    public short threeDPercent;
    public int bassValue;
    public int threeDValue;
    public boolean enabled;
    public int[] bandLevels = new int[5];
}
