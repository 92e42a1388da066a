/*
 * One shared single-thread executor, so submitted tasks run one at a time in order.
 */
package adutil;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class BackgroundExecutors {
    public static final Executor worker = Executors.newSingleThreadExecutor();
}
