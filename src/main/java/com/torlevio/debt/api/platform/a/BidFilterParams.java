package com.torlevio.debt.api.platform.a;

/**
 * Filter and sort of the bid list, sent as query parameters. Empty filters select everything
 * (a null value would be refused by the query map); the default sort is total rate ("4"),
 * descending.
 */
public class BidFilterParams {

    public String rate = "";
    public String period = "";
    public String background = "";
    public String safeLevel = "";
    public String sortType = "4";
    public String sortOrder = "desc";
}
