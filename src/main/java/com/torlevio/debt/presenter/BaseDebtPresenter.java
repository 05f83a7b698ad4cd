/*
 * Base presenter for the debt screens; each subclass gets the shared ApiClient instance through
 * the field api.
 */
package com.torlevio.debt.presenter;

import android.content.Context;

import com.torlevio.debt.api.ApiClient;
import com.torlevio.library.base.presenter.BasePresenter;

public class BaseDebtPresenter extends BasePresenter {

    protected ApiClient api = ApiClient.getInstance();

    public BaseDebtPresenter(Context context) {
        super(context);
    }
}
