/*
 * Promotional popup that shows one remote image linking elsewhere. The constructor sets content,
 * binds views and starts loading the image unless imageUrl is blank; a blank URL leaves the
 * layout's own image. Tapping the image records an event, routes linkUrl through UrlRouter and
 * dismisses. The close icon records a separate event and dismisses.
 */
package com.torlevio.debt.page.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlevio.debt.R;
import com.torlevio.debt.router.UrlRouter;
import com.torlevio.debt.util.EventTracker;
import com.torlevio.debt.util.ImageDisplayer;
import com.torlevio.library.util.StringUtils;

public class OperationalActivityDialog extends Dialog {

    protected Context context;

    @BindView(R.id.iv_operational_activity)
    ImageView ivOperationalActivity;
    @BindView(R.id.iv_operational_activity_close)
    ImageView btnClose;

    private String imageUrl, linkUrl;


    public OperationalActivityDialog(Context context, String imageUrl, String linkUrl) {
        super(context, R.style.register_bonus_dialog);
        this.context = context;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.setContentView(R.layout.dialog_operational_activity);
        ButterKnife.bind(this);
        if (!StringUtils.isBlankString(imageUrl)) {
            ImageDisplayer.getInstance().displayUrl(imageUrl, ivOperationalActivity);
        }
    }

    /**
     * 打开活动链接
     */
    @OnClick(R.id.iv_operational_activity)
    public void clickOperationalActivity() {
        // The event is recorded before routing, so it is logged even if opening the link throws.
        EventTracker.trackEvent(context, "operational_activity_confirm");
        // Routing runs before dismiss, with linkUrl passed on as given.
        UrlRouter.openUrl(context, linkUrl);
        dismiss();
    }

    /**
     * "关闭"
     */
    @OnClick(R.id.iv_operational_activity_close)
    public void close() {
        EventTracker.trackEvent(context, "operational_activity_cancel");
        dismiss();
    }
}
