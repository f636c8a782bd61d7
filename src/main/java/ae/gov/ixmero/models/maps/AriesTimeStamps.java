/*
 * Pairs a display date and time with a time stamp string, set once by the constructor and only
 * read back through getters.
 */
package ae.gov.ixmero.models.maps;

import androidx.annotation.NonNull;

public final class AriesTimeStamps {

    private String displayDate;
    private String displayTime;
    private String timeStamp;

    public AriesTimeStamps(@NonNull String disDate,@NonNull String disTime,@NonNull String timeStamp) {
        this.displayDate = disDate;
        this.displayTime = disTime;
        this.timeStamp = timeStamp;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public String getTimeStamp() {
        return timeStamp;
    }


}
