// Stand-in for the ad SDK's listening executor.
package adcore;

import java.util.concurrent.Executor;

public interface ListeningExecutor extends Executor {
}
