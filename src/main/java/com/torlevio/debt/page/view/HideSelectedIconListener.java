package com.torlevio.debt.page.view;

import android.view.View;

/**
 * Hides the item's selected icon when the animator calls b; a and c do nothing.
 */
class HideSelectedIconListener implements com.d.a.a_2.a_3 {
    final VoucherItemView item;

    HideSelectedIconListener(VoucherItemView item) {
        this.item = item;
    }

    @Override
    public void a(com.d.a.a_2 animator) {
    }

    @Override
    public void b(com.d.a.a_2 animator) {
        item.selectedIcon.setVisibility(View.GONE);
    }

    @Override
    public void c(com.d.a.a_2 animator) {
    }
}
