// Stand-in for the ad SDK's ad request listener.
package adcore;

public interface RequestListener {
}
