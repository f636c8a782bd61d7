// Stand-in for an R8-renamed class of Google's datatransport runtime (transport-runtime /
// transport-backend-cct), which the project names by its renamed name
// (SchemaManager: opens the event database).
package f7;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class t_2 extends SQLiteOpenHelper {
    public t_2(Context context, String databaseName, int version) {
        super(context, databaseName, null, version);
    }

    /** The stand-in queues nothing, so the database gets no tables. */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
