/*
 * Carries one circuit name through Android's Parcel marshalling so it can travel in Intents or
 * Bundles. The string is the only field, so writeToParcel and the Parcel constructor must write
 * and read in the same order.
 */
package org.lanrebex.circuit.emulator.tool;

import android.os.Parcel;
import android.os.Parcelable;

public class SimpleParcelable implements Parcelable {
    /**
     * CREATOR rebuilds instances through the protected Parcel constructor, and newArray only
     * allocates an array whose slots stay null.
     */
    public static final Creator<SimpleParcelable> CREATOR = new Creator<SimpleParcelable>() {
        @Override
        public SimpleParcelable createFromParcel(Parcel in) {
            return new SimpleParcelable(in);
        }

        @Override
        public SimpleParcelable[] newArray(int size) {
            return new SimpleParcelable[size];
        }
    };
    private final String circuitName;

    public SimpleParcelable(String circuitName) {
        this.circuitName = circuitName;
    }

    protected SimpleParcelable(Parcel in) {
        this.circuitName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(circuitName);
    }

    public String getCircuitName() {
        return circuitName;
    }
}
