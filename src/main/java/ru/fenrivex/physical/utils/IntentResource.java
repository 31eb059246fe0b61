/*
 * Wraps an Intent so it can travel in a Parcel: writeToParcel writes it as one parcelable, and
 * CREATOR rebuilds it through the private Parcel constructor, which reads it back in the same
 * order.
 */
package ru.fenrivex.physical.utils;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import ru.fenrivex.physical.utils.content.ExternalResource;

/**
 * An {@link ExternalResource} that is a screen to start, given as its {@link Intent}.
 */
public class IntentResource implements ExternalResource {

    public static final Parcelable.Creator<IntentResource> CREATOR = new Parcelable.Creator<IntentResource>() {
        @Override
        public IntentResource createFromParcel(Parcel in) {
            return new IntentResource(in);
        }

        @Override
        public IntentResource[] newArray(int size) {
            return new IntentResource[size];
        }
    };
    private final Intent intent;

    public IntentResource(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }

    @Override
    public String name() {
        // An implicit intent has no component; String.valueOf then gives "null" instead of
        // throwing.
        return String.valueOf(intent.getComponent());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(intent, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private IntentResource(Parcel source) {
        // Uses the class loader that loaded Intent to rebuild it.
        this.intent = source.readParcelable(Intent.class.getClassLoader());
    }
}
