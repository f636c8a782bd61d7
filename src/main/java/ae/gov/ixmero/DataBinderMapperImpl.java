/*
 * Registers two layout resources against small internal identifiers for data binding and names one
 * further mapper it depends on. The lookup table is filled once, when the class loads.
 */
package ae.gov.ixmero;

import ae.ncm.android.worldweather.R;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    private static final int LAYOUT_ACTIVITYAPPUPDATE = 1;

    private static final int LAYOUT_MEOWNAVIGATIONCELL = 2;

    /**
     * Keyed by layout resource id and valued 1 or 2; sized for the two entries added below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_update, LAYOUT_ACTIVITYAPPUPDATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.meow_navigation_cell, LAYOUT_MEOWNAVIGATIONCELL);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Each call returns a new one-element list holding the base-adapters mapper.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

}
