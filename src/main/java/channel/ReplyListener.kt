/*
 * Receives the reply that the Dart side sends to a new-instance call.
 */
package channel

interface ReplyListener {
    fun handleNewInstanceReply(reply: Any?)
}
