/*
 * Base response that adds only a single label string to BaseResponse.
 */
package com.torlevio.debt.api.asset.model;

import com.torlevio.library.request.core.BaseResponse;

public class AssetBaseResponse extends BaseResponse {
    public String label;
}
