/*
 * Bundles the session's binder and activity, the commands it allows, its buttons, extras, player
 * info, platform token and the library and interface versions.
 */
package session;

import android.app.PendingIntent;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.IInterface;

import java.util.List;
import java.util.Set;

// What a session answers a controller that connects.
public class ConnectionResult {
    public IInterface sessionBinder;
    public PendingIntent sessionActivity;
    public Set<String> sessionCommands;
    /**
     * Player commands come from two sides, the session and the player, and are kept apart.
     */
    public Set<Integer> playerCommandsFromSession, playerCommandsFromPlayer;
    public List<ActionButton> commandButtons, mediaButtonPreferences;
    /**
     * A FixedList, so the buttons cannot change after the result is built.
     */
    public collect.FixedList availableButtons;
    public Bundle sessionExtras, tokenExtras;
    public PlayerInfo playerInfo;
    public MediaSession.Token platformToken;
    public int libraryVersion, interfaceVersion;
}
