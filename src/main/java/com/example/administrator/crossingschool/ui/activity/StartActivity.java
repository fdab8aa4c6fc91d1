/*
 * Shows a splash image, starts two background network requests, and after a two-second delay sends
 * the user to one of three screens. The socket-address request stores the returned address in
 * ApiService.SOCKET and then opens a socket connection for a stored user id; the prefix request
 * writes its result to preferences. The delayed task reads the "first_start" and "user_id"
 * preferences: a first launch goes to the guide screen, a missing id goes to login, and otherwise
 * a user-info request refreshes the cached profile before the main screen opens. onDestroy cancels
 * the pending delayed task and the user-info subscription, but not the other two requests.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.BaseApplication;
import com.example.administrator.crossingschool.entity.PerfectInfoEntity;
import com.example.administrator.crossingschool.entity.SocketEntity;
import com.example.administrator.crossingschool.net.ApiService;
import com.example.administrator.crossingschool.net.api.PerfectInfoApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.ActivityCollecter;
import com.example.administrator.crossingschool.util.DialogUtil;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.StatusBarUtil;
import com.example.administrator.crossingschool.util.Utils;
import com.luck.picture.lib.tools.ToastManage;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.io.InputStream;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*
* 闪屏页
* */
public class StartActivity extends AppCompatActivity {
	/**
	 * Holds the re-login dialog so closeDialog can dismiss it; it is null whenever no dialog has
	 * been shown or it was already closed.
	 */
	private Dialog dialog;
	/**
	 * Created during field initialisation on the main thread, so the delayed routing task runs on
	 * the main thread; onDestroy removes everything posted to it.
	 */
	private final Handler handler = new Handler();
	/**
	 * Kept so onDestroy can unsubscribe if the activity is destroyed before the user-info response
	 * arrives.
	 */
	private Subscription userInfoSubscription;
ImageView ivStart;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 如果Activity不是任务栈的栈底，且当前Activity又是LAUNCH Activity
		// 则判断该LAUNCH Activity已经启动，直接结束该Activity
		if (!isTaskRoot()) {
			Intent intent = getIntent();
			String action = intent.getAction();
			if (intent.hasCategory((Intent.CATEGORY_LAUNCHER)) &&
					action != null && action.equals(Intent.ACTION_MAIN)) {
				// Returning right after finish skips the layout, the ActivityCollecter
				// registration and the delayed routing, so this duplicate instance routes nowhere.
				finish();
				return;
			}
		}
		setContentView(R.layout.activity_start);
		// Paired with removeActivity in onDestroy; the early-finish path above never registers.
		ActivityCollecter.addActivity(this);
		//设置竖屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		StatusBarUtil.setActivityTranslucent(this);
		init();
	}

	protected void init() {
		// Both branches start the same two requests; offline only adds the logs and a toast, so
		// the requests are attempted even when the check reports no network.
		if (Utils.isNetworkAvailable(StartActivity.this)) {
			getSocketAddress();
			getMemfix();
		} else {
			Log.e("Socket","网络不佳,根本就没执行创建socket操作");
			Log.e("mySocket","网络不佳,根本就没执行创建socket操作");
			ToastManage.s(StartActivity.this, "网络不佳，请检查网络设置");
			getSocketAddress();
			getMemfix();
		}

		ivStart = (ImageView) findViewById(R.id.iv_start);
		try {
			getBitmapForImgResourse(this,R.drawable.img_start,ivStart);
		} catch (IOException e) {
			Log.i("TAG","加载图片异常=="+e.getMessage());
			e.printStackTrace();
		}

		// Routing waits a fixed 2000 ms and does not wait for the socket or prefix requests;
		// onDestroy must remove this runnable or it could open a screen after the splash is gone.
		handler.postDelayed(new Runnable() {
			public void run() {
				//变量用于判断是首次启动该APP还是非首次
				boolean isFirstOpen = SPUtil.getBooleanExtra(StartActivity.this, "first_start", true, true);
				if (isFirstOpen) {
					//为true为第一次进入需要进入引导页
					SPUtil.putBooleanExtra(StartActivity.this, "first_start", false, true);
					startActivity(new Intent(StartActivity.this, GuideActivity.class));
					StartActivity.this.finish();
				} else {
					//不是第一次登录
					int userId = SPUtil.getIntExtra(StartActivity.this, "user_id", 0);
					Logger.i(userId + "  --- StartActivity");
					// The default 0 is returned when no id is stored, so zero or a negative id
					// sends the user to login.
					if (userId > 0) {
						int level = SPUtil.getIntExtra(StartActivity.this, "user_level", 0);//存储的用户类型

						// Online, the stored profile is refreshed first; offline, the main screen
						// opens on the cached data alone.
						if (Utils.isNetworkAvailable(StartActivity.this)) {
							checkUserInfo(userId);
						} else {
							startActivity(level);
						}

					} else {
						startActivity(new Intent(StartActivity.this, LoginActivity.class));
						StartActivity.this.finish();
					}
				}
			}
		}, 2000);

	}

	/**
	 * 用户类型
	 *
	 * @param level
	 */
	private void startActivity(int level) {
		// The level argument is not read here, so every level opens MainActivity and then closes
		// the splash.
		startActivity(new Intent(StartActivity.this, MainActivity.class));
		StartActivity.this.finish();
	}

	/**
	 * The request runs on the io scheduler and its callbacks arrive on the main thread. On error
	 * the main screen opens with cached data; on a successful response with a matching stored
	 * mobile, ten preference keys are overwritten before opening the main screen; on a mismatch a
	 * dialog forces a new login; on an unsuccessful response login opens directly.
	 */
	private void checkUserInfo(int userId) {
		Log.e("TAG", "更新用户数据:" + userId);
		userInfoSubscription = RetrofitClient.getInstance(PerfectInfoApi.class, null)
				.queryUserInfo(userId, Utils.getToken(), Utils.getCurTimeLong())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<PerfectInfoEntity>() {

					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						Toast.makeText(StartActivity.this, "获取用户信息失败", Toast.LENGTH_SHORT).show();
						int level = SPUtil.getIntExtra(StartActivity.this, "user_level", 0);
						startActivity(level);
					}

					@Override
					public void onNext(PerfectInfoEntity perfectInfoEntity) {
						Log.e("TAG perfectInfoEntity", perfectInfoEntity.toString());
						if (perfectInfoEntity.isSuccess()) {
							PerfectInfoEntity.EntityBean userEntity = perfectInfoEntity.getEntity();
							String storeMobile = SPUtil.getStringExtra(StartActivity.this, "user_mobile", "");
							// Only a stored mobile equal to the server's refreshes the cache; any
							// difference treats the stored session as no longer valid.
							if (storeMobile.equals(userEntity.getMobile())) {
								SPUtil.putIntExtra(StartActivity.this, "user_id", userEntity.getUserId());
								SPUtil.putIntExtra(StartActivity.this, "user_sex", userEntity.getSex());
								SPUtil.putIntExtra(StartActivity.this, "user_level", userEntity.getLevel());
								SPUtil.putIntExtra(StartActivity.this, "user_clazz", userEntity.getClassGradesId());
								SPUtil.putStringExtra(StartActivity.this, "user_picimage", userEntity.getPicImg());
								SPUtil.putStringExtra(StartActivity.this, "user_hasmember", userEntity.getHasMember());
								SPUtil.putStringExtra(StartActivity.this, "user_ukmember", userEntity.getUkMember());
								SPUtil.putStringExtra(StartActivity.this, "user_name", userEntity.getUserName());
								SPUtil.putStringExtra(StartActivity.this, "class_name", userEntity.getClassGradesName());
								SPUtil.putStringExtra(StartActivity.this, "faction", userEntity.getFaction());
								Log.e("TAG", "写入班级名：" + userEntity.getClassGradesName());

								startActivity(userEntity.getLevel());
							} else {
								// The dialog is kept in the field so its button handler can
								// dismiss it through closeDialog before the activity finishes.
								dialog = DialogUtil.showSingleButtonDialog(StartActivity.this, null, "您的登录信息已失效，请重新登录！", "确定", new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// Order matters: stored data is cleared, login is opened,
										// the dialog is dismissed, and only then does the splash
										// finish, so no dialog window stays open on a finished
										// activity.
										SPUtil.exit(StartActivity.this);
										startActivity(new Intent(StartActivity.this, LoginActivity.class));
										closeDialog();
										StartActivity.this.finish();
									}
								});
							}
						} else {
							startActivity(new Intent(StartActivity.this, LoginActivity.class));
							StartActivity.this.finish();
						}
					}
				});
	}

	/**
	 * Dismisses only a dialog that is still showing and then clears the field, so a second call
	 * does nothing.
	 */
	private void closeDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
	}



	/**
	 * Decodes the raw resource with RGB_565, which takes 2 bytes per pixel instead of 4 for
	 * ARGB_8888, halving the bitmap memory; FIT_XY stretches the result to fill the view. The
	 * stream is closed after the bitmap is set, and the declared IOException is caught and logged
	 * by init.
	 */
	public  void getBitmapForImgResourse(Context mContext, int id, ImageView imgView) throws IOException {
		//首先调用setScaleType(ScaleType.FIT_XY)，这样图片才能填充整个控件。
		imgView.setScaleType(ImageView.ScaleType.FIT_XY);
		InputStream is = mContext.getResources().openRawResource(id);
		BitmapFactory.Options options = new BitmapFactory.Options();
		//需要返回一个图片
		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		btp = BitmapFactory.decodeStream(is, null, options);
		imgView.setAdjustViewBounds(false);
		//把图片加载到 控件视图中显示
		imgView.setImageBitmap(btp);
		//关闭数据流
		is.close();
	}
	/**
	 * Static, so the last decoded splash bitmap stays referenced after this activity instance is
	 * destroyed.
	 */
	public static Bitmap btp;

	@Override
	protected void onDestroy() {
		// Cleanup order is unregister, drop every pending post on the handler (null matches all
		// tokens), cancel the user-info request, and finally call super.
		ActivityCollecter.removeActivity(this);
		handler.removeCallbacksAndMessages(null);
		if (userInfoSubscription != null) {
			userInfoSubscription.unsubscribe();
		}
		super.onDestroy();
	}
	/**
	 * On success the address is stored in ApiService.SOCKET before socketNet runs; on error
	 * socketNet still runs and leaves SOCKET unchanged; an unsuccessful response does neither.
	 */
	private void getSocketAddress() {
		RetrofitClient.getInstance(PerfectInfoApi.class, null).getSocketAddrs(Utils.getToken(), Utils.getCurTimeLong())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<SocketEntity>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						Log.e("获取socket地址失败", e.toString());
						socketNet();

					}

					@Override
					public void onNext(SocketEntity entity) {
						if (entity.isSuccess()) {
							//获取socket地址
							String socket_addrs = entity.getEntity();
							Log.e("TAG", "获取的socket连接: " + socket_addrs);
							ApiService.SOCKET = socket_addrs;
							socketNet();
							Log.e("TAG", "获取的socket连接: " + socket_addrs);
						}
					}
				});

	}
	/**
	 * Connects only when a positive user id is stored, using the device serial number as sid;
	 * socketOffline is read for logging only.
	 */
	private void socketNet() {
		int userId = SPUtil.getIntExtra(StartActivity.this, "user_id", 0);
		String socketOffline = SPUtil.getStringExtra(StartActivity.this, "socketOffline", "");
		if (userId > 0) {
			Log.i("TAG","我是MainActivity强制下线="+socketOffline+"="+"intExtra="+userId);
			String sid = Utils.getSerialNumber(this);
			Log.e("Socket20200721", "sid="+sid+"       " + "UserId" + String.valueOf(userId));
			Log.e("TAG", "00000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000");
			BaseApplication.connectSocket(sid, String.valueOf(userId), null);
		}
	}

	/**
	 * 获取App应用缓存前缀
	 */
	private void getMemfix(){
		// The result is stored under the "memfix" key; failures are only logged, and routing does
		// not depend on this request finishing.
		RetrofitClient.getInstance(PerfectInfoApi.class,null).getMemfix(Utils.getToken(), Utils.getCurTimeLong())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<SocketEntity>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						Log.e("获取应用缓存前缀",e.toString());
					}

					@Override
					public void onNext(SocketEntity entity) {
						if (entity.isSuccess()) {
							//获取应用缓存前缀
							String socket_addrs = entity.getEntity();
							SPUtil.putStringExtra(StartActivity.this,"memfix",socket_addrs);
							Log.e("应用缓存前缀",socket_addrs);
						}
					}
				});
	}
}
