/*
 * Holds an immutable id, display text and icon resource id for one selectable entry. It can be
 * flattened into and rebuilt from an Android Parcel, which lets it travel inside a Bundle or
 * Intent.
 */
package com.gardevio.glucosenotes.adapters;

import android.os.Parcel;
import android.os.Parcelable;

public class EventTypeItem implements Parcelable {

    public static final Creator<EventTypeItem> CREATOR = new Creator<EventTypeItem>() {
        @Override
        public EventTypeItem createFromParcel(Parcel in) {
            return new EventTypeItem(in);
        }

        @Override
        public EventTypeItem[] newArray(int size) {
            return new EventTypeItem[size];
        }
    };
    private final int mId;
    private final String mText;
    private final int mIcon;

    public EventTypeItem(int id, String text, int resIdIcon) {
        mId = id;
        mText = text;
        mIcon = resIdIcon;
    }

    public int getId() {
        return mId;
    }

    public String getText() {
        return mText;
    }

    public int getIcon() {
        return mIcon;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them (int, string, int). Changing
     * one order without the other shifts every value into the wrong field.
     */
    private EventTypeItem(Parcel in) {
        mId = in.readInt();
        mText = in.readString();
        mIcon = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeString(mText);
        dest.writeInt(mIcon);
    }
}
