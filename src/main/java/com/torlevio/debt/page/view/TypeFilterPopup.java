/*
 * Full-screen dropdown of six record-type buttons that reports a numeric type code and display
 * text to an OnTypeFilterListener. Clicking a type button maps its id to a code, notifies the
 * listener and closes the popup; clicking the overlay only closes it. The last code is kept in
 * selectedType, and showAsDropDown maps it back to a button to highlight, so the switch in onClick
 * and the one in updatePressedState must use the same codes.
 */
package com.torlevio.debt.page.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torlevio.debt.R;

public class TypeFilterPopup extends PopupWindow implements View.OnClickListener {
    final Activity activity;
    final OnTypeFilterListener listener;
    private Button allButton;
    private Button rechargeButton;
    private Button cashoutButton;
    private Button investButton;
    private Button interestButton;
    private Button otherButton;
    private View overlayView;

    public interface OnTypeFilterListener {
        void onTypeSelected(int type, String text);
    }

    /**
     * -1 means all types and is also the starting value; 1 to 5 come from the recharge, cash-out,
     * invest, interest and other buttons.
     */
    int selectedType = -1;

    public TypeFilterPopup(Activity activity, OnTypeFilterListener listener) {
        this.activity = activity;
        this.listener = listener;

        // Inflated with no parent view; the size comes from the setWidth and setHeight calls
        // below.
        View parent = LayoutInflater.from(activity).inflate(R.layout.layout_asset_record_type, null);
        allButton = (Button) parent.findViewById(R.id.type_all);
        rechargeButton = (Button) parent.findViewById(R.id.type_recharge);
        cashoutButton = (Button) parent.findViewById(R.id.type_cashout);
        investButton = (Button) parent.findViewById(R.id.type_invest);
        interestButton = (Button) parent.findViewById(R.id.type_interest);
        otherButton = (Button) parent.findViewById(R.id.type_other);
        overlayView = parent.findViewById(R.id.overlay_view);

        allButton.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        cashoutButton.setOnClickListener(this);
        investButton.setOnClickListener(this);
        interestButton.setOnClickListener(this);
        otherButton.setOnClickListener(this);
        overlayView.setOnClickListener(this);

        this.setWidth(activity.getWindowManager().getDefaultDisplay().getWidth());
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setContentView(parent);
        // Focusable and outside-touchable with a transparent background (colour 0), so the back
        // key and touches outside can dismiss the popup.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void onClick(View v) {
        // Overlay taps neither notify the listener nor change selectedType.
        if (v.getId() == R.id.overlay_view) {
            dismiss();
            return;
        }

        // An id not listed would keep the previous code; only the six buttons and the overlay have
        // this listener.
        switch (v.getId()) {
            case R.id.type_all:
                selectedType = -1;
                break;
            case R.id.type_recharge:
                selectedType = 1;
                break;
            case R.id.type_cashout:
                selectedType = 2;
                break;
            case R.id.type_invest:
                selectedType = 3;
                break;
            case R.id.type_interest:
                selectedType = 4;
                break;
            case R.id.type_other:
                selectedType = 5;
                break;
        }

        // "All" is labelled with the asset_record_type_filter string instead of its button text;
        // every other button reports its own text. The text stays null only for a view that is not
        // a TextView.
        String text = null;
        if (v instanceof TextView) {
            text = ((TextView) v).getText().toString();
            if (selectedType == -1) {
                text = activity.getResources().getString(R.string.asset_record_type_filter);
            }
        }
        // Runs on every type click, even when that type was already selected, and before the popup
        // is dismissed.
        listener.onTypeSelected(selectedType, text);
        dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        updatePressedState();
    }

    private void updatePressedState() {
        allButton.setPressed(false);
        rechargeButton.setPressed(false);
        cashoutButton.setPressed(false);
        investButton.setPressed(false);
        interestButton.setPressed(false);
        otherButton.setPressed(false);

        // Codes other than -1 and 1 to 5 leave all six buttons unpressed.
        switch (selectedType) {
            case -1:
                allButton.setPressed(true);
                break;
            case 1:
                rechargeButton.setPressed(true);
                break;
            case 2:
                cashoutButton.setPressed(true);
                break;
            case 3:
                investButton.setPressed(true);
                break;
            case 4:
                interestButton.setPressed(true);
                break;
            case 5:
                otherButton.setPressed(true);
                break;
        }
    }
}
