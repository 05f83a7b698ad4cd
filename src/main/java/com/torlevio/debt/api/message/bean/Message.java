/*
 * Holds one message (its id, creation time as text and list of content parts) and carries it
 * between Android components as a Parcelable, so writeToParcel and the Parcel constructor must
 * keep the same field order.
 */
package com.torlevio.debt.api.message.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Message implements Parcelable {

    public int id;

    public String createAt;

    public List<MsgContentBean> contents;

    public Message() {
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    protected Message(Parcel in) {
        this.id = in.readInt();
        this.createAt = in.readString();
        this.contents = in.createTypedArrayList(MsgContentBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.createAt);
        dest.writeTypedList(this.contents);
    }

    /**
     * Android finds this field by its name when unparceling, and MessageCreator builds each
     * Message through the Parcel constructor.
     */
    public static final Parcelable.Creator<Message> CREATOR = new MessageCreator();
}
