package room;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Wraps a database so that each query's SQL and arguments are reported to a callback on an
 * executor before the query runs on the delegate.
 */
public final class QueryExecutor {
    /** Receives the SQL and the bound arguments of each query. */
    public interface QueryCallback {
        void onQuery(String sqlQuery, List<Object> bindArgs);
    }

    public final SupportSQLiteDatabase delegate;
    public final QueryCallback queryCallback;
    public final Executor queryCallbackExecutor;

    public QueryExecutor(SupportSQLiteDatabase delegate, QueryCallback queryCallback, Executor queryCallbackExecutor) {
        this.delegate = delegate;
        this.queryCallback = queryCallback;
        this.queryCallbackExecutor = queryCallbackExecutor;
    }
}
