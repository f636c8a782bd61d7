/*
 * Holds a sign-in outcome and moves it through a Parcel. The version code, the connection result
 * code and the resolution PendingIntent are written in that order, and CREATOR reads them back in
 * that order. isSuccess looks only at the code.
 */
package signinmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of a sign-in request: the connection result code and, when it failed, the intent that
 * can resolve the failure.
 */
public final class SignInResponse implements Parcelable {
    public final int versionCode;
    public final int connectionResultCode;
    public final android.app.PendingIntent resolution;

    public SignInResponse(int versionCode, int connectionResultCode, android.app.PendingIntent resolution) {
        this.versionCode = versionCode;
        this.connectionResultCode = connectionResultCode;
        this.resolution = resolution;
    }

    public boolean isSuccess() {
        // Only exactly 0 counts as success. Any other code, such as 4 or -1, gives false, whether
        // or not resolution is set.
        return connectionResultCode == 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(versionCode);
        dest.writeInt(connectionResultCode);
        dest.writeParcelable(resolution, flags);
    }

    public static final Parcelable.Creator<SignInResponse> CREATOR = new Parcelable.Creator<SignInResponse>() {
        @Override
        public SignInResponse createFromParcel(Parcel source) {
            int versionCode = source.readInt();
            int code = source.readInt();
            // A null resolution written by writeParcelable is read back as null.
            android.app.PendingIntent resolution = source.readParcelable(android.app.PendingIntent.class.getClassLoader());
            return new SignInResponse(versionCode, code, resolution);
        }

        @Override
        public SignInResponse[] newArray(int size) {
            return new SignInResponse[size];
        }
    };
}
