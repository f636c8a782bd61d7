/*
 * Sends an app's uid and package name through a Parcel. writeToParcel writes the int and then the
 * string, and CREATOR reads them back in that same order, so both sides must change together.
 */
package identity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Identity of an app a location request is made for: its uid and package name.
 */
public final class ClientInfo implements Parcelable {
    public final int uid;
    public final String packageName;

    public ClientInfo(int uid, String packageName) {
        this.uid = uid;
        this.packageName = packageName;
    }

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are written, so no content flags are
        // reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.uid);
        out.writeString(this.packageName);
    }

    public static final Parcelable.Creator<ClientInfo> CREATOR = new Parcelable.Creator<ClientInfo>() {
        @Override
        public ClientInfo createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so readInt runs before readString, matching
            // the write order.
            return new ClientInfo(in.readInt(), in.readString());
        }

        @Override
        public ClientInfo[] newArray(int size) {
            return new ClientInfo[size];
        }
    };
}
