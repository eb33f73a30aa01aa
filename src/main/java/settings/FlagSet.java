/*
 * Copies three boolean flags from a Config into immutable fields at construction.
 */
package settings;

import config.Config;

public final class FlagSet {
   public final boolean enabled;
   public final boolean active;
   public final boolean locked;

   public FlagSet(Config config) {
      this.enabled = config.enabled;
      this.active = config.active;
      this.locked = config.locked;
   }
}
