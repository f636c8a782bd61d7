/*
 * Pairs a color code with a value string, both starting empty; Lombok derives equals, hashCode and
 * toString from the two.
 */
package ae.gov.ixmero.models.maps;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@Keep
@ToString
@EqualsAndHashCode
public final class ColorTextItem {
    @NonNull
    private String colorCode = "";
    @NonNull
    private String value = "";
}
