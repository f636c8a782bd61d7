package invalidation;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the observers of a database's tables and tells each one when tables it watches were
 * changed. Each table has an id (its index in tableNames); tableCounter counts the observers per
 * table.
 */
public class TableTracker {
    public final RoomDatabase database;
    public final String[] tableNames;
    public final Map<String, Integer> tableIdLookup = new HashMap<>();
    public final ObserverMap observerMap = new ObserverMap();
    public final TableCounter tableCounter;

    /** Watches a set of tables; onInvalidated gets the names of the changed ones. */
    public abstract static class Observer {
        public final String[] tables;

        protected Observer(String... tables) {
            this.tables = Arrays.copyOf(tables, tables.length);
        }

        public abstract void onInvalidated(Set<String> tables);
    }

    /** An observer with the ids and names of the tables it watches. */
    public static final class ObserverWrapper {
        public final Observer observer;
        public final int[] tableIds;
        public final String[] tableNames;

        public ObserverWrapper(Observer observer, int[] tableIds, String[] tableNames) {
            this.observer = observer;
            this.tableIds = tableIds;
            this.tableNames = tableNames;
        }

        /** Calls the observer with those of the given tables it watches (case-insensitive). */
        public void notifyByTableNames(String[] tables) {
            Set<String> invalidated = new HashSet<>();
            for (String table : tables) {
                for (String own : tableNames) {
                    if (own.equalsIgnoreCase(table)) {
                        invalidated.add(own);
                    }
                }
            }
            if (!invalidated.isEmpty()) {
                observer.onInvalidated(Collections.unmodifiableSet(invalidated));
            }
        }
    }

    /** Observer count per table id; needsSync is set when a table gains its first or loses its last observer. */
    public static final class TableCounter {
        public final long[] counts;
        public boolean needsSync;

        public TableCounter(int tableCount) {
            this.counts = new long[tableCount];
        }

        /** True when a table went from 0 to 1 observer. */
        public synchronized boolean onAdded(int... tableIds) {
            boolean changed = false;
            for (int tableId : tableIds) {
                if (counts[tableId]++ == 0L) {
                    changed = true;
                    needsSync = true;
                }
            }
            return changed;
        }
    }

    /** Observers in the order they were added, each with its wrapper. Synchronize on it to iterate. */
    public static final class ObserverMap implements Iterable<Map.Entry<Observer, ObserverWrapper>> {
        private final LinkedHashMap<Observer, ObserverWrapper> map = new LinkedHashMap<>();

        /** Stores the wrapper unless the observer is present; returns the wrapper already stored, if any. */
        public ObserverWrapper putIfAbsent(Observer observer, ObserverWrapper wrapper) {
            return map.putIfAbsent(observer, wrapper);
        }

        public ObserverWrapper remove(Observer observer) {
            return map.remove(observer);
        }

        @Override
        public Iterator<Map.Entry<Observer, ObserverWrapper>> iterator() {
            return new ArrayList<>(map.entrySet()).iterator();
        }
    }

    public TableTracker(RoomDatabase database, String... tableNames) {
        this.database = database;
        this.tableNames = new String[tableNames.length];
        for (int id = 0; id < tableNames.length; id++) {
            String lower = tableNames[id].toLowerCase(Locale.US);
            tableIdLookup.put(lower, id);
            this.tableNames[id] = lower;
        }
        this.tableCounter = new TableCounter(tableNames.length);
    }

    /** Registers the observer; an unknown table name throws IllegalArgumentException. */
    public void addObserver(Observer observer) {
        String[] names = observer.tables;
        int[] tableIds = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            Integer id = tableIdLookup.get(names[i].toLowerCase(Locale.US));
            if (id == null) {
                throw new IllegalArgumentException("There is no table with name " + names[i]);
            }
            tableIds[i] = id;
        }
        ObserverWrapper wrapper = new ObserverWrapper(observer, tableIds, names);
        ObserverWrapper existing;
        synchronized (observerMap) {
            existing = observerMap.putIfAbsent(observer, wrapper);
        }
        if (existing == null && tableCounter.onAdded(tableIds) && database.isOpen()) {
            syncTriggers(database.getOpenHelper().getWritableDatabase());
        }
    }

    /**
     * Brings the set of observed tables in line with the counters. Changes reach the observers
     * through {@link #notifyObserversByTableNames}, so only the pending flag is settled here.
     */
    public void syncTriggers(SupportSQLiteDatabase db) {
        if (db.inTransaction()) {
            // Settled at the end of the running transaction by the next sync.
            return;
        }
        synchronized (tableCounter) {
            tableCounter.needsSync = false;
        }
    }

    /** Tells every observer watching one of these tables. */
    public void notifyObserversByTableNames(String... tables) {
        synchronized (observerMap) {
            for (Map.Entry<Observer, ObserverWrapper> entry : observerMap) {
                entry.getValue().notifyByTableNames(tables);
            }
        }
    }
}
