/*
 * A message category that arrives in the category list and can be passed between Android
 * components as a Parcelable. The protected Parcel constructor and writeToParcel must handle the
 * same fields in the same order: id, name, icon, unread, head, updateTime, then messages.
 * Otherwise values shift into the wrong fields. MessageCategoryCreator calls that constructor to
 * rebuild instances.
 */
package com.torlevio.debt.api.message.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MessageCategory implements Parcelable {

    public String id;

    public String name;

    public String icon;

    public int unread;

    public String head;

    public String updateTime;

    public List<Message> messages;

    public MessageCategory() {
    }

    protected MessageCategory(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.icon = in.readString();
        this.unread = in.readInt();
        this.head = in.readString();
        this.updateTime = in.readString();
        // readList appends into an existing list, so a fresh list is made first; a null messages
        // list written by writeList comes back as an empty list, not null.
        this.messages = new ArrayList<Message>();
        in.readList(this.messages, Message.class.getClassLoader());
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeInt(this.unread);
        dest.writeString(this.head);
        dest.writeString(this.updateTime);
        dest.writeList(this.messages);
    }

    /**
     * Android looks up this public static CREATOR field to unparcel; it delegates to
     * MessageCategoryCreator.
     */
    public static final Parcelable.Creator<MessageCategory> CREATOR = new MessageCategoryCreator();

    /**
     * Omits icon and messages.
     */
    @Override
    public String toString() {
        return "MessageCategory{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", unread=" + unread +
                ", head='" + head + '\'' +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }
}
