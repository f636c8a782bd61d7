/*
 * Holds a Gson-bound shape made of a type string and coordinates nested three list levels deep,
 * ending in Double values. Both constructors set an empty list and an empty string, and equals,
 * hashCode and toString cover just those two fields.
 */
package ae.gov.ixmero.models.aeristropical;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorCone {

    @SerializedName("coordinates")
    private List<? extends List<? extends List<Double>>> coordinates;

    @SerializedName("type")
    private String type;

    public ErrorCone(int i) {
        // This is Kotlin's shared read-only empty-list singleton. It equals any other empty List,
        // and its hash of 1 gives a default ErrorCone the hash 1*31 + "".hashCode() = 31.
        this.coordinates = EmptyList.INSTANCE;
        this.type = "";
    }

    public ErrorCone() {
        this(0);
    }

    /**
     * The raw cast only changes the declared type: the same list object is returned, with no
     * element check at run time.
     */
    public final List<List<List<Double>>> getCoordinates() {
        return (List<List<List<Double>>>) (List) this.coordinates;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorCone)) {
            return false;
        }
        ErrorCone errorCone = (ErrorCone) obj;
        if (!Intrinsics.areEqual((Object) this.coordinates, (Object) errorCone.coordinates) || !Intrinsics.areEqual((Object) this.type, (Object) errorCone.type)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        List<? extends List<? extends List<Double>>> list = this.coordinates;
        int hashCode = (list == null ? 0 : list.hashCode()) * 31;
        return hashCode + (this.type == null ? 0 : this.type.hashCode());
    }

    @Override
    public final String toString() {
        return "ErrorCone(coordinates=" + this.coordinates + ", type=" + this.type + ')';
    }
}
