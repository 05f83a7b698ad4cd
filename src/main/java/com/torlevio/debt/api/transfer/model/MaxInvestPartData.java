/*
 * Holds the max invest part as an unparsed string, plus an enabled flag.
 */
package com.torlevio.debt.api.transfer.model;

import com.torlevio.library.request.core.BaseResponse;

public class MaxInvestPartData extends BaseResponse {
    public String maxInvestPart;
    public boolean enabled;

}
