// Stand-in for the ad SDK's error reporter: logs the report instead of sending it.
package diagnostics;

public final class ErrorReporter {
    public static void report(int code, Throwable error, String where) {
        Logger.error(where + ": error " + code, error);
    }
}
