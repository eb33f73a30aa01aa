/*
 * Holds two fixed tables of integer resource ids as plain int constants: eight for labels and
 * fourteen for icons.
 */
package app.ui;

/**
 * Arrays of resource ids.
 */

public final class ResourceIds {
    public static final int[] labelIds = {2130968628, 2130968629, 2130968659, 2130968660, 2130968662, 2130968994,
            2130968995, 2130969104};
    public static final int[] iconIds = {2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768,
            2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776};

}
