package invalidation;

import android.os.RemoteException;
import android.util.Log;

import java.util.Set;
import java.util.concurrent.Executor;

import app.core.BackgroundTask;
import persistence.InvalidationService;

/**
 * Links one database instance to the invalidation service shared by all instances of the same
 * database file: local changes are broadcast through the service, and changes made by other
 * instances come back through {@link #callback} and reach the local observers of
 * {@link #tracker}, except the RemoteObserver that sent them.
 */
public final class MultiInstanceClient {
    public final String name;
    public final TableTracker tracker;
    public final Executor executor;
    public int clientId;
    public TableTracker.Observer observer;
    public InvalidationService service;
    public final InvalidationCallback callback = new InvalidationCallback(this);

    /** Receives the tables another instance changed. */
    public static final class InvalidationCallback {
        /** Client id of a callback that is not registered. */
        public static final int INVALID_ID = 0;
        public final MultiInstanceClient client;

        public InvalidationCallback(MultiInstanceClient client) {
            this.client = client;
        }

        public void onInvalidation(String[] tables) {
            client.executor.execute(new BackgroundTask(16, client, tables));
        }
    }

    /** Local observer of every table; sends local changes to the other instances. */
    public final class RemoteObserver extends TableTracker.Observer {
        public RemoteObserver(String[] tables) {
            super(tables);
        }

        @Override
        public void onInvalidated(Set<String> tables) {
            InvalidationService current = service;
            if (current == null) {
                return;
            }
            try {
                current.broadcastInvalidation(clientId, tables.toArray(new String[0]));
            } catch (RemoteException e) {
                Log.w("ROOM", "Cannot broadcast invalidation", e);
            }
        }
    }

    public MultiInstanceClient(String name, TableTracker tracker, Executor executor) {
        this.name = name;
        this.tracker = tracker;
        this.executor = executor;
        this.observer = new RemoteObserver(tracker.tableNames);
    }
}
