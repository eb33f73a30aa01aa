/*
 * Plain mutable record for one band; callers set its fields directly.
 */
package model;

/**
 * One equalizer band: its level in millibels and its frequency label.
 */
public class BandInfo {
    public int level;
    public String label;
}
