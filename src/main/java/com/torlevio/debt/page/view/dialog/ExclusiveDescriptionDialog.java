/*
 * Description dialog with its own layout. The base onCreate first inflates and loads its layout,
 * then this layout replaces it and initViews binds and loads the url again on the new views.
 */
package com.torlevio.debt.page.view.dialog;

import android.content.Context;
import android.os.Bundle;

import com.torlevio.debt.R;

public class ExclusiveDescriptionDialog extends DescriptionDialog {



    public ExclusiveDescriptionDialog(Context context, String url) {
        super(context, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_exclusive_dialog);
        initViews();
    }
}
