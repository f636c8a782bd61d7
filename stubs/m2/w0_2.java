// Stand-in for an R8-renamed class of CameraX (androidx.camera, a camera device: not runnable here),
// named by the project by its renamed name
// (SessionConfig: the surfaces and settings of a capture session; e_2 collects several into
// one, a() builds).
package m2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class w0_2 {
    /** The configs this one was built from (empty for a single use case). */
    public final List<w0_2> parts;

    public w0_2() {
        this(Collections.<w0_2>emptyList());
    }

    w0_2(List<w0_2> parts) {
        this.parts = parts;
    }

    public static class e_2 {
        final List<w0_2> parts = new ArrayList<>();

        public void a(w0_2 config) {
            parts.add(config);
        }

        public w0_2 a() {
            return new w0_2(Collections.unmodifiableList(new ArrayList<>(parts)));
        }
    }
}
