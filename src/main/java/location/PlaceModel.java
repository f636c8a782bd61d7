/*
 * A parcelable place record holding a name, an optional latitude and longitude, an icon resource
 * and an optional bitmap. writeToParcel and the Parcel constructor must keep the same field order,
 * because the reader consumes values strictly in sequence.
 */
package location;

import ae.ncm.android.worldweather.R;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public final class PlaceModel implements Parcelable {
    public static final Creator<PlaceModel> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new PlaceModel(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            return new PlaceModel[i];
        }
    };
    public Bitmap bitmap = null;
    public final int iconRes;
    public final Double lat;
    public final Double lng;
    public final String name;

    public PlaceModel(Double lat, Double lng) {
        // This constructor always names the place Qibla and uses the prayer_mat_gradient icon;
        // only the coordinates vary.
        String city = "Qibla";
        this.name = city;
        this.lat = lat;
        this.lng = lng;
        this.iconRes = R.drawable.prayer_mat_gradient;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        // A leading byte marks whether each coordinate is present
        if (this.lat == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            Double lat = this.lat;
            // Unboxes the Double; the null case is covered by the flag byte above.
            parcel.writeDouble(lat);
        }
        if (this.lng == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            Double lng = this.lng;
            parcel.writeDouble(lng);
        }
        parcel.writeInt(this.iconRes);
        // A null bitmap is written as null and read back as null.
        parcel.writeParcelable(this.bitmap, flags);
    }

    public PlaceModel(Parcel parcel) {
        this.name = parcel.readString();
        // Example: name, byte 1, double 10.5, byte 0, then the icon int reads back as lat 10.5 and
        // lng null.
        if (parcel.readByte() == 0) {
            this.lat = null;
        } else {
            this.lat = Double.valueOf(parcel.readDouble());
        }
        if (parcel.readByte() == 0) {
            this.lng = null;
        } else {
            this.lng = Double.valueOf(parcel.readDouble());
        }
        this.iconRes = parcel.readInt();
        this.bitmap = (Bitmap) parcel.readParcelable(Bitmap.class.getClassLoader());
    }
}
