/*
 * Routes callbacks from unrelated subsystems through one object: player listeners and load
 * statistics, subtitle sample queues, caption parsing, media session controller state, codec
 * matching, channel replies and instance registration. Each body casts the single payload to the
 * type it needs, so a caller must pair a kind with a payload of the matching type or the cast
 * throws ClassCastException. Methods such as apply, accept, updateState and handleNewInstanceReply
 * switch on kind, and the secondary constructors fix the kind from their argument shape, keeping
 * just one argument as payload. Channel replies use a one-null list for success or a code, message
 * and details list for errors.
 */
package app.webview

import analytics.EventSource
import analytics.LoadStats
import android.app.PendingIntent
import android.media.session.MediaController
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import android.view.Surface
import android.view.View
import android.webkit.WebStorage
import builders.MapBuilder
import captions.CaptionUtil
import channel.MessageReceiver
import channel.ReplyListener
import codec.CodecDetails
import codec.CodecScorer
import codec.CodecUtil
import collect.ListBuilder
import concurrent.CompletionBridge
import coroutines.CompletionCallback
import coroutines.DeferredTask
import coroutines.Task
import extractor.PayloadConsumer
import futures.Completer
import futures.FutureResolver
import java.io.IOException
import loading.LoadInfo
import media.MediaInfo
import media.PlayerListener
import media.TrackFormat
import playback.CounterDelta
import playback.PlayerState
import readers.CaptionSource
import replies.ReplyHelpers
import results.ResultValue
import session.ActionButton
import session.CallerInfo
import session.ConnectionResult
import session.ControllerImpl
import session.ControllerOperation
import session.ImplTask
import session.MediaControl
import session.PositionSnapshot
import session.ResultInfo
import session.SessionDispatcher
import session.SessionHolder
import session.SessionOperation
import session.SnapshotUtil
import session.TokenInfo
import source.LoadEvent
import subtitle.EncodedSample
import subtitle.SampleQueue
import subtitle.TimedCueList
import text.CueSet
import transport.ReplySender
import util.ByteReader
import util.Checks
import util.ListenerEvent
import util.Logs
import util.ValueConsumer
import views.ViewPredicate

