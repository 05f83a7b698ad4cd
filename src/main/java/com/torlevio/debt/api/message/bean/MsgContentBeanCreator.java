/*
 * Rebuilds MsgContentBean objects from a Parcel through its protected constructor, which is
 * reachable because this creator shares its package. newArray supplies typed arrays for Parcelable
 * array reads.
 */
package com.torlevio.debt.api.message.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class MsgContentBeanCreator implements Parcelable.Creator<MsgContentBean> {
    @Override
    public MsgContentBean createFromParcel(Parcel source) {
        return new MsgContentBean(source);
    }

    @Override
    public MsgContentBean[] newArray(int size) {
        // Returns an array of nulls for the parcel code to fill.
        return new MsgContentBean[size];
    }
}
