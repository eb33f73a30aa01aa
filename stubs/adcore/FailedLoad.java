// Stand-in for the ad SDK's record of a failed load: the request and its details.
package adcore;

public class FailedLoad {
    public Object request;
    public String details;
}
