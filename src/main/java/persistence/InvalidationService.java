package persistence;

import android.os.RemoteException;

import invalidation.MultiInstanceClient;

/**
 * The service that passes table invalidations between the instances of one database.
 */
public interface InvalidationService {
    /** Registers the callback for the named database; returns its client id, 0 when it failed. */
    int registerCallback(MultiInstanceClient.InvalidationCallback callback, String name) throws RemoteException;

    /** Sends the changed tables to every other client of the same database. */
    void broadcastInvalidation(int clientId, String[] tables) throws RemoteException;
}
