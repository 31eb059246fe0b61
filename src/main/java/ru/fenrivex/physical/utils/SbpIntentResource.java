/*
 * Wraps an Android Intent as an ExternalResource that can be passed in a Parcel. writeToParcel
 * stores only the intent, and the private Parcel constructor, reached through CREATOR, reads it
 * back, so both must change together.
 */
package ru.fenrivex.physical.utils;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import ru.fenrivex.physical.utils.content.ExternalResource;

/**
 * An {@link ExternalResource} implementation that uses {@link Intent} to get external resource locator.
 */
public class SbpIntentResource implements ExternalResource {

    /**
     * Android finds this public static field by its exact name when unparcelling, so it must keep
     * the name CREATOR.
     */
    public static final Parcelable.Creator<SbpIntentResource> CREATOR = new Parcelable.Creator<SbpIntentResource>() {
        @Override
        public SbpIntentResource createFromParcel(Parcel in) {
            return new SbpIntentResource(in);
        }

        @Override
        public SbpIntentResource[] newArray(int size) {
            return new SbpIntentResource[size];
        }
    };
    private final Intent intent;

    public SbpIntentResource(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }

    @Override
    public String name() {
        // No toString override exists in this class, so the name is Object's class-name-and-hash
        // string and differs between instances.
        return toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null intent is written as a null marker, and reading it back gives null.
        dest.writeParcelable(intent, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private SbpIntentResource(Parcel source) {
        this.intent = source.readParcelable(this.getClass().getClassLoader());
    }

}
