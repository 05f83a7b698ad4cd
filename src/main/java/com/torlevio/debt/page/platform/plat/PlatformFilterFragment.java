/*
 * Drives the platform filter panel, where two selectable grids and an activity checkbox together
 * make up the filter. Any change to them rebuilds the filter and asks the platform presenter for
 * page 1 of matching platforms. The same filter object is broadcast through MessageManager, and
 * messages arriving in handleMessage either set the match count or clear the inputs. Grid options
 * are restored from AppConfig when the view is built, and reset clears all three inputs.
 */
package com.torlevio.debt.page.platform.plat;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.platform.a.PlatformFilter;
import com.torlevio.debt.page.base.ui.BaseFragment;
import com.torlevio.debt.page.view.CustomGridView;
import com.torlevio.debt.page.view.dialog.AccountSelectDialog;
import com.torlevio.debt.presenter.PlatformPresenter;
import com.torlevio.debt.util.EventTracker;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.base.manager.MessageManager;
import com.torlevio.library.base.manager.ServiceLocator;
import com.torlevio.library.util.StringUtils;

public class PlatformFilterFragment extends BaseFragment
        implements
            AdapterView.OnItemClickListener,
            CompoundButton.OnCheckedChangeListener {

    private Button                   resetButton;
    private TextView                 platformNumView;
    private CheckBox                 activityCheckBox;
    private TextView                 safeLevelView;
    private Button                   confirmButton;

    private CustomGridView           backgroundGrid;
    private CustomGridView           safeLevelGrid;

    private PlatformFilterGridAdapter backgroundAdapter;
    private PlatformFilterGridAdapter safeLevelAdapter;

    /**
     * Created lazily by updateFilter or supplied through setFilterParams. It is mutated in place,
     * and the same instance goes to both the message and the presenter, so anything holding it
     * sees later edits.
     */
    private PlatformFilter           filterParams;
    /**
     * Holds "1" while the activity checkbox is checked and "0" otherwise; it is copied into the
     * filter's activity field on every update.
     */
    private String                   activityFlag = "0";

    private PlatformPresenter        platformService;
    private AccountSelectDialog      filterDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_platform_filter;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        resetButton = (Button) view.findViewById(R.id.btn_reset);
        platformNumView = (TextView) view.findViewById(R.id.tv_platform_num);
        activityCheckBox = (CheckBox) view.findViewById(R.id.cb_activity);
        safeLevelView = (TextView) view.findViewById(R.id.tv_safe_level);
        confirmButton = (Button) view.findViewById(R.id.btn_confirm);
        backgroundGrid = (CustomGridView) view.findViewById(R.id.grid_background);
        safeLevelGrid = (CustomGridView) view.findViewById(R.id.grid_safelevel);

        activityCheckBox.setOnCheckedChangeListener(this);
        safeLevelView.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // Each grid has its own adapter, so the two selections are tracked separately.
        backgroundAdapter = new PlatformFilterGridAdapter(getActivity());
        backgroundGrid.setAdapter(backgroundAdapter);
        safeLevelAdapter = new PlatformFilterGridAdapter(getActivity());
        safeLevelGrid.setAdapter(safeLevelAdapter);
        backgroundGrid.setOnItemClickListener(this);
        safeLevelGrid.setOnItemClickListener(this);
        // Restoring runs before the first updateFilter, so both adapters already hold their items
        // when the initial filter is built.
        restoreBackgroundFilter();
        restoreLevelFilter();
        // updateFilter calls platformService, which is set in initServices.
        updateFilter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both grids share this listener, so the parent's id decides which adapter records the
        // tap. A tap sends a new query at once rather than waiting for confirm.
        switch (parent.getId()) {
        case R.id.grid_safelevel:
            safeLevelAdapter.setSelectedIndex(position);
            updateFilter();
            break;
        case R.id.grid_background:
            backgroundAdapter.setSelectedIndex(position);
            updateFilter();
            break;
        default:
            break;
        }
    }

    @Override
    protected void handleMessage(Message message) {
        super.handleMessage(message);

        switch (message.what) {
        case 8216:
            // number of platforms matching the current filter
            int total = (Integer) message.obj;
            platformNumView.setText(String.valueOf(total));
            break;
        // If the box was checked, unchecking it fires onCheckedChanged and so updateFilter;
        // otherwise nothing is reloaded here.
        case 8218:
            resetFilter();
            break;
        default:
            break;
        }
    }

    @Override
    protected void initServices() {
        super.initServices();
        platformService = ServiceLocator.get(PlatformPresenter.class);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.tv_safe_level:
            showFilterDialog();
            break;
        // The current filter is re-sent before message 8222, so it goes out ahead of that message.
        case R.id.btn_confirm:
            EventTracker.trackEvent(getActivity(), "platform_filter_confirm");
            updateFilter();
            MessageManager.getInstance().sendMessage(8222);
            break;
        case R.id.btn_reset:
            EventTracker.trackEvent(getActivity(), "platform_filter_reset");
            // resetFilter may already have run updateFilter through the checkbox callback; this
            // call makes sure a query is sent even when the box was unchecked to begin with.
            resetFilter();
            updateFilter();
            break;
        default:
            break;
        }
    }

    /**
     * Copies the three inputs into filterParams, reusing the existing object, then publishes it as
     * message 8217 and requests page 1 of results.
     */
    private void updateFilter() {
        if (null == filterParams) {
            filterParams = new PlatformFilter();
        }
        filterParams.activity = activityFlag;
        filterParams.background = backgroundAdapter.getSelectedValue();
        filterParams.level = safeLevelAdapter.getSelectedValue();

        MessageManager.getInstance().sendMessage(8217, filterParams);
        platformService.loadPlatforms(1, filterParams);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
        case R.id.cb_activity:
            if (isChecked) {
                activityFlag = "1";
                updateFilter();
            } else {
                activityFlag = "0";
                updateFilter();
            }
            break;
        default:
            break;
        }
    }

    /**
     * Clears the inputs but sends no query itself unless the checkbox changes; callers that need
     * fresh results call updateFilter.
     */
    public void resetFilter() {
        backgroundAdapter.clearSelection();
        safeLevelAdapter.clearSelection();
        activityCheckBox.setChecked(false);
    }

    /**
     * The values in the supplied object are overwritten by the fragment's own inputs on the next
     * updateFilter.
     */
    public void setFilterParams(PlatformFilter filterParams) {
        this.filterParams = filterParams;
    }

    /**
     * The dialog is built on first use, and the same instance is shown again afterwards.
     */
    private void showFilterDialog() {
        if (null == filterDialog) {
            filterDialog = new AccountSelectDialog(getActivity());
        }
        filterDialog.show();
    }

    private void restoreBackgroundFilter() {
        String backText = AppConfig.getString("platform_filter_background_text");
        String backValue = AppConfig.getString("platform_filter_background_param");

        // Both the label text and the parameter string must be non-blank. If either is missing,
        // setItems is skipped and the adapter keeps what it was constructed with.
        if (!StringUtils.isBlankString(backText) && !StringUtils.isBlankString(backValue)) {
            backgroundAdapter.setItems(backText, backValue);
        }
    }

    private void restoreLevelFilter() {
        String levelText = AppConfig.getString("platform_filter_level_text");
        String levelValue = AppConfig.getString("platform_filter_level_param");
        if (!StringUtils.isBlankString(levelText) && !StringUtils.isBlankString(levelValue)) {
            safeLevelAdapter.setItems(levelText, levelValue);
        }
    }

}
