/*
 * Bar-entry data set contract for stacks: stack count, labels, ranges as highlights, and start and
 * maximum index, plus bar spacing, border color and a default highlight.
 */
package app.charts.data;

import app.charts.core.Highlight;
import app.charts.entries.BarEntry;

import java.util.List;

public interface StackedBarDataSet extends EntryDataSet<BarEntry> {
    int getBarBorderColor();

    Highlight getDefaultHighlight();

    float getBarSpace();

    int getStackCount();

    String[] getStackLabels();

    List<Highlight> getStackRanges();

    boolean isStacked();

    int getMaxStackIndex();

    int getStackStart();
}
