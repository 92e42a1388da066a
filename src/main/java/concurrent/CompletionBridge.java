/*
 * complete receives the task's end cause and must run only after the task has finished, because
 * only on a null cause does it read the task's value.
 */
package concurrent;

import java.util.concurrent.CancellationException;

import coroutines.DeferredTask;
import coroutines.Task;
import futures.Completer;

// Passes a deferred task's result, failure or cancellation to a future's completer.
public class CompletionBridge {
    private final Completer completer;
    private final Task deferred;

    public CompletionBridge(int kind, Completer completer, Task deferred) {
        this.completer = completer;
        this.deferred = deferred;
    }

    public void complete(Throwable cause) {
        if (cause == null) {
            // Task has no value getter, so the task here must be a DeferredTask, or the cast
            // throws.
            completer.set(((DeferredTask) deferred).getValue());
        } else if (cause instanceof CancellationException) {
            completer.setCancelled();
        } else {
            completer.setException(cause);
        }
    }
}
