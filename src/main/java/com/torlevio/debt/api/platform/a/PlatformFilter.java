/*
 * Carries the platform list's filter and sort choices; by default background and level are empty,
 * activity is 0, and sorting is by avgRate, descending.
 */
package com.torlevio.debt.api.platform.a;

import java.io.Serializable;

public class PlatformFilter implements Serializable {

    public String background = "";
    public String level = "";
    public String activity = "0";
    public String sortType = "avgRate";
    public String sortOrder = "desc";

    @Override
    public String toString() {
        // The label printed here is PlatformFilterCombineModel, not the class name.
        return "PlatformFilterCombineModel{" +
                "background='" + background + '\'' +
                ", level='" + level + '\'' +
                ", activity='" + activity + '\'' +
                ", sortType='" + sortType + '\'' +
                ", sortOrder='" + sortOrder + '\'' +
                '}';
    }
}
