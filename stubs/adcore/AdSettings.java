// Stand-in for the ad SDK's settings: the one instance holding its flags.
package adcore;

public final class AdSettings {
    public static final AdSettings instance = new AdSettings();

    public final Flags flags = new Flags();
}
