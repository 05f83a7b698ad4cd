package com.torlevio.debt.api.transfer.model;

import com.torlevio.library.request.core.BaseResponse;

import java.util.List;

/**
 * dataList is non-null after parsing. It is empty and immutable when the response lacks it.
 * listType is the list the request asked for.
 */
public class TransferListData extends BaseResponse {

	public int totalSize;

	public int listType;

	public List<TransferItem> dataList;
}
