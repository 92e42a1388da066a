/*
 * Holds an ad unit ID and writes only that string into a Parcel.
 */
package adparams;

import android.os.Parcel;

public class RequestParams {
    public String adUnitId;

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adUnitId);
    }
}
