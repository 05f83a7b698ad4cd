/*
 * Turns the outcome of a max-invest-part request into a numbered message on the owning
 * CurrentAccountService, so the service, not this class, decides what each result means.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.transfer.model.MaxInvestPartData;
import com.torlevio.library.request.core.BaseResponse;
import com.torlevio.library.request.core.ResponseHandler;

/**
 * Handles MaxInvestPartRequest results for CurrentAccountService. Success sends 2318 with the data,
 * and failure sends 2319 with only the message.
 */
class MaxInvestPartCallback extends ResponseHandler {

    final CurrentAccountService owner;

    MaxInvestPartCallback(CurrentAccountService owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(BaseResponse response) {
        // Both paths cast the response to MaxInvestPartData, so this handler fits only requests
        // that answer with that type; any other type throws ClassCastException.
        handleMaxInvestPartError((MaxInvestPartData) response);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleMaxInvestPartSuccess((MaxInvestPartData) response);
    }

    public void handleMaxInvestPartSuccess(MaxInvestPartData data) {
        owner.sendMessage(2318, data);
    }

    public void handleMaxInvestPartError(MaxInvestPartData data) {
        // data must be non-null here, because its message field is read.
        owner.sendMessage(2319, data.message);
    }
}
