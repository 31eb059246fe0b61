/*
 * Wraps a single view id resource as an ExternalResource that can cross Parcels. writeToParcel and
 * the private Parcel constructor move just that int, in the same order, and CREATOR rebuilds
 * instances from it.
 */
package ru.fenrivex.physical.utils;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.IdRes;

import ru.fenrivex.physical.utils.content.ExternalResource;

public class TabResource implements ExternalResource {

    private final int tab;

    public TabResource(@IdRes int resId) {
        this.tab = resId;
    }

    public int getTab() {
        return tab;
    }

    @Override
    public String name() {
        // Object's default toString is used here, so the name comes from the class and identity
        // hash, not from the tab id.
        return toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.tab);
    }

    private TabResource(Parcel in) {
        this.tab = in.readInt();
    }

    public static final Parcelable.Creator<TabResource> CREATOR = new Parcelable.Creator<TabResource>() {
        public TabResource createFromParcel(Parcel source) {return new TabResource(source);}

        public TabResource[] newArray(int size) {return new TabResource[size];}
    };
}
