package com.meltara.speech.voicereadsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltara.speech.download.GsonHolder;

import java.lang.reflect.Array;

/** The Parcelable creator of the beans that travel in Intent extras as their JSON (written by writeToParcel). */
public class GsonCreator<T> implements Parcelable.Creator<T> {
    private final Class<T> type;

    public GsonCreator(Class<T> type) {
        this.type = type;
    }

    @Override
    public T createFromParcel(Parcel in) {
        return GsonHolder.gson.fromJson(in.readString(), type);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T[] newArray(int size) {
        return (T[]) Array.newInstance(type, size);
    }
}
