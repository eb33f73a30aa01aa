// Stand-in for core's permission request-code holder.
package permissions;

public class RequestCodes {
    public static int current;
}
