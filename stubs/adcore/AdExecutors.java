// Stand-in for the ad SDK's executors: a default one that runs tasks in place, and a component's own.
package adcore;

public interface AdExecutors {
    ListeningExecutor defaultExecutor = Runnable::run;

    ListeningExecutor d();
}