// One class serving many callback interfaces; `kind` selects which body runs.
class MultiCallback(
    val kind: Int,
    val payload: Any?,
) : MessageReceiver,
    ReplyListener,
    ViewPredicate,
    ValueConsumer,
    ListenerEvent,
    PayloadConsumer,
    ImplTask,
    SessionOperation,
    ControllerOperation,
    CodecScorer,
    FutureResolver {

    /**
     * The kind parameter is not used: kind is always 21, so updateState takes the sessionActivity
     * branch with this intent as payload.
     */
    constructor(kind: Int, intent: PendingIntent?) : this(21, intent as Any?)

    /**
     * Kind 14 makes apply add the delta's count and amount to a LoadStats target; the source is
     * not stored.
     */
    constructor(source: EventSource?, delta: CounterDelta?) : this(14, delta)

    /**
     * Kind 15 keeps only value; source and timestamp are dropped.
     */
    constructor(source: EventSource?, value: Any?, timestamp: Long) : this(15, value)

    /**
     * Kind 16 keeps only the event, whose dataType apply's last branch copies onto the target;
     * info, error and wasCanceled are dropped.
     */
    constructor(
        source: EventSource?,
        info: LoadInfo?,
        event: LoadEvent?,
        error: IOException?,
        wasCanceled: Boolean,
    ) : this(16, event)

    /**
     * The target is a PlayerListener for kinds 10 to 12 and a LoadStats for every other kind.
     */
    override fun apply(target: Any?) {
        when (kind) {
            10 -> (target as PlayerListener).onCues(payload as CueSet?)
            // The listener gets info.currentValue, not the PlayerState itself.
            11 -> (target as PlayerListener).onStateChanged((payload as PlayerState).info.currentValue)
            12 -> (target as PlayerListener).onMediaInfoChanged(payload as MediaInfo?)
            14 -> (target as LoadStats).run {
                val e = payload as CounterDelta
                // Totals accumulate: stats at count 3 and amount 100 plus a delta of 1 and 40
                // become 4 and 140, and applying the same delta twice counts it twice.
                count += e.count; amount += e.amount
            }
            15 -> target as LoadStats
            else -> (target as LoadStats).dataType = (payload as LoadEvent).dataType
        }
    }

    /**
     * Kind 7 encodes a cue list into a SampleQueue, kind 8 collects cue lists, and any other kind
     * sets the payload Surface on a MediaControl target.
     */
    override fun accept(target: Any?) {
        when (kind) {
            7 -> (target as TimedCueList).run {
                val queue = payload as SampleQueue
                // The data carries the duration and cues, while startTimeUs travels beside it as
                // the sample time.
                val data = CueSerializer.serialize(durationUs, cues)
                val sample = EncodedSample(startTimeUs, data)
                // The sample is kept in samples before the output decision, so it is retained even
                // when it is not output now.
                queue.samples.add(sample)
                // -9_223_372_036_854_775_807L marks an unset start time
                if (queue.outputStartTimeUs == -9_223_372_036_854_775_807L || endTimeUs >= queue.outputStartTimeUs) {
                    queue.output(sample)
                }
            }
            // Appends each TimedCueList to the builder in the order they arrive.
            8 -> (target as TimedCueList).run {
                (payload as ListBuilder).add(this)
            }
            else -> (target as MediaControl).setSurface(payload as Surface?)
        }
    }

    /**
     * Kind 18 parses the data with consumeSei and every other kind with consumeCcData; both write
     * into the CaptionSource outputs.
     */
    override fun dispatchEvent(timeUs: Long, data: ByteReader) {
        when (kind) {
            18 -> CaptionUtil.consumeSei(timeUs, data, (payload as CaptionSource).outputs)
            else -> CaptionUtil.consumeCcData(timeUs, data, (payload as CaptionSource).outputs)
        }
    }

    /**
     * The caller is ignored; the control goes to the payload's accept, whose last branch is the
     * one that takes a MediaControl target.
     */
    override fun forward(control: MediaControl, caller: CallerInfo) {
        (payload as ValueConsumer).accept(control)
    }

    /**
     * Returns at the first class the view is an instance of; an empty array or a null view yields
     * false, since isInstance(null) is false.
     */
    override fun matchesAnyClass(view: View?): Boolean {
        for (clazz in payload as Array<Class<*>>) {
            if (clazz.isInstance(view)) {
                return true
            }
        }
        return false
    }

    override fun updateState(state: ControllerImpl) {
        when (kind) {
            20 -> state.run {
                // Leaves state untouched when disconnected or while any request is pending.
                if (!isConnected() || !pendingRequests.isEmpty()) return
                val current = playerInfo.positionSnapshot
                val target = payload as PositionSnapshot
                // Only a strictly newer snapshot that SnapshotUtil.matches accepts replaces the
                // current one: current 100 and target 100 stays, target 150 replaces.
                if (current.timestamp < target.timestamp && SnapshotUtil.matches(target, current)) {
                    playerInfo = playerInfo.withPositionSnapshot(target)
                }
            }
            21 -> state.run {
                // Comparing before assigning means an equal intent causes no assignment and no
                // thread check.
                if (isConnected() && sessionActivity != (payload as PendingIntent?)) {
                    sessionActivity = payload
                    // The check runs after the assignment, so the field is already updated if it
                    // fails.
                    Checks.checkState(Looper.myLooper() == controller.applicationHandler.getLooper())
                }
            }
            22 -> state.run {
                if (!isConnected()) return
                // The old value is captured before rebuilding so the listener fires only when
                // the media metadata really changed.
                val oldMediaMetadata = mediaMetadata
                sessionExtras = payload as Bundle?
                mediaMetadata = ControllerImpl.buildMediaMetadata(
                    mediaButtonPreferences,
                    commandButtons,
                    sessionCommands,
                    availablePlayerCommands,
                    sessionExtras,
                )
                // Playlist metadata is built from the media metadata just rebuilt, so the two
                // builds must stay in this order.
                playlistMetadata = ControllerImpl.buildPlaylistMetadata(
                    mediaMetadata,
                    commandButtons,
                    sessionExtras,
                    sessionCommands,
                    availablePlayerCommands,
                )
                val mediaMetadataChanged = !mediaMetadata.equals(oldMediaMetadata)
                Checks.checkState(Looper.myLooper() == controller.applicationHandler.getLooper())
                // The listener is notified only after the looper check passes.
                if (mediaMetadataChanged) controller.listener.notifyMediaMetadataChanged()
            }
            else -> state.run {
                // Applies a connection result to the controller state and finishes by calling
                // onConnected.
                val args = payload as ConnectionResult
                // A non-null sessionBinder means a result was already applied; a second one
                // releases the controller rather than overwriting the state.
                if (sessionBinder != null) {
                    Logs.warn("MCImplBase", "Cannot be notified about the connection result many times. Probably a bug or malicious app.")
                    controller.release()
                    return
                }
                sessionBinder = args.sessionBinder
                sessionActivity = args.sessionActivity
                sessionCommands = args.sessionCommands
                playerCommandsFromSession = args.playerCommandsFromSession
                playerCommandsFromPlayer = args.playerCommandsFromPlayer
                // Available commands combine the session's and the player's sets, so both fields
                // must be assigned first.
                availablePlayerCommands = ControllerImpl.combineCommands(playerCommandsFromSession, playerCommandsFromPlayer)
                commandButtons = args.commandButtons
                mediaButtonPreferences = args.mediaButtonPreferences
                // The builds read args.sessionExtras because the sessionExtras field is assigned
                // only near the end.
                mediaMetadata = ControllerImpl.buildMediaMetadata(
                    mediaButtonPreferences,
                    commandButtons,
                    sessionCommands,
                    availablePlayerCommands,
                    args.sessionExtras,
                )
                playlistMetadata = ControllerImpl.buildPlaylistMetadata(
                    mediaMetadata,
                    commandButtons,
                    args.sessionExtras,
                    sessionCommands,
                    availablePlayerCommands,
                )
                val sessionCommandsBuilder = MapBuilder(4)
                // Only buttons whose command is non-null and has code 0 are added, keyed by the
                // command's action.
                for (i in 0 until args.availableButtons.length) {
                    val commandButton = args.availableButtons[i] as ActionButton
                    val sessionCommand = commandButton.command
                    if (sessionCommand != null && sessionCommand.code == 0) {
                        sessionCommandsBuilder.put(sessionCommand.action, commandButton)
                    }
                }
                sessionCommandsBuilder.build()
                playerInfo = args.playerInfo
                // The token from the result wins; otherwise token.impl supplies one, and if both
                // are null no MediaController is created.
                var sessionToken = args.platformToken
                if (sessionToken == null) {
                    sessionToken = token.impl.platformToken()
                }
                if (sessionToken != null) {
                    mediaController = MediaController(context, sessionToken)
                }
                try {
                    // linkToDeath throws RemoteException when the remote process has already died;
                    // the controller is then released before connectedToken and sessionExtras are
                    // set and before onConnected.
                    args.sessionBinder.asBinder().linkToDeath(deathRecipient, 0)
                } catch (e: RemoteException) {
                    controller.release()
                    return
                }
                connectedToken = TokenInfo(
                    token.impl.uid(),
                    args.libraryVersion,
                    args.interfaceVersion,
                    token.impl.packageName(),
                    args.sessionBinder,
                    args.tokenExtras,
                    sessionToken,
                )
                sessionExtras = args.sessionExtras
                // onConnected runs only after every field above has been set.
                controller.onConnected()
            }
        }
    }

    /**
     * Scores 1 when the codec's mime type equals the format's sample mime type or its alternative
     * and the codec both supports the format (with false passed) and supports adaptation;
     * otherwise 0.
     */
    override fun matchesRequest(candidate: Any?): Int {
        val codecInfo = candidate as CodecDetails
        val format = payload as TrackFormat
        val res = (
            codecInfo.mimeType.equals(format.sampleMimeType) ||
                codecInfo.mimeType.equals(CodecUtil.alternativeMimeType(format))
            ) &&
            codecInfo.isFormatSupported(format, false) &&
            codecInfo.supportsAdaptation(format)
        return if (res) 1 else 0
    }

    override fun handleNewInstanceReply(reply: Any?) {
        // The four branches differ only in the class name used in the channel text and the tag
        // passed to ReplyHelpers.
        when (kind) {
            1 -> {
                val result: List<Any?>? =
                    if (reply is List<*>) {
                        reply
                    } else {
                        null
                    }
                // The callback comes from the PendingReply payload and is used for both failure
                // paths.
                val callback = (payload as PendingReply).callback
                if (result == null) {
                    ReplyHelpers.failWithError(
                        "channel-error",
                        "Unable to establish connection on channel: " +
                            "'dev.flutter.pigeon." +
                            "webview_flutter_android." +
                            "WebView.pigeon_newInstance'.",
                        "",
                        "WebView",
                        callback,
                    )
                } else if (result.size > 1) {
                    // Reached only for lists longer than one, read as code, message and details; a
                    // list of zero or one element counts as success and nothing is called.
                    val error = result[0] as String
                    val errorMessage = result[1] as String
                    val errorDetails = result[2] as String?
                    ReplyHelpers.failWith(WebViewError(error, errorMessage, errorDetails), "WebView", callback)
                }
            }
            2 -> {
                val result: List<Any?>? =
                    if (reply is List<*>) {
                        reply
                    } else {
                        null
                    }
                val callback = (payload as PendingReply).callback
                if (result == null) {
                    ReplyHelpers.failWithError(
                        "channel-error",
                        "Unable to establish connection on channel: " +
                            "'dev.flutter.pigeon." +
                            "webview_flutter_android." +
                            "WebViewClient.pigeon_newInstance'.",
                        "",
                        "WebViewClient",
                        callback,
                    )
                } else if (result.size > 1) {
                    val error = result[0] as String
                    val errorMessage = result[1] as String
                    val errorDetails = result[2] as String?
                    ReplyHelpers.failWith(WebViewError(error, errorMessage, errorDetails), "WebViewClient", callback)
                }
            }
            4 -> {
                val result: List<Any?>? =
                    if (reply is List<*>) {
                        reply
                    } else {
                        null
                    }
                val callback = (payload as PendingReply).callback
                if (result == null) {
                    ReplyHelpers.failWithError(
                        "channel-error",
                        "Unable to establish connection on channel: " +
                            "'dev.flutter.pigeon." +
                            "webview_flutter_android." +
                            "WebViewPoint.pigeon_newInstance'.",
                        "",
                        "WebViewPoint",
                        callback,
                    )
                } else if (result.size > 1) {
                    val error = result[0] as String
                    val errorMessage = result[1] as String
                    val errorDetails = result[2] as String?
                    ReplyHelpers.failWith(WebViewError(error, errorMessage, errorDetails), "WebViewPoint", callback)
                }
            }
            else -> {
                val result: List<Any?>? =
                    if (reply is List<*>) {
                        reply
                    } else {
                        null
                    }
                val callback = (payload as PendingReply).callback
                if (result == null) {
                    ReplyHelpers.failWithError(
                        "channel-error",
                        "Unable to establish connection on channel: " +
                            "'dev.flutter.pigeon." +
                            "webview_flutter_android." +
                            "X509Certificate.pigeon_newInstance'.",
                        "",
                        "X509Certificate",
                        callback,
                    )
                } else if (result.size > 1) {
                    val error = result[0] as String
                    val errorMessage = result[1] as String
                    val errorDetails = result[2] as String?
                    ReplyHelpers.failWith(WebViewError(error, errorMessage, errorDetails), "X509Certificate", callback)
                }
            }
        }
    }

    /**
     * Wraps the completer and task in a CompletionBridge and registers it for the task's
     * completion, with true passed to onCompletion; the returned value is a fixed string, not the
     * task's result.
     */
    override fun toListenableFuture(completer: Completer): Any {
        val deferred: Task = payload as DeferredTask
        val holderFuture = CompletionBridge(1, completer, deferred)
        deferred.onCompletion(true, CompletionCallback(1, holderFuture))
        return "Deferred.asListenableFuture"
    }

    override fun handleResult(holder: SessionHolder, caller: CallerInfo, sequence: Int): ResultValue {
        // A released holder gets neither the forwarded operation nor a result; NONE is returned
        // either way.
        if (!holder.isReleased()) {
            (payload as ControllerOperation).forward(holder.control, caller)
            // The result is sent only after the forward returns and reuses the caller's sequence,
            // with ResultInfo(0).
            SessionDispatcher.sendResult(holder, caller, sequence, ResultInfo(0))
        }
        return ResultValue.NONE
    }

    override fun handlePigeonCall(message: Any?, reply: ReplySender) {
        when (kind) {
            0 -> {
                // Kind 0 registers the process-wide WebStorage instance under the given id; other
                // kinds register a new ClientProxy.
                val api = payload as WebStorageApi
                val pigeonVar_list = message as List<Any?>
                val instanceIdArg = pigeonVar_list[0] as Long
                val wrapped: List<Any?> =
                    try {
                        // Any exception thrown while registering is turned into an error list,
                        // just like the other handlers.
                        api.registrar.instanceManager.addInstance(instanceIdArg, WebStorage.getInstance())
                        listOf(null)
                    } catch (exception: Throwable) {
                        if (exception is WebViewError) {
                            listOf(exception.code, exception.errorMessage, exception.details)
                        } else {
                            listOf(
                                exception.javaClass.simpleName,
                                exception.toString(),
                                "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception),
                            )
                        }
                    }
                reply.send(wrapped)
            }
            else -> {
                val api = payload as ClientProxyApi
                val pigeonVar_list = message as List<Any?>
                val instanceIdArg = pigeonVar_list[0] as Long
                val wrapped: List<Any?> =
                    try {
                        // Each call creates a fresh ClientProxy holding this api, even if another
                        // is already registered.
                        api.registrar.instanceManager.addInstance(instanceIdArg, ClientProxy(api))
                        listOf(null)
                    } catch (exception: Throwable) {
                        if (exception is WebViewError) {
                            listOf(exception.code, exception.errorMessage, exception.details)
                        } else {
                            listOf(
                                exception.javaClass.simpleName,
                                exception.toString(),
                                "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception),
                            )
                        }
                    }
                reply.send(wrapped)
            }
        }
    }
}
