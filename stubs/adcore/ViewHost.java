// Stand-in for the ad SDK's web view host (its client), as reached from the web view.
package adcore;

public interface ViewHost {
    void m();
}
