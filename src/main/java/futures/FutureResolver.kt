/*
 * Takes a Completer and returns the object handed out as the future.
 */
package futures

interface FutureResolver {
    fun toListenableFuture(completer: Completer): Any
}
