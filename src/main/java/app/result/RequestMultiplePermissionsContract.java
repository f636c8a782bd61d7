/*
 * Contract that requests several runtime permissions at once and reports a map from permission
 * name to granted flag. createIntent packs the names into the androidx request-permissions action;
 * getSynchronousResult returns early when nothing is asked or all are already granted; parseResult
 * pairs the names in the result Intent with their grant codes.
 */
package app.result;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RequestMultiplePermissionsContract extends ActivityResultContract<String[], Map<String, Boolean>> {
    @Override
    public final Intent createIntent(ComponentActivity componentActivity, Object input) {
        String[] input2 = (String[]) input;
        Intrinsics.checkNotNullParameter(componentActivity, "context");
        Intrinsics.checkNotNullParameter(input2, "input");
        Intent intentPutExtra = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input2);
        Intrinsics.checkNotNullExpressionValue(intentPutExtra, "Intent(ACTION_REQUEST_PE…EXTRA_PERMISSIONS, input)");
        return intentPutExtra;
    }

    @Override
    public final ActivityResultContract.SynchronousResult getSynchronousResult(ComponentActivity componentActivity, Object input) {
        boolean allGranted;
        String[] input2 = (String[]) input;
        Intrinsics.checkNotNullParameter(componentActivity, "context");
        Intrinsics.checkNotNullParameter(input2, "input");
        // An empty input returns an empty map at once, with no launch.
        if ((input2.length == 0 ? 0 : 1) != 0) {
            int length = input2.length;
            int i = 0;
            while (true) {
                // Reset on each pass, so it stays true only if the loop ends with every permission
                // granted; the first check other than 0 (PERMISSION_GRANTED) stops it, e.g. [A, B]
                // with B denied gives false.
                allGranted = true;
                if (i < length) {
                    String str = input2[i];
                    int permissionState = ContextCompat.checkSelfPermission(componentActivity, str);
                    if (!(permissionState == 0)) {
                        allGranted = false;
                        break;
                    }
                    i++;
                } else {
                    break;
                }
            }
            if (allGranted) {
                // Capacity is at least 16 whatever the input size.
                int capacity = MapsKt.mapCapacity(input2.length);
                if (capacity < 16) {
                    capacity = 16;
                }
                // Keeps input order; a permission listed twice becomes one key.
                LinkedHashMap granted = new LinkedHashMap(capacity);
                int length2 = input2.length;
                int i2 = 0;
                while (i2 < length2) {
                    granted.put(input2[i2], Boolean.TRUE);
                    i2++;
                }
                return new ActivityResultContract.SynchronousResult(granted);
            }
            // Returning null makes the caller launch the request Intent.
            return null;
        }
        return new ActivityResultContract.SynchronousResult((Serializable) MapsKt.emptyMap());
    }

    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        int[] grantResults;
        String[] stringArray;
        Map map = MapsKt.emptyMap();
        // -1 is RESULT_OK; any other code or a null Intent gives an empty map.
        if (resultCode != -1 || intent == null) {
            return map;
        }
        stringArray = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        String[] permissions = stringArray;
        grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (grantResults == null || permissions == null) {
            return map;
        }

        List<Boolean> list = new ArrayList(grantResults.length);
        for (int result : grantResults) {
            // Grant code 0 maps to true, any other code to false.
            list.add(Boolean.valueOf(result == 0));
        }
        // Null names are dropped and pairing stops at the shorter side, so names [A, B] with codes
        // [0, -1] give {A=true, B=false}.
        Iterable list2 = ArraysKt.filterNotNull(permissions);
        Iterator names = list2.iterator();
        Iterator values = list.iterator();
        ArrayList pairs = new ArrayList(Math.min(CollectionsKt.collectionSizeOrDefault(list2, 10), CollectionsKt.collectionSizeOrDefault(list, 10)));
        while (true) {
            if (!(names.hasNext() && values.hasNext())) {
                break;
            }
            pairs.add(new Pair(names.next(), values.next()));
        }
        // If a name repeats, its later pair overwrites the earlier one.
        return MapsKt.toMap(pairs);
    }
}
