/*
 * Message content made of five strings, title, desc, url, banner and link, that can travel between
 * Android components as a Parcelable. writeToParcel and the protected Parcel constructor move
 * these strings in the same order. MsgContentBeanCreator calls that constructor to rebuild
 * instances.
 */
package com.torlevio.debt.api.message.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgContentBean implements Parcelable {

    public String title;

    public String desc;

    public String url;

    public String banner;

    public String link;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A new field must go at the same position here and in the Parcel constructor; otherwise later
     * strings are read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.url);
        dest.writeString(this.banner);
        dest.writeString(this.link);
    }

    public MsgContentBean() {
    }

    /**
     * Null strings round-trip as null, since writeString and readString both accept null.
     */
    protected MsgContentBean(Parcel in) {
        this.title = in.readString();
        this.desc = in.readString();
        this.url = in.readString();
        this.banner = in.readString();
        this.link = in.readString();
    }

    public static final Parcelable.Creator<MsgContentBean> CREATOR = new MsgContentBeanCreator();
}
