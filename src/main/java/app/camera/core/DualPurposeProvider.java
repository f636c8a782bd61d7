/*
 * Pairs a kind code with an untyped payload whose real type depends on the purpose: a JSONObject
 * for crash-report fields, an object whose p.x field leads to log channels for logMessage, an
 * object whose get() yields a clock for get, and a Context for zza. Each method casts payload to
 * the type it expects, so calling a method on an instance built for another purpose fails with
 * ClassCastException. The calendar constructor fixes kind at 8 and seeds a crash event. get builds
 * a per-priority scheduling map, and zza loads flag overrides from a file on debug builds and
 * caches the result process-wide.
 */
package app.camera.core;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;

import com.google.android.gms.internal.measurement.e5_2;
import com.google.android.gms.internal.measurement.g5_2;
import com.google.android.gms.internal.measurement.h5_2;
import com.google.android.gms.internal.measurement.j5_2;
import com.google.android.gms.internal.measurement.l5_2;
import com.google.android.gms.internal.measurement.q4_2;
import com.google.android.gms.internal.measurement.t4_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import k8.m3_2;
import k8.n4_2;
import k8.o3_2;
import k8.u4_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class DualPurposeProvider implements ContextFactory, a7.b_2, l5_2 {
    /**
     * Set by every constructor; only the int constructor branches on it, treating 1 differently
     * from all other values.
     */
    public final int kind;
    /**
     * Its runtime type must match the method that is called, because no method checks it before
     * casting.
     */
    public final Object payload;

    public DualPurposeProvider(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Synchronized so that concurrent puts into the shared JSONObject don't interleave. A null
     * value is stored as the literal string "null" instead of removing the key, and a
     * JSONException is logged and swallowed, so the field is then simply absent.
     */
    public final synchronized void putString(String key, String value) {
        if (value == null) {
            try {
                ((JSONObject) payload).put(key, "null");
            } catch (JSONException e) {
                Log.e("MapboxCrashReport", "Failed json encode null value");
            }
            return;
        }
        try {
            ((JSONObject) payload).put(key, value);
        } catch (JSONException e2) {
            Log.e("MapboxCrashReport", "Failed json encode value: " + value);
        }
    }

    /**
     * payload must be assigned before the putString calls below, because putString writes into it.
     */
    public DualPurposeProvider(GregorianCalendar gregorianCalendar) {
        this.kind = 8;
        this.payload = new JSONObject();
        putString("event", "mobile.crash");
        // Locale.US keeps the digits ASCII whatever the device locale; the pattern gives
        // milliseconds followed by a numeric zone offset such as +0000.
        putString("created", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(Long.valueOf(gregorianCalendar.getTimeInMillis())));
    }

    public DualPurposeProvider(int kind) {
        this.kind = kind;
        // Kind 1 holds the HandlerCompat.createAsync handler built from the main looper; every other kind starts with
        // an empty HashMap.
        if (kind != 1) {
            this.payload = new HashMap();
        } else {
            this.payload = androidx.core.os.HandlerCompat.createAsync(Looper.getMainLooper());
        }
    }

    /**
     * Maps level to a channel. Level 1 uses B. Level 2 picks v when primary, otherwise u when
     * secondary, otherwise w. Level 4 uses C. Level 5 picks y, x or z in the same way. Level 3 and
     * any other value fall through to A. When both flags are set, primary wins.
     */
    public final void logMessage(int level, String message, List list, boolean primary, boolean secondary) {
        m3_2 channel;
        int levelIndex = level - 1;
        Object obj = this.payload;
        if (levelIndex != 0) {
            if (levelIndex != 1) {
                if (levelIndex != 3) {
                    if (levelIndex != 4) {
                        // Every branch does the same lookup and u4_2.k call; only the field read
                        // afterwards differs.
                        o3_2 log = ((n4_2) obj).p.x;
                        u4_2.k(log);
                        channel = log.A;
                    } else if (primary) {
                        o3_2 log = ((n4_2) obj).p.x;
                        u4_2.k(log);
                        channel = log.y;
                    } else if (secondary) {
                        o3_2 log = ((n4_2) obj).p.x;
                        u4_2.k(log);
                        channel = log.x;
                    } else {
                        o3_2 log = ((n4_2) obj).p.x;
                        u4_2.k(log);
                        channel = log.z;
                    }
                } else {
                    o3_2 log = ((n4_2) obj).p.x;
                    u4_2.k(log);
                    channel = log.C;
                }
            } else if (primary) {
                o3_2 log = ((n4_2) obj).p.x;
                u4_2.k(log);
                channel = log.v;
            } else if (secondary) {
                o3_2 log = ((n4_2) obj).p.x;
                u4_2.k(log);
                channel = log.u;
            } else {
                o3_2 log = ((n4_2) obj).p.x;
                u4_2.k(log);
                channel = log.w;
            }
        } else {
            o3_2 log = ((n4_2) obj).p.x;
            u4_2.k(log);
            channel = log.B;
        }
        // The channel call depends on how many arguments accompany the message
        int size = list.size();
        if (size == 0) {
            channel.a(message);
            return;
        }
        if (size == 1) {
            channel.b(list.get(0), message);
            return;
        }
        if (size == 2) {
            channel.c(list.get(0), list.get(1), message);
        } else if (size != 3) {
            channel.a(message);
        } else {
            channel.d(message, list.get(0), list.get(1), list.get(2));
        }
    }

    /**
     * Builds a new object on each call from the clock and a map with three priorities. DEFAULT
     * gets 30000 and HIGHEST gets 1000, both with no flags. VERY_LOW gets 86400000 and requires
     * DEVICE_IDLE. All three set b to 86400000.
     */
    @Override
    public final Object get() {
        h7.a_2 clock = (h7.a_2) ((ma.a_2) payload).get();
        // One scheduling configuration per priority
        HashMap hashMap = new HashMap();
        v6.d defaultPriority = v6.d.DEFAULT;
        e7.b_2.a_2 defaultBuilder = new e7.b_2.a_2();
        Set<e7.d.b_2> emptySet = Collections.emptySet();
        if (emptySet == null) {
            throw new NullPointerException("Null flags");
        }
        defaultBuilder.c = emptySet;
        defaultBuilder.a_5 = 30000L;
        defaultBuilder.b = 86400000L;
        hashMap.put(defaultPriority, defaultBuilder.a());
        v6.d highestPriority = v6.d.HIGHEST;
        e7.b_2.a_2 highestBuilder = new e7.b_2.a_2();
        Set<e7.d.b_2> emptySet2 = Collections.emptySet();
        if (emptySet2 == null) {
            throw new NullPointerException("Null flags");
        }
        highestBuilder.c = emptySet2;
        highestBuilder.a_5 = 1000L;
        highestBuilder.b = 86400000L;
        hashMap.put(highestPriority, highestBuilder.a());
        v6.d veryLowPriority = v6.d.VERY_LOW;
        e7.b_2.a_2 veryLowBuilder = new e7.b_2.a_2();
        Set<e7.d.b_2> emptySet3 = Collections.emptySet();
        if (emptySet3 == null) {
            throw new NullPointerException("Null flags");
        }
        veryLowBuilder.c = emptySet3;
        veryLowBuilder.a_5 = 86400000L;
        veryLowBuilder.b = 86400000L;
        // VERY_LOW's empty flag set is replaced with an unmodifiable set that contains only
        // DEVICE_IDLE.
        e7.d.b_2[] flags = {e7.d.b_2.DEVICE_IDLE};
        Set unmodifiableSet = Collections.unmodifiableSet(new HashSet(Arrays.asList(flags)));
        if (unmodifiableSet == null) {
            throw new NullPointerException("Null flags");
        }
        veryLowBuilder.c = unmodifiableSet;
        hashMap.put(veryLowPriority, veryLowBuilder.a());
        // The clock is checked only after the map is built, so a null clock still costs the map
        // construction before it throws.
        if (clock == null) {
            throw new NullPointerException("missing required property: clock");
        }
        // Only three priorities are configured, so this throws IllegalStateException if v6.d has
        // more than those three constants.
        if (hashMap.keySet().size() < v6.d.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        new HashMap();
        return new e7.a_2(clock, hashMap);
    }

    /**
     * Computes the override source at most once per process under the t4_2 class lock and stores
     * it in t4_2.a. Later calls return the cached value even if the file changes afterwards.
     */
    @Override
    public final Object zza() {
        h5_2 result;
        Context context = (Context) payload;
        Object obj = e5_2.f;
        synchronized (t4_2.class) {
            result = t4_2.a;
            if (result == null) {
                h5_2 candidate = g5_2.p;
                String buildType = Build.TYPE;
                String buildTags = Build.TAGS;
                // The overrides file is only read on debug builds signed with dev or test keys
                if (buildType.equals("eng") || buildType.equals("userdebug")) {
                    if (buildTags.contains("dev-keys") || buildTags.contains("test-keys")) {
                        // Switches to device-protected storage, which is readable before the user
                        // unlocks the device.
                        if (!context.isDeviceProtectedStorage()) {
                            context = context.createDeviceProtectedStorageContext();
                        }
                        // The policy saved here is the one in force before both relaxations, so
                        // restoring it in finally undoes the read and write allowances even if
                        // parsing throws.
                        StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
                        try {
                            StrictMode.allowThreadDiskWrites();
                            try {
                                // A RuntimeException while locating the directory is logged, and
                                // the candidate stays g5_2.p.
                                File file = new File(context.getDir("phenotype_hermetic", 0), "overrides.txt");
                                if (file.exists()) {
                                    candidate = new j5_2(file);
                                }
                            } catch (RuntimeException e) {
                                Log.e("HermeticFileOverrides", "no data dir", e);
                            }
                            // a() is cast to File here, so this path relies on the candidate built
                            // from the file above.
                            if (candidate.b()) {
                                File file2 = (File) candidate.a();
                                try {
                                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file2)));
                                    try {
                                        androidx.collection.SimpleArrayMap overrides = new androidx.collection.SimpleArrayMap();
                                        HashMap decodedCache = new HashMap();
                                        while (true) {
                                            String readLine = bufferedReader.readLine();
                                            if (readLine == null) {
                                                break;
                                            }
                                            // Each line holds a section, a key and a value
                                            // separated by single spaces, and the limit of 3 keeps
                                            // any further spaces inside the value. For example,
                                            // "sec k%20x a b" gives section "sec", key "k x" and
                                            // value "a b". Lines with fewer than three parts are
                                            // logged and skipped. Keys and values are URI-decoded,
                                            // but sections are not.
                                            String[] split = readLine.split(" ", 3);
                                            if (split.length != 3) {
                                                Log.e("HermeticFileOverrides", "Invalid: ".concat(readLine));
                                            } else {
                                                String section = new String(split[0]);
                                                String key = Uri.decode(new String(split[1]));
                                                // Decoded values are cached by their encoded form so
                                                // that repeated values share one String. A decoded
                                                // value of 1024 characters or more is cached only
                                                // when Uri.decode returned the very same object as
                                                // its input.
                                                String value = (String) decodedCache.get(split[2]);
                                                if (value == null) {
                                                    String encodedValue = new String(split[2]);
                                                    value = Uri.decode(encodedValue);
                                                    if (value.length() < 1024 || value == encodedValue) {
                                                        decodedCache.put(encodedValue, value);
                                                    }
                                                }
                                                // Sections are created on first use, and a repeated
                                                // section and key pair keeps the last value read.
                                                if (!overrides.containsKey(section)) {
                                                    overrides.put(section, new androidx.collection.SimpleArrayMap());
                                                }
                                                ((androidx.collection.SimpleArrayMap) overrides.getOrDefault(section, null)).put(key, value);
                                            }
                                        }
                                        Log.w("HermeticFileOverrides", "Parsed " + file2.toString() + " for Android package " + context.getPackageName());
                                        // The nested maps are wrapped into q4_2 and then into a
                                        // new j5_2, which replaces the file-based candidate.
                                        q4_2 parsedOverrides = new q4_2(overrides);
                                        bufferedReader.close();
                                        candidate = new j5_2(parsedOverrides);
                                    } catch (Throwable th) {
                                        try {
                                            bufferedReader.close();
                                        } catch (Throwable th2) {
                                            try {
                                                Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(th, th2);
                                            } catch (Exception unused) {
                                            }
                                        }
                                        throw th;
                                    }
                                } catch (IOException e2) {
                                    // IOExceptions, including one from opening the file, escape as
                                    // RuntimeException after the StrictMode policy is restored.
                                    // t4_2.a is then left unset, so the next call tries again.
                                    throw new RuntimeException(e2);
                                }
                            }
                            result = candidate;
                        } finally {
                            StrictMode.setThreadPolicy(allowThreadDiskReads);
                        }
                    } else {
                        result = candidate;
                    }
                } else {
                    result = candidate;
                }
                // Reached on every non-throwing path, including release builds, where the result
                // is g5_2.p unchanged.
                t4_2.a = result;
            }
        }
        return result;
    }
}
