package coroutines

import concurrent.CompletionBridge

// Kind 1 hands the end of a task, with its cause if it failed, to a CompletionBridge.
class CompletionCallback(val kind: Int, val target: Any?) {
    /**
     * Casts target, so it must be a CompletionBridge whatever kind is.
     */
    operator fun invoke(cause: Throwable?) = (target as CompletionBridge).complete(cause)
}
