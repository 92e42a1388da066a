/*
 * Carries what identifies a session and how to reach it: a uid, a package name, library and
 * interface version numbers, the session's binder interface, extras and the platform
 * MediaSession.Token. Every field is final and set by the constructor. uid, packageName and
 * platformToken are private and read through accessors of the same name.
 */
package session;

import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.IInterface;

public class TokenInfo {
    private final int uid;
    private final String packageName;
    private final MediaSession.Token platformToken;
    public final int libraryVersion, interfaceVersion;
    public final IInterface sessionBinder;
    public final Bundle extras;

    public TokenInfo(int uid, int libraryVersion, int interfaceVersion, String packageName, IInterface sessionBinder, Bundle extras, MediaSession.Token platformToken) {
        this.uid = uid;
        this.libraryVersion = libraryVersion;
        this.interfaceVersion = interfaceVersion;
        this.packageName = packageName;
        this.sessionBinder = sessionBinder;
        this.extras = extras;
        this.platformToken = platformToken;
    }

    public int uid() {
        return uid;
    }

    public String packageName() {
        return packageName;
    }

    public MediaSession.Token platformToken() {
        return platformToken;
    }
}
