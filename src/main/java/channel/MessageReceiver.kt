/*
 * Takes a pigeon call's decoded message and answers it through the reply sender.
 */
package channel

import transport.ReplySender

interface MessageReceiver {
    fun handlePigeonCall(message: Any?, reply: ReplySender)
}
