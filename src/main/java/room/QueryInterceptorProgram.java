/*
 * Stands in for an SQLite program: each bind call stores its value in a list instead of binding
 * it, so the list can be read as the statement's arguments. clearBindings empties the list, and
 * close does nothing.
 */
package room;

import androidx.sqlite.db.SupportSQLiteProgram;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the arguments bound to a statement, by 1-based index, so they can be reported along
 * with its SQL.
 */
public final class QueryInterceptorProgram implements SupportSQLiteProgram {
    public final List<Object> bindArgsCache = new ArrayList<>();

    private void saveArgsToCache(int bindIndex, Object value) {
        // Bind indexes start at 1, so index 3 goes to list position 2. The loop appends nulls
        // until that position exists, so binding index 3 on an empty list adds three nulls and
        // then overwrites the last one.
        int index = bindIndex - 1;
        while (index >= bindArgsCache.size()) {
            bindArgsCache.add(null);
        }
        bindArgsCache.set(index, value);
    }

    @Override
    public void bindNull(int index) {
        saveArgsToCache(index, null);
    }

    @Override
    public void bindLong(int index, long value) {
        saveArgsToCache(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        saveArgsToCache(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        saveArgsToCache(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        saveArgsToCache(index, value);
    }

    @Override
    public void clearBindings() {
        bindArgsCache.clear();
    }

    @Override
    public void close() {
    }
}
