/*
 * An immutable wrapper that holds one Preferences reference, set at construction.
 */
package settings;

import config.Preferences;

public final class SettingsHolder {
   public final Preferences delegate;

   public SettingsHolder(Preferences delegate) {
      this.delegate = delegate;
   }
}
