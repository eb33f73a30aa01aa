/*
 * A final BaseRemote subclass whose constructor forwards code, message, domain and cause.
 */
package settings;

public final class ChildRemote extends BaseRemote {
   public ChildRemote(int code, String message, String domain, BaseRemote cause, SettingsHolder holder) {
      super(code, message, domain, cause);
   }
}
