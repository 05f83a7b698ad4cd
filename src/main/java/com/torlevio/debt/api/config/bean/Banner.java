/*
 * Holds one banner entry; SerializedName maps the JSON keys image_url and link_url onto these
 * fields.
 */
package com.torlevio.debt.api.config.bean;

import com.google.gson.annotations.SerializedName;

public class Banner {

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("link_url")
    public String linkUrl;

}
