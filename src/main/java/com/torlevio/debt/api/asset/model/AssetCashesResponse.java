/*
 * Filled by AssetCashesRequest, whose parser never leaves records null.
 */
package com.torlevio.debt.api.asset.model;

import com.torlevio.library.request.core.BaseResponse;

import java.util.List;

public class AssetCashesResponse extends BaseResponse {
	public int totalSize;
	public List<AssetCashRecord> records;
}
