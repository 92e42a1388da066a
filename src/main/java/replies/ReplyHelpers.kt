package replies

import app.webview.WebViewError

object ReplyHelpers {
    /**
     * Wraps the code, message and details in a WebViewError and fails callback.
     */
    fun failWithError(code: String, message: String, details: Any?, type: String, callback: (Result<Unit>) -> Unit) =
        failWith(WebViewError(code, message, details), type, callback)

    // type names the pigeon class whose call failed.
    fun failWith(error: WebViewError, type: String, callback: (Result<Unit>) -> Unit) = callback(Result.failure(error))
}
