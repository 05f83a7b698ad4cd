/*
 * An image and link pair used by several GlobalConfigBean slots; unlike Banner, its fields carry
 * no SerializedName.
 */
package com.torlevio.debt.api.config.bean;

public class ConfigBanner {

    public String imageUrl;

    public String linkUrl;

}
