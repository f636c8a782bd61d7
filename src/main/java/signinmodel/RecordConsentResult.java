/*
 * Carries the granted scopes and the consent token through a Parcel: the scope list is written
 * before the token and read back in the same order.
 */
package signinmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of recording the user's consent: the scopes granted and the consent token.
 */
public final class RecordConsentResult implements Parcelable {
    public final List<String> grantedScopes;
    public final String token;

    public RecordConsentResult(List<String> grantedScopes, String token) {
        this.grantedScopes = grantedScopes;
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(grantedScopes);
        dest.writeString(token);
    }

    public static final Parcelable.Creator<RecordConsentResult> CREATOR = new Parcelable.Creator<RecordConsentResult>() {
        @Override
        public RecordConsentResult createFromParcel(Parcel source) {
            // readStringList fills a list the caller supplies, so an empty one is made first. A
            // null list written by writeStringList therefore comes back as an empty list, not
            // null.
            List<String> scopes = new ArrayList<>();
            source.readStringList(scopes);
            String token = source.readString();
            return new RecordConsentResult(scopes, token);
        }

        @Override
        public RecordConsentResult[] newArray(int size) {
            return new RecordConsentResult[size];
        }
    };
}
