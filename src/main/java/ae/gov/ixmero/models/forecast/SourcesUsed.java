/*
 * Describes one source behind a result: a numeric id, model, revision, run and a validity flag,
 * with Lombok-built equals, hashCode and toString.
 */
package ae.gov.ixmero.models.forecast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@Keep
@ToString
@EqualsAndHashCode
public final class SourcesUsed {
    private int id;
    @NonNull
    private String model;
    @NonNull
    private String revision;
    @NonNull
    private String run;
    private boolean valid;
}
