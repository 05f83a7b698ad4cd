/*
 * Response pairing a totalSize count with a list of AssetEntry rows.
 */
package com.torlevio.debt.api.asset.model;

import com.torlevio.library.request.core.BaseResponse;

import java.util.List;

public class AssetEntriesResponse extends BaseResponse {
    public int totalSize;
    public List<AssetEntry> entries;
}
