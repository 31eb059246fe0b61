/*
 * Wraps a content Uri and a type string as an ExternalResource that can travel in a Parcel; the
 * parcel constructor reads the fields back in exactly the order writeToParcel writes them, Uri
 * first and then the type string, so the two must change together.
 */
package ru.fenrivex.physical.utils.content;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class PhotodeskResource implements ExternalResource {

    private final Uri uri;
    private final String type;

    public PhotodeskResource(Uri uri, String type) {
        this.uri = uri;
        this.type = type;
    }

    public Uri getUri() {
        return uri;
    }

    public String getType() {
        return type;
    }

    @Override
    public String name() {
        // Uses the Uri's string form as the name, so uri must be non-null when this is called.
        return uri.toString();
    }

    protected PhotodeskResource(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PhotodeskResource> CREATOR = new Parcelable.Creator<PhotodeskResource>() {
        @Override
        public PhotodeskResource createFromParcel(Parcel in) {
            return new PhotodeskResource(in);
        }

        @Override
        public PhotodeskResource[] newArray(int size) {
            return new PhotodeskResource[size];
        }
    };
}
