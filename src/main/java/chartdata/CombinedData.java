package chartdata;

import app.chart.YAxis;

/**
 * The data of a combined chart. Only line data is held; its bounds are copied here by
 * notifyDataChanged.
 */
public class CombinedData {
    public DataGroup lineData;
    public float xMin;
    public float xMax;
    public float yMin;
    public float yMax;
    public float leftAxisMin;
    public float leftAxisMax;
    public float rightAxisMin;
    public float rightAxisMax;

    /**
     * Recomputes the line data and takes over its bounds. Without line data every bound is 0.
     */
    public void notifyDataChanged() {
        DataGroup data = lineData;
        if (data == null || data.dataSets.isEmpty()) {
            xMin = xMax = yMin = yMax = 0.0f;
            leftAxisMin = leftAxisMax = rightAxisMin = rightAxisMax = 0.0f;
            return;
        }
        data.notifyDataChanged();
        xMin = data.xMin;
        xMax = data.xMax;
        yMin = data.yMin;
        yMax = data.yMax;
        leftAxisMin = data.leftAxisMin;
        leftAxisMax = data.leftAxisMax;
        rightAxisMin = data.rightAxisMin;
        rightAxisMax = data.rightAxisMax;
    }

    public float getYMin(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? rightAxisMin : leftAxisMin;
    }

    public float getYMax(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? rightAxisMax : leftAxisMax;
    }

    public int getEntryCount() {
        return lineData == null ? 0 : lineData.getEntryCount();
    }
}
