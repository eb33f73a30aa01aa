// Stand-in for the ad SDK's configuration flags.
package config;

public class Config {
    public boolean enabled;
    public boolean active;
    public boolean locked;
}
