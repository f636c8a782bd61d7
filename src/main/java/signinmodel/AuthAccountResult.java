/*
 * Holds an account authorisation outcome in three final fields and moves it through a Parcel.
 * writeToParcel writes the version code, the status code and then the intent, and CREATOR reads
 * them back in that same order, so the two must be changed together.
 */
package signinmodel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of an account authorisation: its status code and an optional intent to finish it.
 */
public final class AuthAccountResult implements Parcelable {
    public final int versionCode;
    public final int connectionResultCode;
    public final Intent rawAuthResolutionIntent;

    public AuthAccountResult(int versionCode, int connectionResultCode, Intent rawAuthResolutionIntent) {
        this.versionCode = versionCode;
        this.connectionResultCode = connectionResultCode;
        this.rawAuthResolutionIntent = rawAuthResolutionIntent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(versionCode);
        dest.writeInt(connectionResultCode);
        // writeParcelable also accepts a null intent, and readParcelable then gives null back.
        dest.writeParcelable(rawAuthResolutionIntent, flags);
    }

    public static final Parcelable.Creator<AuthAccountResult> CREATOR = new Parcelable.Creator<AuthAccountResult>() {
        @Override
        public AuthAccountResult createFromParcel(Parcel source) {
            int versionCode = source.readInt();
            int code = source.readInt();
            // Intent's own class loader suffices because only an Intent, or null, is ever written
            // in this slot.
            Intent intent = source.readParcelable(Intent.class.getClassLoader());
            return new AuthAccountResult(versionCode, code, intent);
        }

        @Override
        public AuthAccountResult[] newArray(int size) {
            return new AuthAccountResult[size];
        }
    };
}
