/*
 * Carries out a transaction for the given client and task source.
 */
package remote;

public interface RemoteInvoker {
    void transact(Object client, Object taskSource);
}
