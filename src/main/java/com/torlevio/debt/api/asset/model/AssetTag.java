/*
 * A simple key and value pair of strings, used in AssetGroup tag lists.
 */
package com.torlevio.debt.api.asset.model;

public class AssetTag {
    public String key;
    public String value;
}
