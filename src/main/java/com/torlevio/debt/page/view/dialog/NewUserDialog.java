/*
 * Description dialog that swaps in its own layout after the base onCreate, then rebinds the web
 * view and confirm button and loads the url into them.
 */
package com.torlevio.debt.page.view.dialog;

import android.content.Context;
import android.os.Bundle;

import com.torlevio.debt.R;

public class NewUserDialog extends DescriptionDialog {
    public NewUserDialog(Context context, String url) {
        super(context, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_user);
        initViews();
    }
}
