package app.webview

// An error that crosses the channel as its code, message and details.
class WebViewError(val code: String, val errorMessage: String?, val details: Any?) : Throwable(errorMessage)
