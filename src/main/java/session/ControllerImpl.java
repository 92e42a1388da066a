/*
 * Holds one controller's link to a session and the state the session last reported, and offers
 * static helpers that derive what the controller may show. combineCommands intersects the
 * session's and the player's command sets. buildMediaMetadata copies the extras and adds the
 * available buttons under "buttons". buildPlaylistMetadata lists the other available buttons, and
 * it needs a map that buildMediaMetadata filled, because it reads that "buttons" entry.
 */
package session;

import android.app.PendingIntent;
import android.content.Context;
import android.media.session.MediaController;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// A media controller's connection to its session, and the state that the session sends it.
public class ControllerImpl {
    public final Context context;
    public final SessionToken token;
    public final SessionController controller;
    public final List<Object> pendingRequests = new ArrayList<>();
    public final IBinder.DeathRecipient deathRecipient;
    public PlayerInfo playerInfo;
    public PendingIntent sessionActivity;
    public Bundle sessionExtras;
    public Set<String> sessionCommands = Set.of();
    /**
     * All three start as empty immutable sets, so a read before the session reports yields no
     * commands rather than null.
     */
    public Set<Integer> playerCommandsFromSession = Set.of(), playerCommandsFromPlayer = Set.of(), availablePlayerCommands = Set.of();
    public List<ActionButton> commandButtons = List.of(), mediaButtonPreferences = List.of(), playlistMetadata;
    public Map<String, Object> mediaMetadata;
    public IInterface sessionBinder;
    public MediaController mediaController;
    public TokenInfo connectedToken;

    public ControllerImpl(Context context, SessionToken token, SessionController controller) {
        this.context = context;
        this.token = token;
        this.controller = controller;
        // When the session's binder dies, binderDied calls controller.release, which sets its
        // released flag.
        deathRecipient = controller::release;
    }

    public boolean isConnected() {
        // The controller counts as connected only once a token has been stored in connectedToken.
        return connectedToken != null;
    }

    // The player commands that both the session and its player allow.
    public static Set<Integer> combineCommands(Set<Integer> fromSession, Set<Integer> fromPlayer) {
        // Copying first leaves both arguments unchanged; e.g. {1,2,3} with {2,3,4} gives {2,3},
        // and an empty side gives an empty set.
        Set<Integer> commands = new HashSet<>(fromSession);
        commands.retainAll(fromPlayer);
        return commands;
    }

    // The session's extras, and under "buttons" the buttons it prefers (its command buttons
    // when it prefers none) that are available.
    public static Map<String, Object> buildMediaMetadata(List<ActionButton> preferences, List<ActionButton> buttons, Set<String> sessionCommands, Set<Integer> playerCommands, Bundle extras) {
        Map<String, Object> metadata = new HashMap<>();
        if (extras != null) {
            for (String key : extras.keySet()) {
                metadata.put(key, extras.get(key));
            }
        }
        // This is written after the extras, so an extras key "buttons" is replaced; e.g. with no
        // preferences and buttons [A, B], of which only A is available, "buttons" holds [A].
        metadata.put("buttons", available(preferences.isEmpty() ? buttons : preferences, sessionCommands, playerCommands));
        return metadata;
    }

    // The available command buttons that the media metadata does not show already.
    public static List<ActionButton> buildPlaylistMetadata(Map<String, Object> mediaMetadata, List<ActionButton> buttons, Bundle extras, Set<String> sessionCommands, Set<Integer> playerCommands) {
        List<ActionButton> layout = available(buttons, sessionCommands, playerCommands);
        // Drops every button already listed under "buttons"; e.g. available [A, B, C] minus [B]
        // leaves [A, C].
        layout.removeAll((List) mediaMetadata.get("buttons"));
        return layout;
    }

    private static List<ActionButton> available(List<ActionButton> buttons, Set<String> sessionCommands, Set<Integer> playerCommands) {
        List<ActionButton> available = new ArrayList<>();
        for (ActionButton button : buttons) {
            SessionCommand command = button.command;
            // Code 0 is checked by its action against the session commands, and any other code
            // against the player commands; a button with no command is never kept.
            if (command != null && (command.code == 0 ? sessionCommands.contains(command.action) : playerCommands.contains(command.code))) {
                available.add(button);
            }
        }
        return available;
    }
}
