/*
 * Lets a caller register a handler that runs when the task ends.
 */
package coroutines

interface Task {
    fun onCompletion(onCancelling: Boolean, handler: CompletionCallback)
}
