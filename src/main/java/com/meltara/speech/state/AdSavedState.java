/*
 * Saves three integer ad ids alongside a view's inherited state, so that they survive a round trip
 * through a Parcel.
 */
package com.meltara.speech.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class AdSavedState extends View.BaseSavedState {
    public int adId;
    public int sloganId;
    public int voiceId;

    public static final Creator<AdSavedState> CREATOR = new Creator<AdSavedState>() {
        @Override
        public AdSavedState createFromParcel(Parcel in) {
            return new AdSavedState(in);
        }

        @Override
        public AdSavedState[] newArray(int size) {
            return new AdSavedState[size];
        }
    };

    /**
     * Reads the ids after the superclass state, in the same order that writeToParcel writes them.
     * Changing one order without the other corrupts the values.
     */
    public AdSavedState(Parcel in) {
        super(in);
        adId = in.readInt();
        sloganId = in.readInt();
        voiceId = in.readInt();
    }

    /**
     * The ids start at zero until they are set.
     */
    public AdSavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(adId);
        out.writeInt(sloganId);
        out.writeInt(voiceId);
    }
}
