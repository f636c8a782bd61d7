/*
 * Groups storm line points into one list, together with a single forecast flag for the whole
 * group. The no-argument form starts with false and a fresh empty ArrayList. The full constructor
 * rejects a null list, so the list starts non-null in every constructor.
 */
package ae.gov.ixmero.models.aeristropical;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class TropicalStormMainModel {
    private boolean isForecast;

    private ArrayList<TropicalStormLineModel> tropicalStromeList;

    public TropicalStormMainModel() {
        this(false, new ArrayList<TropicalStormLineModel>());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TropicalStormMainModel)) {
            return false;
        }
        TropicalStormMainModel tropicalStormMainModel = (TropicalStormMainModel) other;
        return this.isForecast == tropicalStormMainModel.isForecast && Intrinsics.areEqual(this.tropicalStromeList, tropicalStormMainModel.tropicalStromeList);
    }

    @Override
    public final int hashCode() {
        int i = this.isForecast ? 1 : 0;
        if (i != 0) {
            i = 1;
        }
        // The flag contributes 31 when true and 0 when false, added to the list's element-based
        // hash.
        return (i * 31) + this.tropicalStromeList.hashCode();
    }

    @Override
    public final String toString() {
        return "TropicalStormMainModel(isForecast=" + this.isForecast + ", tropicalStromeList=" + this.tropicalStromeList + ')';
    }

    public final boolean getIsForecast() {
        return this.isForecast;
    }

    /**
     * Returns the stored list itself, not a copy. Items the caller adds or removes show up in this
     * model and change its equality and hashCode.
     */
    public final ArrayList<TropicalStormLineModel> getTropicalStromeList() {
        return this.tropicalStromeList;
    }

    public TropicalStormMainModel(boolean isForecast, ArrayList<TropicalStormLineModel> tropicalStromeList) {
        Intrinsics.checkNotNullParameter(tropicalStromeList, "tropicalStromeList");
        this.isForecast = isForecast;
        this.tropicalStromeList = tropicalStromeList;
    }
}
