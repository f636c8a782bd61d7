package chartdata;

import app.chart.YAxis;

import java.util.ArrayList;

/**
 * The line data of a chart: its data sets and the bounds over all of them, overall and per y axis.
 */
public class DataGroup {
    public final ArrayList<ChartDataSet> dataSets = new ArrayList<>();
    public float xMin = Float.MAX_VALUE;
    public float xMax = -Float.MAX_VALUE;
    public float yMin = Float.MAX_VALUE;
    public float yMax = -Float.MAX_VALUE;
    public float leftAxisMin = Float.MAX_VALUE;
    public float leftAxisMax = -Float.MAX_VALUE;
    public float rightAxisMin = Float.MAX_VALUE;
    public float rightAxisMax = -Float.MAX_VALUE;

    /**
     * Widens the bounds by one data set's bounds, as last computed by the set.
     */
    public void calcMinMax(ChartDataSet dataSet) {
        xMin = Math.min(xMin, dataSet.xMin);
        xMax = Math.max(xMax, dataSet.xMax);
        yMin = Math.min(yMin, dataSet.yMin);
        yMax = Math.max(yMax, dataSet.yMax);
        if (dataSet.axisDependency == YAxis.AxisDependency.RIGHT) {
            rightAxisMin = Math.min(rightAxisMin, dataSet.yMin);
            rightAxisMax = Math.max(rightAxisMax, dataSet.yMax);
        } else {
            leftAxisMin = Math.min(leftAxisMin, dataSet.yMin);
            leftAxisMax = Math.max(leftAxisMax, dataSet.yMax);
        }
    }

    /**
     * Recomputes every set's bounds and then the group's. An axis without sets of its own takes
     * the other axis's bounds.
     */
    public void notifyDataChanged() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        leftAxisMin = Float.MAX_VALUE;
        leftAxisMax = -Float.MAX_VALUE;
        rightAxisMin = Float.MAX_VALUE;
        rightAxisMax = -Float.MAX_VALUE;
        for (ChartDataSet dataSet : dataSets) {
            dataSet.calcMinMax();
            calcMinMax(dataSet);
        }
        if (leftAxisMin == Float.MAX_VALUE) {
            leftAxisMin = rightAxisMin;
            leftAxisMax = rightAxisMax;
        }
        if (rightAxisMin == Float.MAX_VALUE) {
            rightAxisMin = leftAxisMin;
            rightAxisMax = leftAxisMax;
        }
    }

    public int getEntryCount() {
        int count = 0;
        for (ChartDataSet dataSet : dataSets) {
            count += dataSet.getEntryCount();
        }
        return count;
    }
}
