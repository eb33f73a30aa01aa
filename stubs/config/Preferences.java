// Stand-in for the ad SDK's preferences object.
package config;

public class Preferences {
}
