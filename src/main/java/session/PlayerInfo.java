/*
 * Holds one position snapshot; withPositionSnapshot returns a new PlayerInfo with the given
 * snapshot and leaves this one unchanged.
 */
package session;

public class PlayerInfo {
    public final PositionSnapshot positionSnapshot;

    public PlayerInfo(PositionSnapshot positionSnapshot) {
        this.positionSnapshot = positionSnapshot;
    }

    public PlayerInfo withPositionSnapshot(PositionSnapshot positionSnapshot) {
        return new PlayerInfo(positionSnapshot);
    }
}
