/*
 * Static helpers for views, proto field descriptors, string joining and int code mapping, plus a
 * camera profile check that forwards to CamcorderProfile.
 */
package app.common;

import android.media.CamcorderProfile;
import android.view.View;

import app.weather.map.MapsFragment;

import camera.CameraProfileProvider;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;

import kotlin.jvm.internal.Intrinsics;

public final class CommonUtils implements CameraProfileProvider {
    /**
     * Throws if the fragment has no view yet or no view has this id; message names the value in
     * the null-check error.
     */
    public static View findViewOrThrow(MapsFragment fragment, int id, String message) {
        View view = fragment.requireView().findViewById(id);
        Intrinsics.checkNotNullExpressionValue(view, message);
        return view;
    }

    public static FieldDescriptor withProtoTag(int i, FieldDescriptor.Builder builder) {
        return builder.withProperty(AtProtobuf.builder().tag(i).build()).build();
    }

    public static String concatInt(String str, int i) {
        return new StringBuilder(str).append(i).toString();
    }

    public static String concat(String prefix, String suffix) {
        return prefix + suffix;
    }

    public static String appendBoth(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    /**
     * Codes 1 to 3 give false, 4 and 5 give true, and any other code throws a
     * NullPointerException, since throw null does so.
     */
    public static boolean isAllowedType(int w) {
        if (w == 1) return false;
        else if (w == 2) return false;
        else if (w == 3) return false;
        else if (w == 4) return true;
        else if (w != 5) throw null;
        return true;
    }

    /**
     * Int arithmetic wraps on overflow; for example, d 0.0, i 3 and i2 31 give 93.
     */
    public static int hashCombine(double d, int i, int i2) {
        return (Double.hashCode(d) + i) * i2;
    }

    public static void failNull(Object obj, int i, int i2, int i3) {
        // Always throws a NullPointerException; the arguments are not read.
        throw null;
    }

    public static String stateName(int i) {
        if (i == 1) return "NONE";
        else if (i == 2) return "ADDING";
        else if (i == 3) return "REMOVING";
        // Unknown codes return the four-letter string "null", not a null reference.
        return "null";
    }

    @Override
    public boolean hasProfile(int i, int i2) {
        return CamcorderProfile.hasProfile(i, i2);
    }
}
