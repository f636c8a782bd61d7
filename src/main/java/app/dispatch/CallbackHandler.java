/*
 * One class stands in for several callback interfaces, and type picks the behaviour inside apply
 * and onChanged. apply reads database cursors or turns a timeout cause into a LockException, and
 * onChanged null-checks boolean values. combine keeps the smaller float, and the task listener
 * only inspects its task.
 */
package app.dispatch;

import ae.gov.ixmero.application.NCMSApplication;
import ae.gov.ixmero.ui.main.MainActivity;
import ae.gov.ixmero.ui.settings.SettingsActivity;

import android.content.Context;
import android.database.Cursor;

import androidx.lifecycle.Observer;

import app.prayers.PrayersFragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import kotlin.jvm.internal.Intrinsics;

import persistence.EventStore;

import scheduling.Scheduler;

import synchronization.LockException;

import transport.Encoding;
import transport.ScheduleCallback;

import util.FloatCombiner;

public final class CallbackHandler implements Observer, OnCompleteListener, FloatCombiner, Scheduler.Listener,
        ScheduleCallback, EventStore.Function, LibraryVersionComponent.VersionExtractor {
    /**
     * Selects the branch in apply and onChanged; the other callbacks ignore it.
     */
    public final int type;

    public CallbackHandler(int i) {
        this.type = i;
    }

    @Override
    public float combine(float f, float f2) {
        // Keeps the smaller value: 2.5 and 1.0 give 1.0.
        return Math.min(f, f2);
    }

    @Override
    public void onSchedule(Exception exc) {
    }

    @Override
    public Object apply(Object obj) {
        switch (this.type) {
            case 5:
                Throwable throwable = (Throwable) obj;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                // Wraps the given cause in a LockException and throws, so this branch never
                // returns.
                throw new LockException("Timed out while trying to acquire the lock.", throwable);
            case 6:
                Encoding encoding2 = EventStore.DEFAULT_ENCODING;
                // True when the cursor holds at least one row; the position is not moved.
                return Boolean.valueOf(((Cursor) obj).getCount() > 0);
            case 7:
                // Advances the cursor and reports whether a row was there.
                return Boolean.valueOf(((Cursor) obj).moveToNext());
            default:
                Cursor cursor = (Cursor) obj;
                Encoding encoding3 = EventStore.DEFAULT_ENCODING;
                // Any other type reads the first column of the next row as a Long, or returns null
                // once the cursor is exhausted.
                if (!cursor.moveToNext()) {
                    return null;
                }
                return Long.valueOf(cursor.getLong(0));
        }
    }

    @Override
    public void onChanged(Object obj) {
        // Types 0 and 1 ignore the value; all other types only fail when it is null.
        switch (this.type) {
            case 0:
                Boolean weatherValue = (Boolean) obj;
                return;
            case 1:
                return;
            case 2:
                Boolean mainValue = (Boolean) obj;
                Intrinsics.checkNotNullExpressionValue(mainValue, "it");
                mainValue.booleanValue();
                return;
            default:
                Boolean settingsValue = (Boolean) obj;
                int initialTabIndex = SettingsActivity.initialTabIndex;
                Intrinsics.checkNotNullExpressionValue(settingsValue, "it");
                settingsValue.booleanValue();
                return;
        }
    }

    @Override
    public String extract(Object obj) {
        return FirebaseCommonRegistrar.d((Context) obj);
    }

    @Override
    public void onComplete(Task task) {
        Context context = NCMSApplication.appContext;
        // Fails if task is null; a task that did not succeed is passed over.
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            String str = (String) task.getResult();
        }
    }
}
