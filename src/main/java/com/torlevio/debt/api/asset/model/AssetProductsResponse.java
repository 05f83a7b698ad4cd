/*
 * Response pairing a totalSize count with a list of AssetProduct rows.
 */
package com.torlevio.debt.api.asset.model;

import com.torlevio.library.request.core.BaseResponse;

import java.util.List;

public class AssetProductsResponse extends BaseResponse {
    public int totalSize;
    public List<AssetProduct> products;
}
