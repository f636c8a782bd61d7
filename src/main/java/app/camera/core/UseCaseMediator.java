/*
 * Tracks a set of use cases under useCaseLock, groups them by camera id, and tears them down. A
 * separate stateLock guards release and its callback. destroyUseCases copies and clears the set
 * inside the lock, then destroys each use case outside it, so the lock is not held during the
 * teardown calls.
 */
package app.camera.core;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class UseCaseMediator {
    public Callback callback;
    /**
     * Volatile so that other threads see the release without taking stateLock.
     */
    public volatile boolean released = false;
    public final Object useCaseLock = new Object();
    /**
     * A HashSet, so adding the same use case twice keeps only one entry.
     */
    public final HashSet useCases = new HashSet();
    public final Object stateLock = new Object();

    public interface Callback {
    }

    public final void addUseCase(androidx.camera.core.a1_2 useCase) {
        synchronized (useCaseLock) {
            useCases.add(useCase);
        }
    }

    public final void destroyUseCases() {
        ArrayList arrayList = new ArrayList();
        synchronized (useCaseLock) {
            arrayList.addAll(useCases);
            useCases.clear();
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            androidx.camera.core.a1_2 useCase = (androidx.camera.core.a1_2) it.next();
            Log.d("UseCaseMediator", "Destroying use case: " + useCase.f());
            // Each use case is passed the CameraHandle from its own c() before l() runs.
            useCase.m(useCase.c());
            useCase.l();
        }
    }

    public final Map<String, Set<androidx.camera.core.a1_2>> groupUseCasesById() {
        HashMap hashMap = new HashMap();
        synchronized (useCaseLock) {
            Iterator it = useCases.iterator();
            while (it.hasNext()) {
                androidx.camera.core.a1_2 useCase = (androidx.camera.core.a1_2) it.next();
                CameraHandle camera = useCase.c();
                // Use cases with no camera are left out of the grouping.
                if (camera != null) {
                    String str = camera.getInfo().cameraId;
                    // For example, two use cases on camera "0" and one on camera "1" give {"0":
                    // {a, b}, "1": {c}}.
                    Set hashSet = (Set) hashMap.get(str);
                    if (hashSet == null) {
                        hashSet = new HashSet();
                    }
                    hashSet.add(useCase);
                    hashMap.put(str, hashSet);
                }
            }
        }
        // The outer map is read-only, but the inner sets are ordinary HashSets.
        return Collections.unmodifiableMap(hashMap);
    }

    public final void release() {
        synchronized (stateLock) {
            // The callback is cast to UseCaseMediatorTracker and runs before released becomes
            // true. Nothing checks released first, so a second release notifies the callback
            // again.
            Callback callback = this.callback;
            if (callback != null) {
                ((UseCaseMediatorTracker) callback).onReleased(this);
            }
            released = true;
        }
    }
}
