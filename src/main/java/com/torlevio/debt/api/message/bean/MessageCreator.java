package com.torlevio.debt.api.message.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This class shares Message's package, so it can call the protected Parcel constructor.
 */
final class MessageCreator implements Parcelable.Creator<Message> {
    @Override
    public Message createFromParcel(Parcel source) {
        return new Message(source);
    }

    @Override
    public Message[] newArray(int size) {
        return new Message[size];
    }
}
