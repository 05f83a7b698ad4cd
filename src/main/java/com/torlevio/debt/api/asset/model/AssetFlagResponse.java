/*
 * Response carrying one boolean flag, which is false unless set.
 */
package com.torlevio.debt.api.asset.model;

import com.torlevio.library.request.core.BaseResponse;

public class AssetFlagResponse extends BaseResponse {
    public boolean flag;
}
