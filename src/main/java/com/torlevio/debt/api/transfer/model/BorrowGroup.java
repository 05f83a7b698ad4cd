/*
 * Response bean grouping BorrowItem entries with an int count and a boolean hasMore.
 */
package com.torlevio.debt.api.transfer.model;

import com.torlevio.library.request.core.BaseResponse;

import java.util.List;

public class BorrowGroup extends BaseResponse {
	
	public int count;
	public boolean hasMore;
	public List<BorrowItem> borrows;

}
