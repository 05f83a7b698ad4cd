/*
 * Click listener that forwards a tap to the view's chooseBank. Extending DebouncingOnClickListener
 * suppresses rapid repeat clicks, so doClick is not run twice for a double tap.
 */
package com.torlevio.debt.page.user.info.bank;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindCardChooseBankListener extends DebouncingOnClickListener {
    final BindCardView_ViewBinding binding;
    final BindCardView view;

    BindCardChooseBankListener(BindCardView_ViewBinding binding, BindCardView view) {
        this.binding = binding;
        this.view = view;
    }

    public void doClick(View clicked) {
        this.view.chooseBank();
    }
}
