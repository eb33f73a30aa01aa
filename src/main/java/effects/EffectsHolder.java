/*
 * Groups the four effect references that the service creates and releases, so its tests can read
 * them from one object.
 */
package effects;

import android.media.audiofx.AudioEffect;

/**
 * Holds the service's four audio effects.
 */
public class EffectsHolder {
    public AudioEffect equalizer;
    public AudioEffect bassBoost;
    public AudioEffect reverb;
    public AudioEffect virtualizer;

    public EffectsHolder(int count) {
    }
}
