// Stand-in for the data-binding library's DataBinderMapper (androidx.databinding:databinding-runtime is
// not served here): the base of the generated mappers, with the member the app's mapper overrides.
package androidx.databinding;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    /** The mappers of the libraries this one depends on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
