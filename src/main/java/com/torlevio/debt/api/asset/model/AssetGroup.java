/*
 * A named group with an int id, a code and its list of AssetTag entries.
 */
package com.torlevio.debt.api.asset.model;

import java.util.List;

public class AssetGroup {
    public int id;
    public String code;
    public String name;
    public List<AssetTag> tags;
}
