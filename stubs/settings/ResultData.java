// Stand-in for the ad SDK's result value handed to a ResultCallback.
package settings;

public class ResultData {
}
