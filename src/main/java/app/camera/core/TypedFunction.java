/*
 * Serves as four callback interfaces at once, with the int passed to the constructor choosing what
 * apply and extract do. apply does one of four things. For type 2 it throws an exception with a
 * db-open timeout message, for type 3 it merges cursor blobs into one byte array, and for type 6
 * it hands a crash report to the sender's static a. Any other type serialises a messaging event
 * extension. extract picks one of two static registrar helpers by type, while then forwards the
 * task whatever the type.
 */
package app.camera.core;

import android.content.Context;
import android.database.Cursor;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.util.ArrayList;

/**
 * Implements several single-method callbacks; the behaviour is selected by {@link #type}.
 */
public final class TypedFunction implements f7.p.a_2, LibraryVersionComponent.VersionExtractor, v6.e_2, com.google.android.gms.tasks.Continuation {
    public final int type;

    /**
     * True only when the state is both active and attached; either flag false gives false.
     */
    public final boolean isActiveAndAttached(UseCaseAttachState.UseCaseState useCaseState) {
        if (useCaseState.active && useCaseState.attached) {
            return true;
        }
        return false;
    }

    @Override
    public final Object apply(Object value) {
        int offset = 0;
        switch (this.type) {
            // The argument must be a Throwable. It becomes the cause of the thrown exception, so
            // this case never returns.
            case 2:
                throw new g7.a_2("Timed out while trying to open db.", (Throwable) value);
            case 3:
                // Concatenates the blobs of all rows into one array
                Cursor cursor = (Cursor) value;
                v6.b_2 staticValue = f7.p.u;
                ArrayList chunks = new ArrayList();
                int totalLength = 0;
                // Reads column 0 of each remaining row, keeping every chunk and a running total so
                // the result can be sized exactly. For blobs of 3 and 5 bytes, totalLength is 8:
                // the first is copied at offset 0 and the second at offset 3. With no rows the
                // result is an empty array.
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    chunks.add(blob);
                    totalLength += blob.length;
                }
                byte[] result = new byte[totalLength];
                for (int index = 0; index < chunks.size(); index++) {
                    byte[] chunk = (byte[]) chunks.get(index);
                    System.arraycopy(chunk, 0, result, offset, chunk.length);
                    offset += chunk.length;
                }
                return result;
            case 6:
                return DataTransportCrashlyticsReportSender.a((CrashlyticsReport) value);
            // Covers every type other than 2, 3 and 6. Any such type expects a
            // MessagingClientEventExtension argument and fails with ClassCastException otherwise.
            default:
                return ((MessagingClientEventExtension) value).toByteArray();
        }
    }

    @Override
    public final String extract(Object context) {
        // Type 4 uses FirebaseCommonRegistrar.b and every other value uses a. The argument is cast
        // to Context either way.
        switch (this.type) {
            case 4:
                return FirebaseCommonRegistrar.b((Context) context);
            default:
                return FirebaseCommonRegistrar.a((Context) context);
        }
    }

    /**
     * Ignores type and passes the task straight to FcmBroadcastProcessor.b.
     */
    @Override
    public final Object then(com.google.android.gms.tasks.Task task) {
        return FcmBroadcastProcessor.b(task);
    }

    public TypedFunction(int type) {
        this.type = type;
    }
}
