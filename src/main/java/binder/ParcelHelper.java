package binder;

public final class ParcelHelper {
    // Read before a request parcel is written, which loads this helper first.
    public static int initToken;
}
