package transport

// Handed in by the Dart side: answers one message.
interface ReplySender {
    /**
     * Any element of reply may be null.
     */
    fun send(reply: List<Any?>)
}
