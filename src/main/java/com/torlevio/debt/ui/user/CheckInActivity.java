/*
 * Checks the user in on opening and shows score details. initUI fires two UserManager requests,
 * one for check-in info and one for the check-in itself, and handleStateMessage fills the views as
 * each reply arrives. A successful check-in reveals today's score and queries the info again so
 * the totals include the new points. An "already checked in" reply only shows the success view
 * with a different message.
 */
package com.torlevio.debt.ui.user;

import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.logic.UserManager;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.platform.api.user.model.CheckInInfo;
import com.torlevio.platform.base.manager.ServiceManager;

/**
 * 
 * Class Name: 签到
 * 
 */
public class CheckInActivity extends DebtBaseActivity {

	private UserManager checkInManager;
	private TextView totalScore;
	private TextView todayScore;
	private TextView extraScore;
	private TextView todayScoreDesc;
	private View successView;
	private View todayScoreView;
	private TextView signStatus;
	private TextView nextScore;
	private TextView checkInIntro;

	@Override
	protected int getContentView() {
		return R.layout.activity_check_in;
	}

	@Override
	protected String getMiddleText() {
		return getResources().getString(R.string.user_check_in_title);
	}

	@Override
	protected void initUI() {
		super.initUI();
		successView = findViewById(R.id.check_in_success_view);
		totalScore = (TextView) findViewById(R.id.total_score);
		todayScore = (TextView) findViewById(R.id.today_score);
		extraScore = (TextView) findViewById(R.id.app_extra_score);
		todayScoreDesc = (TextView) findViewById(R.id.today_score_desc);
		todayScoreView = findViewById(R.id.today_score_view);
		signStatus = (TextView) findViewById(R.id.today_sign_status);
		nextScore = (TextView) findViewById(R.id.next_score);
		checkInIntro = (TextView) findViewById(R.id.user_check_in_intor1);
		findViewById(R.id.user_check_back).setOnClickListener(new CheckInBackListener(this));

		// This relies on initLogics having set checkInManager before initUI runs.
		checkInManager.getCheckInInfo();
		// The loading dialog covers only the check-in request; the two check-in replies dismiss
		// it, while the info reply does not.
		showLoadingDialog(R.string.user_check_in_progress);
		checkInManager.checkIn();
	}
	
	@Override
	protected void initLogics() {
		super.initLogics();
		checkInManager = (UserManager) ServiceManager.getManager(UserManager.class);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		case 1073741829:
			if (msg.obj != null) {
				CheckInInfo checkInfo = (CheckInInfo) msg.obj;
				totalScore.setText(String.valueOf(checkInfo.totalScore));
				// A signStatus of 1 selects the "tomorrow" text, and any other value selects
				// "today".
				String todayDesc = checkInfo.signStatus == 1?getString(R.string.user_checkin_tomorrow):getString(R.string.user_checkin_today);
				signStatus.setText(getString(R.string.app_user_check_info_format,todayDesc));
				nextScore.setText(getResources().getString(
						R.string.user_check_tomorrow_score,
						String.valueOf(checkInfo.nextScore)));
				// The intro text is rendered as HTML through Html.fromHtml.
				checkInIntro.setText(Html.fromHtml(checkInfo.intro));
			}
			break;
		case 1073741830:
			showToast(R.string.user_get_points_failure);
			break;
		case 1073741834:
			dismissLoadingDialog();
			if (msg.obj != null) {
				successView.setVisibility(View.VISIBLE);
				todayScoreDesc.setText(R.string.user_check_in_success);
				todayScoreView.setVisibility(View.VISIBLE);
				// The info is requested again so the total score shown includes the points just
				// earned.
				checkInManager.getCheckInInfo();
				CheckInInfo checkInfo = (CheckInInfo) msg.obj;
				todayScore.setText(String.valueOf(checkInfo.todayScore));
				// The extra score is prefixed with a plus sign; for example, 5 displays as "+5".
				extraScore.setText("+" + checkInfo.extraScore);
			}
			break;
		case 1073741835:
			dismissLoadingDialog();
			// In this branch the success view is shown, but the today-score view stays hidden
			// because no score payload is read.
			successView.setVisibility(View.VISIBLE);
			todayScoreDesc.setText(R.string.user_check_in_success_today);
			break;
		default:
			break;
		}
	}

}
