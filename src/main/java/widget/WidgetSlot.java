package widget;

/**
 * The three views of one hour slot of the home-screen widget.
 */
public final class WidgetSlot {
    public final int timeViewId;
    public final int iconViewId;
    public final int temperatureViewId;

    public WidgetSlot(int timeViewId, int iconViewId, int temperatureViewId) {
        this.timeViewId = timeViewId;
        this.iconViewId = iconViewId;
        this.temperatureViewId = temperatureViewId;
    }
}
