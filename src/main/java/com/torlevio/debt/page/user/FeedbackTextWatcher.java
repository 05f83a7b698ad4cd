/*
 * Updates FeedbackActivity's counter label on every edit. It reads the activity's EditText
 * directly rather than using the callback arguments.
 */
package com.torlevio.debt.page.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.torlevio.debt.R;

class FeedbackTextWatcher implements TextWatcher {

    final FeedbackActivity activity;

    FeedbackTextWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String content = activity.mContentET.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            // The remaining count is 200 minus the current length, so 35 characters show 165. The
            // value is not bounded in this method, so 250 characters would show -50. Empty text
            // uses a fixed string instead.
            activity.mLeftNumberTV.setText(activity.getString(R.string.feeback_left_text_number_format, String.valueOf(200 - content.length())));
        } else {
            activity.mLeftNumberTV.setText(R.string.feeback_left_text_number);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
