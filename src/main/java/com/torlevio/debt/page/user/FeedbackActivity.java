/*
 * Feedback screen where the user types text, a FeedbackTextWatcher keeps the remaining-character
 * label current, and the submit button sends non-empty text through UserPresenter. The result
 * comes back as message 1301, which shows a success toast and closes the screen, or 1302, which
 * carries error text in message.obj. Services are fetched from ServiceLocator in initServices, and
 * a log upload starts when the top bar is set up.
 */
package com.torlevio.debt.page.user;

import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlevio.debt.R;
import com.torlevio.debt.presenter.LogUploadService;
import com.torlevio.debt.presenter.UserPresenter;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.library.base.manager.ServiceLocator;

public class FeedbackActivity extends AppBaseActivity {

    private UserPresenter userService;

    @BindView(R.id.feedback_left_text_number)
    TextView mLeftNumberTV;

    @BindView(R.id.feedback_content)
    EditText mContentET;

    @BindView(R.id.feedback_btn)
    Button mFeedbackBtn;

    /**
     * Created with this activity so it can read mContentET and write mLeftNumberTV. It is
     * registered on the EditText in initTopBar.
     */
    private TextWatcher contentWatcher = new FeedbackTextWatcher(this);
    private LogUploadService logUploadService;

    @Override
    protected void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            // Both outcomes dismiss the loading dialog. Only success finishes the activity, so
            // after an error the typed text stays for another try.
            case 1301:
                dismissLoadingDialog();
                showToast(R.string.feedback_submit_succeed);
                finish();
                break;
            case 1302:
                dismissLoadingDialog();
                showErrorToast((String) message.obj);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected String getMiddleTitle() {
        return getResources().getString(R.string.feedback);
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();
        // Relies on initServices having already set logUploadService. Otherwise
        // startLogUpload hits a null reference.
        mContentET.addTextChangedListener(contentWatcher);
        startLogUpload();
    }

    @Override
    protected void initServices() {
        super.initServices();
        userService = ServiceLocator.get(UserPresenter.class);
        logUploadService = ServiceLocator.get(LogUploadService.class);
    }

    private void startLogUpload() {
        logUploadService.uploadLogs();
    }

    @OnClick(R.id.feedback_btn)
    public void feedback() {
        String feedBackContent = mContentET.getText().toString();
        // Empty input only shows a prompt and sends nothing. Any non-empty text, even spaces
        // alone, is submitted.
        if (TextUtils.isEmpty(feedBackContent)) {
            showToast(R.string.feedback_content);
        } else {
            showToast(R.string.feedback_submit);
            userService.submitFeedback(feedBackContent);
        }
    }
}
