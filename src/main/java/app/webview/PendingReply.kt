package app.webview

// A call to the Dart side that waits for its reply.
class PendingReply(val callback: (Result<Unit>) -> Unit)
