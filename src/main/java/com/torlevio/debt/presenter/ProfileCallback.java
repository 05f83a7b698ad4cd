package com.torlevio.debt.presenter;

import com.torlevio.debt.api.transfer.model.MaxInvestPartData;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;

/**
 * Handles MaxInvestPartRequest results for AccountService2. Success sends 2318 with the data, and
 * failure sends 2319 with only the message.
 */
class ProfileCallback extends ResponseHandler {

    final AccountService2 owner;

    ProfileCallback(AccountService2 owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(BaseResponse response) {
        handleProfileError((MaxInvestPartData) response);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleProfileSuccess((MaxInvestPartData) response);
    }

    public void handleProfileSuccess(MaxInvestPartData data) {
        owner.sendMessage(2318, data);
    }

    public void handleProfileError(MaxInvestPartData data) {
        owner.sendMessage(2319, data.message);
    }
}
