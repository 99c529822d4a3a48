/*
 * Profile editing screen that fills its rows from the session user held by UserSessionManager.
 * Each row tap opens a dialog, a picker, an address chooser or UserEditeInputActrivity. The
 * occupation result and any AdreessChangeEvent both re-read the session user and call
 * showUserInfo. Gender and birthday are sent straight through ApiRequests. A new avatar is
 * compressed and Base64-encoded in an Rx chain and handed to AvatarCompressObserver.
 */
package com.hjq.tangNet.mvp.mine;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welbeno.tangNet.R;
import com.hjq.base.BasicDialog;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.login.NewUserSettingActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.activity.PhotoActivity;
import com.hjq.tangNet.ui.bean.UserBean;
import com.hjq.tangNet.ui.bean.event.AdreessChangeEvent;
import com.hjq.tangNet.ui.dialog.BirthdayPickerDialog;
import com.hjq.tangNet.widget.dialog.CustomDialog;

import app.api.ApiRequests;

import drag_sort.middlelibrary.middlebase.retrofit.http.RxHelper;

import io.reactivex.Observable;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;

/**
 * 编辑个人信息
 * 
 */
public class UserEditeActivity extends MyActivity implements View.OnClickListener {

	//用户昵称
	private TextView  userNameTv;
	//tang id
	private TextView  appIdTv;
	//用户手机号
	private TextView  userPhoneTv;
	//性别
	private TextView  sexTv;
	//生日
	private TextView  birthdayTv;
	//签名
	private TextView  signatureTv;
	//职业
	private TextView occupationTv;
	//公司
	private TextView companyTv;
	//所在地区
	private TextView addressTv;
	//老家
	private TextView homeTownTv;
	//邮箱
	private TextView mailboxTv;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_user_edite;
	}

	@Override
	protected void initView() {
		// 初始化控件
		userNameTv = findViewById(R.id.user_name);
		appIdTv = findViewById(R.id.app_id);
		userPhoneTv = findViewById(R.id.user_phone);
		sexTv = findViewById(R.id.sex_tv);
		birthdayTv = findViewById(R.id.birthday);
		signatureTv = findViewById(R.id.signature_tv);
		occupationTv = findViewById(R.id.occupation);
		companyTv = findViewById(R.id.company_tv);
		addressTv = findViewById(R.id.address_tv);
		homeTownTv = findViewById(R.id.home_town_tv);
		mailboxTv = findViewById(R.id.mailbox_tv);
		// 注册点击事件
		bindClickListeners();
		// Needs a logged-in session user, because showUserInfo reads its fields directly.
		showUserInfo(UserSessionManager.getInstance().getUser());
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View view) {
		// Handles only the five rows wired to this activity in bindClickListeners; every other row
		// has its own listener.
		switch (view.getId()) {

			case R.id.occupation_ll:
				// 跳转到职业选择界面
				startActivityForResult(OccupationListActivity.class, (resultCode, data) -> {
					// Only result code 30 with non-null data counts. The new occupation is then
					// read from the session user, not from the returned Intent.
					if (resultCode == 30 && data != null) {
						UserBean userBean = UserSessionManager.getInstance().getUser();
						// 更新后的职业
						showUserInfo(userBean);
					}
				});
				break;
			case R.id.company_ll:
				// 跳转到编辑公司界面
				Intent intent = new Intent(UserEditeActivity.this, UserEditeInputActrivity.class);
				intent.putExtra(UserEditeInputActrivity.TYPE, UserEditeInputActrivity.COMPANYNAME);
				startActivityForResult(intent, new UserEditResultListener(this));
				break;
			case R.id.address_ll:
				// 跳转到现居住地界面
				AdressFirstActivity.show(this, 1);
				break;
			case R.id.home_town_ll:
				// 跳转到籍贯地址界面
				AdressFirstActivity.show(this, 0);
				break;
			case R.id.mailbox_ll:
				// 跳转到编辑邮箱界面
				Intent emailIntent = new Intent(UserEditeActivity.this, UserEditeInputActrivity.class);
				emailIntent.putExtra(UserEditeInputActrivity.TYPE, UserEditeInputActrivity.EMAIL);
				startActivityForResult(emailIntent, new UserEditRefreshListener(this));
				break;
			default:
				break;
		}
	}

	/**
	 * 更新详情地址
	 * @param changeEvent
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void updateAdress(AdreessChangeEvent changeEvent) {
		// 显示信息,刷新信息。
		UserBean userBean = UserSessionManager.getInstance().getUser();
		// Runs on the main thread whenever a hometown or location observer saves an address and
		// posts the event.
		showUserInfo(userBean);
	}
	/**
	 * Name, id and phone are always set. The optional text fields are set only when non-empty, so
	 * an empty value leaves the row's earlier text, such as a layout default, in place.
	 */
	void showUserInfo(UserBean userBean) {
		userNameTv.setText(userBean.getNick_name());
		appIdTv.setText(userBean.getApp_id());
		userPhoneTv.setText(userBean.getPhone());
		int gender = userBean.getGender();
		String user_sex = "保密";
		// Gender codes: 1 gives 男 and 2 gives 女; any other value, such as 0, keeps 保密.
		// showSexDialog sends these same codes.
		if (gender == 1) {
			user_sex = "男";
		}
		if (gender == 2) {
			user_sex = "女";
		}
		sexTv.setText(user_sex);

		String birthday = userBean.getBirthday();
		// 显示生日
		if (!TextUtils.isEmpty(birthday)) {
			birthdayTv.setText(birthday);
		}
		// 显示签名
		String signature = userBean.getSignature();
		if (!TextUtils.isEmpty(signature)) {
			signatureTv.setText(signature);
		}
		String occupationName = userBean.getOccupation_name();
		if (!TextUtils.isEmpty(occupationName)) {
			occupationTv.setText(occupationName);
		}
		String company_name = userBean.getCompany_name();
		if (!TextUtils.isEmpty(company_name)) {
			companyTv.setText(company_name);
		}
		String locationAddress = userBean.getLocation_address();
		if (!TextUtils.isEmpty(locationAddress)) {
			addressTv.setText(locationAddress);
		}
		String hometown_address = userBean.getHometown_address();
		if (!TextUtils.isEmpty(hometown_address)) {
			homeTownTv.setText(hometown_address);
		}
		String email = userBean.getEmail();
		if (!TextUtils.isEmpty(email)) {
			mailboxTv.setText(email);
		}
	}

	private void bindClickListeners() {
		findViewById(R.id.user_icon_fl).setOnClickListener(view ->
				PhotoActivity.start(UserEditeActivity.this, true, 1, 1, new UserEditPhotoListener(this))
		);

		findViewById(R.id.user_name_ly).setOnClickListener(new UserEditInputClickListener(this));

		findViewById(R.id.user_code_fl).setOnClickListener(new UserEditMyCodeClickListener(this));

		findViewById(R.id.sex_ll).setOnClickListener(new UserEditFirstActionListener(this));

		findViewById(R.id.birthday_ll).setOnClickListener(new UserEditSecondActionListener(this));

		// The signature opens the input screen in SIGNATURE mode, which uses the two-line editor;
		// UserEditGenderResultListener takes its result.
		findViewById(R.id.signature_ll).setOnClickListener(view -> {
			// 签名
			Intent intent = new Intent(UserEditeActivity.this, UserEditeInputActrivity.class);
			intent.putExtra(UserEditeInputActrivity.TYPE, UserEditeInputActrivity.SIGNATURE);
			startActivityForResult(intent, new UserEditGenderResultListener(this));
		});

		// These five rows share this activity's onClick switch.
		findViewById(R.id.occupation_ll).setOnClickListener(this);
		findViewById(R.id.company_ll).setOnClickListener(this);
		findViewById(R.id.address_ll).setOnClickListener(this);
		findViewById(R.id.home_town_ll).setOnClickListener(this);
		findViewById(R.id.mailbox_ll).setOnClickListener(this);
	}

	/**
	 * Kept as a field so the button lambdas, which run after create() has assigned it, can dismiss
	 * the dialog.
	 */
	private CustomDialog sexDialog;

	final void showSexDialog() {
		// Each choice dismisses the dialog first and then saves: man 1, woman 2, none 0.
		sexDialog = new CustomDialog.Builder(this)
				.setLayoutId(R.layout.dialog_sex)
				.setOnClickListener(R.id.man, v -> {
					sexDialog.dismiss();
					updateGender(1);
				})
				.setOnClickListener(R.id.woman, v -> {
					sexDialog.dismiss();
					updateGender(2);
				})
				.setOnClickListener(com.welbeno.tangNet.R.id.none, v -> {
					sexDialog.dismiss();
					updateGender(0);
				})
				.create();
		sexDialog.show();
	}

	private void updateGender(int sex) {
		// The chosen code goes both to the request, with the session uid, and to
		// GenderSaveObserver.
		ApiRequests.getTextByIntId(UserEditeActivity.this, UserSessionManager.getInstance().getUid(), sex)
				.subscribe(new GenderSaveObserver(UserEditeActivity.this, UserEditeActivity.this, sex));
	}

	private BasicDialog birthdayDialog;

	final void showBirthdayDialog() {
		birthdayDialog = new BirthdayPickerDialog.Builder(UserEditeActivity.this)
				.setOnDateSelectedListener((startYear, startMonth, endYear, endMonth) -> {
					// Adds 年, 月 and 日 after the first three values, so 1990, 5 and 20 give
					// "1990年5月20日"; the fourth value is sent as a separate argument.
					String bir = startYear + "年" + startMonth + "月" + endYear + "日";
					// The same bir text is also passed to BirthdaySaveObserver.
					ApiRequests.getTextWithCount(UserEditeActivity.this, UserSessionManager.getInstance().getUid(), bir, endMonth)
							.subscribe(new BirthdaySaveObserver(this, UserEditeActivity.this, bir));
				}).show();
	}

	/**
	 * Compresses the picked image and turns it into a Base64 string. The mapping runs under the
	 * threading that RxHelper.observableIO2Main applies, and the result goes to
	 * AvatarCompressObserver.
	 */
	final void compressAvatar(String path) {
		Observable.just(path).map(arg -> {
			// Luban returns a list of compressed files; only the first is used, since a single
			// path goes in.
			File file = Luban.with(UserEditeActivity.this.getApplicationContext()).load(arg).get().get(0);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Subsampling shrinks the decoded bitmap further before encoding, which keeps the
			// Base64 string smaller.
			options.inSampleSize = 3;
			return NewUserSettingActivity.bitmapToBase64(BitmapFactory.decodeFile(file.getAbsolutePath(), options));
		}).compose(RxHelper.observableIO2Main(UserEditeActivity.this))
				.subscribe(new AvatarCompressObserver(UserEditeActivity.this, UserEditeActivity.this));
	}
}
