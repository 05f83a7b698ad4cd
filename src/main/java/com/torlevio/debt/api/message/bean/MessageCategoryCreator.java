/*
 * Rebuilds MessageCategory objects from a Parcel through its protected constructor, which is
 * reachable here because the creator shares its package. newArray allocates typed arrays for
 * reading Parcelable arrays.
 */
package com.torlevio.debt.api.message.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class MessageCategoryCreator implements Parcelable.Creator<MessageCategory> {
    @Override
    public MessageCategory createFromParcel(Parcel source) {
        return new MessageCategory(source);
    }

    @Override
    public MessageCategory[] newArray(int size) {
        // Returns an array of nulls; the parcel code fills in the elements.
        return new MessageCategory[size];
    }
}
