// Stand-in for the ad SDK's error value: a code, message and domain, with an optional cause.
package settings;

public class BaseRemote {
    public final int code;
    public final String message;
    public final String domain;
    public final BaseRemote cause;

    public BaseRemote(int code, String message, String domain, BaseRemote cause) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }
}
