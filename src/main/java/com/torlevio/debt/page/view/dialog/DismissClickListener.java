/*
 * Click handler that dismisses the description dialog passed in; the dialog uses it for its
 * confirm button.
 */
package com.torlevio.debt.page.view.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final DescriptionDialog dialog;

    DismissClickListener(DescriptionDialog target) {
        dialog = target;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
