/*
 * Keeps, for one camera id, a map from use case name to a UseCaseState holding a config and two
 * flags, attached and active. detachUseCase and deactivateUseCase each clear one flag and drop the
 * entry once both flags are false. createSessionConfig and getActiveUseCaseConfigs both select
 * entries by the attached flag alone. updateUseCaseConfig swaps the config for a known name while
 * keeping its flags.
 */
package app.camera.core;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class UseCaseAttachState {
    /**
     * Keyed by use case name. HashMap iteration order is unspecified, so the order of configs and
     * logged names can vary between calls.
     */
    public final HashMap attachedUseCases = new HashMap();
    public final String cameraId;

    /**
     * Both flags start false. The config is final, which is why updateUseCaseConfig replaces the
     * whole state object.
     */
    public static final class UseCaseState {
        public boolean active = false;
        public boolean attached = false;
        public final m2.w0_2 useCaseConfig;

        public UseCaseState(m2.w0_2 useCaseConfig) {
            this.useCaseConfig = useCaseConfig;
        }
    }

    public UseCaseAttachState(String cameraId) {
        this.cameraId = cameraId;
    }

    public final m2.w0_2.e_2 createSessionConfig() {
        m2.w0_2.e_2 builder = new m2.w0_2.e_2();
        ArrayList names = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) this.attachedUseCases.entrySet()) {
            UseCaseState useCaseState = (UseCaseState) entry.getValue();
            // Only the attached flag is tested, so an attached but inactive use case is still
            // added to the builder and named in the debug log.
            if (useCaseState.attached) {
                builder.a(useCaseState.useCaseConfig);
                names.add((String) entry.getKey());
            }
        }
        Log.d("UseCaseAttachState", "All use case: " + names + " for camera: " + this.cameraId);
        return builder;
    }

    /**
     * Entries are chosen by attached, not active. The result is an unmodifiable view of a fresh
     * list, so later map changes do not show up in it.
     */
    public final Collection<m2.w0_2> getActiveUseCaseConfigs() {
        ArrayList configs = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) this.attachedUseCases.entrySet()) {
            if (((UseCaseState) entry.getValue()).attached) {
                configs.add(((UseCaseState) entry.getValue()).useCaseConfig);
            }
        }
        return Collections.unmodifiableCollection(configs);
    }

    public final void detachUseCase(String name) {
        HashMap useCases = this.attachedUseCases;
        if (useCases.containsKey(name)) {
            UseCaseState useCaseState = (UseCaseState) useCases.get(name);
            useCaseState.attached = false;
            // The entry is dropped only when it is also inactive, so a detached but still active
            // use case stays tracked. An unknown name is ignored.
            if (!useCaseState.active) {
                useCases.remove(name);
            }
        }
    }

    /**
     * Clears active and removes the entry only if it is no longer attached. Unknown names are
     * ignored.
     */
    public final void deactivateUseCase(String name) {
        HashMap useCases = this.attachedUseCases;
        if (useCases.containsKey(name)) {
            UseCaseState useCaseState = (UseCaseState) useCases.get(name);
            useCaseState.active = false;
            if (!useCaseState.attached) {
                useCases.remove(name);
            }
        }
    }

    public final void updateUseCaseConfig(String name, m2.w0_2 config) {
        HashMap useCases = this.attachedUseCases;
        // Unknown names are ignored rather than added. For a known name the new state copies both
        // flags from the old one, so replacing the config never changes attachment or activity.
        if (useCases.containsKey(name)) {
            UseCaseState useCaseState = new UseCaseState(config);
            UseCaseState previous = (UseCaseState) useCases.get(name);
            useCaseState.attached = previous.attached;
            useCaseState.active = previous.active;
            useCases.put(name, useCaseState);
        }
    }
}
