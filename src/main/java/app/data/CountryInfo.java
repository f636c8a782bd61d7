package app.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A country of the city picker: names in both languages and the country code ("countryCodeWorld"
 * stands for every country). Passed back from the country picker under the extra "result".
 */
public final class CountryInfo implements Parcelable {
    public String nameEn;
    public String nameAr;
    public String code;
    /** Free text kept with the country (empty for rows of the cities database). */
    public String extra;

    /** An empty country; the argument is not used. */
    public CountryInfo(int unused) {
        this("", "", "", "");
    }

    public CountryInfo(String nameEn, String nameAr, String code, String extra) {
        this.nameEn = nameEn;
        this.nameAr = nameAr;
        this.code = code;
        this.extra = extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.nameEn);
        out.writeString(this.nameAr);
        out.writeString(this.code);
        out.writeString(this.extra);
    }

    public static final Parcelable.Creator<CountryInfo> CREATOR = new Parcelable.Creator<CountryInfo>() {
        @Override
        public CountryInfo createFromParcel(Parcel in) {
            return new CountryInfo(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public CountryInfo[] newArray(int size) {
            return new CountryInfo[size];
        }
    };

    @Override
    public String toString() {
        return "CountryInfo(nameEn=" + this.nameEn + ", nameAr=" + this.nameAr + ", code=" + this.code + ", extra=" + this.extra + ')';
    }
}
