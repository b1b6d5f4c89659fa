/*
 * Static entry point a host game uses to drive the SDK. authorization must run first: it prepares
 * the resource package, loads configuration into YLSYSContants, migrates stored user data and sets
 * isInited, which login checks. login, pay and submitUserGameRole then rely on the user info held
 * by UserHelper. Results return to the caller through callbacks stored in the CallBackManager
 * singleton, not through return values. logoutAccount and exit clear shared state or hand off to
 * DialogManager, then fire those stored callbacks. Every member is static and works on
 * process-wide singletons.
 */
package com.solvolix.deep19196.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.solvolix.deep19196.base.BaseCrashHandler;
import com.solvolix.deep19196.base.BaseYLException;
import com.solvolix.deep19196.bean.AppInformation;
import com.solvolix.deep19196.bean.PayOrderInfo;
import com.solvolix.deep19196.bean.UserInfo;
import com.solvolix.deep19196.bean.response.DeepCreateResponse;
import com.solvolix.deep19196.callback.AuthCallBack;
import com.solvolix.deep19196.callback.ExitCallBack;
import com.solvolix.deep19196.callback.LoginCallBack;
import com.solvolix.deep19196.callback.LogoutAccountCallBack;
import com.solvolix.deep19196.callback.PayCallBack;
import com.solvolix.deep19196.callback.RegisterCallBack;
import com.solvolix.deep19196.callback.function.ActionCallBack;
import com.solvolix.deep19196.constant.FileConstants;
import com.solvolix.deep19196.constant.FixVersionConstants;
import com.solvolix.deep19196.constant.ResponseConstants;
import com.solvolix.deep19196.constant.VersionConstants;
import com.solvolix.deep19196.constant.YLSYSContants;
import com.solvolix.deep19196.control.SubmitRoleControl;
import com.solvolix.deep19196.control.deep.DeepCreateOrderControl;
import com.solvolix.deep19196.control.deep.DeepSubmitRoleControl;
import com.solvolix.deep19196.database.UserHelper;
import com.solvolix.deep19196.database.UserInfoDao;
import com.solvolix.deep19196.database.YLAppSharedPreferences;
import com.solvolix.deep19196.database.old.OldUserInfoDao;
import com.solvolix.deep19196.manager.CallBackManager;
import com.solvolix.deep19196.manager.DialogManager;
import com.solvolix.deep19196.manager.FloatWindowManager;
import com.solvolix.deep19196.manager.TipManager;
import com.solvolix.deep19196.manager.YLActivityManager;
import com.solvolix.deep19196.receiver.HomeListenerReceiver;
import com.solvolix.deep19196.util.CheckUtil;
import com.solvolix.deep19196.util.DataTransformUtil;
import com.solvolix.deep19196.util.FileUtil;
import com.solvolix.deep19196.util.LogUtil;
import com.solvolix.deep19196.util.Md5Util;
import com.solvolix.deep19196.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import org.json.JSONObject;

public class YLSYGame {

	/**
	 * Set only by authorization. It becomes true after every step succeeds and false after any
	 * failure, and login refuses to run while it is false.
	 */
	private static boolean isInited = false;

	public YLSYGame() {
		// 热修复补丁加载所需的类引用
		if (Boolean.FALSE) {
			// Boolean.FALSE unboxes to false, so this print never runs; only the class reference
			// to AntilazyLoad stays in the constructor.
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * @功能 判断用户是否已经登录
	 * @return true 登录 false 未登录
	 */
	public static boolean isLogin() {
		// Login status comes from UserHelper.getUserInfo, while getUserInfo below reads
		// getDeepUserInfo; logoutAccount clears both.
		return UserHelper.getUserInfo() != null;
	}


	/**
	 * @功能 判断SDK是否已经初始化成功
	 * @return true 初始化成功 false 未初始化(包括初始化异常情况)
	 */
	public static boolean isInited() {
		return isInited;
	}

	/**
	 * 后续接入方用到的sdk版本号
	 * 
	 * @return
	 */
	public static String getFixSDKVersion() {
		return FixVersionConstants.SDK_VERSION;
	}

	/**
	 * sdk版本号
	 * 
	 * @return
	 */
	public static String getSDKVersion() {
		return VersionConstants.SDK_VERSION;
	}

	/**
	 * @功能 获取用户信息
	 * @return 用户登陆信息
	 */
	public static UserInfo getUserInfo() {
		// Builds a new UserInfo around the deep user info on every call, passing false to the
		// constructor, and returns null when no deep user info is set.
		return UserHelper.getDeepUserInfo() == null ? null : new UserInfo(UserHelper.getDeepUserInfo(), false);
	}


	/**
	 * @功能 接口 注册玩家注销回调接口
	 * @param logoutBack
	 *            玩家注销回调接口
	 * @Exception null
	 */
	public static void registerLogoutCallBack(LogoutAccountCallBack logoutBack) {
		CallBackManager.getInstance().setLogoutAccountCallBack(logoutBack);
	}

	/**
	 * @功能 SDK授权初始化
	 * @param context
	 *            当前上下文
	 * @param infoMap
	 *            授权信息
	 * @param authBack
	 *            授权结果回调接口
	 * @Exception null
	 */
	public static void authorization(final Context context, HashMap<String, String> infoMap, AuthCallBack authBack) {
		CallBackManager.getInstance().setAuthCallBack(authBack);

		try {
			// A missing or non-numeric Screentype makes parseInt throw, which the generic catch
			// reports as onAuthFailed. Missing FullScreen or Switch values simply parse to false.
			int screenType = Integer.parseInt(infoMap.get("Screentype"));
			boolean isFullScreen = Boolean.parseBoolean(infoMap.get("FullScreen"));
			boolean isSwitchFunction = Boolean.valueOf(infoMap.get("Switch"));
			String pid = infoMap.get("Pid");
			String pkey = infoMap.get("PKey");
			String version = infoMap.get("Version"); // 客户端SDK版本
			String introduction = infoMap.get("Introduction"); // 简介
			String souceid = infoMap.get("SourceId"); // 来源id
			String other = infoMap.get("Other"); // 其他
			// Order matters here. The resource package is prepared first, so a copy failure aborts
			// before any constant is set. checkSpecailService must run before the
			// IS_SPECAIL_SERVICE test below.
			initResourceApk(context,infoMap.get("ResApkPath"));
			checkSpecailService(context);

			if(!YLSYSContants.IS_SPECAIL_SERVICE){
				// Migration runs before the preferences are read below, so values it copies from
				// the old database can serve as the fallback introduction.
				dataBaseMove(context);
			}

			YLSYSContants.PID_SUPER = pid;
			YLSYSContants.PKEY_SUPER = pkey;
			YLSYSContants.PID = pid;
			YLSYSContants.PKEY = pkey;
			YLSYSContants.FULL_SCREEN = isFullScreen;
			YLSYSContants.SCREEN_TYPE = screenType;
			YLSYSContants.SWITCH_FUNCTION = isSwitchFunction;
			YLSYSContants.PACKAGE_NAME = context.getPackageName();
			String tempintroduction =  YLAppSharedPreferences.getInstance(context).loadKey("INTRODUCTION");
			String tempother =  YLAppSharedPreferences.getInstance(context).loadKey(YLAppSharedPreferences.OTHER);
			String tempsouceid =  YLAppSharedPreferences.getInstance(context).loadKey("SOURCEID");
			// The caller's values win unless its introduction is empty or "0" and the stored one
			// is neither; in that case all three stored values replace the caller's. Example: the
			// caller passes "0" and "abc" is stored, so "abc" is kept together with the stored
			// other and source id.
			if((TextUtils.isEmpty(introduction) || introduction.equals("0")) && !TextUtils.isEmpty(tempintroduction) && !tempintroduction.equals("0")){
				introduction = tempintroduction;
				other = tempother;
				souceid = tempsouceid;
			}

			// The chosen values are written back, so the next authorization can fall back to them.
			YLAppSharedPreferences.getInstance(context).saveKey("SOURCEID", souceid);
			YLAppSharedPreferences.getInstance(context).saveKey("INTRODUCTION", introduction);
			YLAppSharedPreferences.getInstance(context).saveKey(YLAppSharedPreferences.OTHER, other);
			YLSYSContants.INTRODUCTION = introduction;
			YLSYSContants.SOURCEID = souceid;
			YLSYSContants.OTHER = other;
		} catch (BaseYLException e) {
			e.printStackTrace();
			isInited = false;
			if (CallBackManager.getInstance().getAuthCallBack() != null) {
				CallBackManager.getInstance().getAuthCallBack().onAuthFailed();
			}
			return;
		} catch (Exception e) {
			e.printStackTrace();
			isInited = false;
			if (CallBackManager.getInstance().getAuthCallBack() != null) {
				CallBackManager.getInstance().getAuthCallBack().onAuthFailed();
			}
			return;
		}
		// Reached only when every step above succeeded. The home receiver is registered before
		// onAuthSuccess, so it is already active when the caller continues.
		isInited = true;
		initHomeListener(context);

		if (CallBackManager.getInstance().getAuthCallBack() != null) {
			CallBackManager.getInstance().getAuthCallBack().onAuthSuccess();
		}
	}


	/**
	 * @功能 玩家登陆入口(整合登陆注册界面入口)
	 * @param activity
	 *            当前屏幕展示的activity
	 * @param loginBack
	 *            登陆结果回调接口
	 * @param registerBack
	 *            注册结果回调接口
	 * @Exception null
	 */
	public static void login(final Activity activity, LoginCallBack loginBack, RegisterCallBack registerBack) {
		// Without a successful authorization only a toast is shown, and no stored callback is
		// replaced or called.
		if (isInited()) {
			CallBackManager.getInstance().setLoginCallBack(loginBack);
			CallBackManager.getInstance().setRegisterCallBack(registerBack);

			// Without a network connection, the login callback just stored gets onLoginFail at
			// once and no login UI opens.
			if (!CheckUtil.checkNetworkConnection(activity)) {
				CallBackManager.getInstance().getLoginCallBack().onLoginFail();
				return;
			}

			// When the Switch flag is true, LoginDefault in the YLBackDoor.ini asset chooses
			// between autoLogin and the normal login. A missing file or key throws inside the try,
			// is logged and leaves login at true, so auto login is the default; only an explicit
			// false value selects UserHelper.login.
			if(YLSYSContants.SWITCH_FUNCTION){
				InputStream inputStream = null;
				boolean login = true;
				try {
					Properties properties = new Properties();
					inputStream = activity.getResources().getAssets().open("YLBackDoor.ini");
					properties.load(inputStream);
					login = Boolean.parseBoolean(properties.get("LoginDefault").toString());

				} catch (Exception e) {
					LogUtil.e(e.getMessage());
				}finally {
					if (inputStream != null) {
						try {
							inputStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}

				if(login){
					UserHelper.autoLogin(activity);
				}else {
					UserHelper.login(activity);
				}
			}else {
				UserHelper.login(activity);
			}
		} else {
			ToastUtil.showToast("请联系客服：YLSY has not auth", activity);
		}
	}

	/**
	 * @功能 玩家充值接口
	 * @param mActivity
	 *            当前屏幕展示的activity
	 * @param mPayOrderInfo
	 *            订单参数对象
	 * @param mPayCallBack
	 *            支付回调接口
	 */
	public static void pay(final Activity mActivity, final PayOrderInfo mPayOrderInfo, final PayCallBack mPayCallBack) {
		// 校验是否已登录
		if (!YLSYGame.isLogin()) {
			ToastUtil.showToast("请联系客服：YLSY has not logged", mActivity);
			return;
		}

		// 校验必要的数据是否已填写
		String errorMsg = CheckUtil.checkPayParamsVaild(mPayOrderInfo);
		// A non-empty message from checkPayParamsVaild ends the call with a toast and onPayCancel,
		// before the pay callback is stored in CallBackManager.
		if (!TextUtils.isEmpty(errorMsg)) {
			ToastUtil.showToast(errorMsg, mActivity);
			if (mPayCallBack != null) {
				mPayCallBack.onPayCancel();
			}
			return;
		}

		CallBackManager.getInstance().setPayCallBack(mPayCallBack);
		// The refresh dialog's result decides the flow: code 1 continues to order creation, and
		// any other code counts as a cancel.
		DialogManager.getInstance().showRefreshIdInfoDialog(mActivity, "正在跳转安全支付...", true, new ActionCallBack() {
			{
				if (Boolean.FALSE) {
					System.out.println(AntilazyLoad.class);
				}
			}

			@Override
			public void onActionResult(int code, Object result) {
				DialogManager.getInstance().closeRefreshIdInfoDialog();
				if (code == 1) {
					// The loading dialog stays up until the order request answers. Cancelling it
					// instead stops the request and reports a cancel.
					Dialog mLoadingDialog = DialogManager.getInstance().showLoadingDialog(mActivity, "正在跳转安全支付...");
					// 创建订单
					final DeepCreateOrderControl mDeepCreateOrderControl = new DeepCreateOrderControl(mActivity);
					mDeepCreateOrderControl.deepCreateOrder(mPayOrderInfo, new ActionCallBack() {
						{
							if (Boolean.FALSE) {
								System.out.println(AntilazyLoad.class);
							}
						}

						@Override
						public void onActionResult(int code, Object result) {
							DialogManager.getInstance().closeLoadingDialog();
							if (code == ResponseConstants.REQUEST_SUCCESS) {
								// On success, result is a DeepCreateResponse. A new PayOrderInfo
								// built from the caller's order gets the server order id and the
								// current user name, then goes to the pay center.
								DeepCreateResponse responseData = (DeepCreateResponse) result;
								PayOrderInfo payOrderInfo = new PayOrderInfo(mPayOrderInfo);
								payOrderInfo.setOrder(responseData.getOrderid());
								payOrderInfo.setUserName(UserHelper.getUserInfo().getUserName());
								TipManager.tipToPayCenterActivity(mActivity, payOrderInfo);
							} else {
								// On failure, result is taken as a String message. An empty
								// message falls back to the generic toast, and onPayFailed is
								// reported in either case.
								String errorMsg = (String) result;
								if (TextUtils.isEmpty(errorMsg)) {
									ToastUtil.showToast(mActivity, "支付异常，请稍后重试！", Toast.LENGTH_SHORT);
								} else {
									ToastUtil.showToast(mActivity, errorMsg, Toast.LENGTH_SHORT);
								}

								// 支付失败回调
								if (mPayCallBack != null) {
									mPayCallBack.onPayFailed();
								}
							}
						}
					});

					// The cancel listener is attached after the request has started and uses the
					// final control reference, so cancelTask reaches that same request.
					mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
						{
							if (Boolean.FALSE) {
								System.out.println(AntilazyLoad.class);
							}
						}

						@Override
						public void onCancel(DialogInterface dialog) {
							mDeepCreateOrderControl.cancelTask();

							// 支付取消回调
							if (mPayCallBack != null) {
								mPayCallBack.onPayCancel();
							}
						}
					});
				} else {
					// 支付取消回调
					if (mPayCallBack != null) {
						mPayCallBack.onPayCancel();
					}
				}
			}
		});
	}

	/**
	 * @功能 关闭游龙悬浮窗
	 * @param activity
	 *            当前展示的activity
	 * @Exception null
	 */
	public static void closeSdkFloatWindow(final Activity activity) {
		// Releases every view held by FloatWindowManager.
		FloatWindowManager.getInstance().releaseAllViews();
	}

	/**
	 * @功能 展示游龙悬浮窗
	 */
	public static void showSdkFloatWindow(final Activity activity) {
		// The float window stays hidden while DialogManager reports its after-landing dialog as
		// shown.
		if (!DialogManager.getInstance().isAfterLandingShow()) {
			FloatWindowManager.getInstance().showCurrentFloatWindow(activity);
		}
	}

	/**
	 * @功能 提交游戏角色信息
	 * @param mAchieve
	 *            当前成就 未使用 可传null
	 * @param mServerName
	 *            区服名称
	 * @param mRoleName
	 *            角色名
	 * @param mrolelevel
	 *            等级
	 * @param mRoleid
	 *            角色id
	 */
	public static void submitUserGameRole(final Context mContext, String mAchieve, String mServerName, String mRoleName, String mrolelevel, String mRoleid) {
		// Does nothing before login. Otherwise the role goes to two controls: the first gets the
		// UserHelper user name and the server name, the second gets the deep user's name, role id,
		// name and level but no server name.
		if (!YLSYGame.isLogin()) {
			return;
		}
		new SubmitRoleControl(mContext).submitRoleData(UserHelper.getUserInfo().getUserName(), mServerName, mRoleName, mrolelevel, mRoleid, null);
		new DeepSubmitRoleControl(mContext).submitRoleData(UserHelper.getDeepUserInfo().getUserName(), mRoleid, mRoleName ,mrolelevel, null);
	}

	/**
	 * @功能 注销登陆账户
	 * @Exception null
	 */
	public static void logoutAccount() {
		// Both user records are cleared first, so isLogin returns false and getUserInfo returns
		// null before the UI teardown and the caller's onLogout run.
		UserHelper.setUserInfo(null);
		UserHelper.setDeepUserInfo(null);
		YLActivityManager.getInstance().closeAllActivity();
		DialogManager.getInstance().closeAllDialog();
		FloatWindowManager.getInstance().releaseAllViews();


		if (CallBackManager.getInstance().getLogoutAccountCallBack() != null) {
			CallBackManager.getInstance().getLogoutAccountCallBack().onLogout();
		}
	}

	/**
	 * @功能 游戏退出入口接口
	 * @param context
	 *            当前屏幕展示的activity
	 * @param exitBack
	 *            退出结果回调接口
	 * @Exception null
	 */
	public static void exit(final Context context, ExitCallBack exitBack) {
		// The exit callback is stored before the dialog appears, so CallBackManager already holds
		// it while the dialog is up.
		CallBackManager.getInstance().setExitCallBack(exitBack);
		DialogManager.getInstance().showExitGameDialog(context);
	}

	/**
	 * 初始化资源包
	 * 
	 * @param context
	 */
	private static void initResourceApk(Context context,String resPath) throws BaseYLException {
		try {
			// With no path given, the bundled asset is copied into the files directory when no
			// copy exists or its MD5 differs from RES_MD5_VALUE; a matching copy is kept.
			if(TextUtils.isEmpty(resPath)){
				String YoulongRePath = context.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + FileConstants.YL_RES_URI;
				File file = new File(YoulongRePath);
				if (file.exists()) {
					if (!Md5Util.getMd5ByFile(file).equals(FileConstants.RES_MD5_VALUE)) {
						file.delete();
						FileUtil.assetFile2Out(context, FileConstants.YL_RES_NAME, YoulongRePath);
					}
				} else {
					FileUtil.assetFile2Out(context, FileConstants.YL_RES_NAME, YoulongRePath);
				}
			}else {
				File file = new File(resPath);
				// A given path must name an existing regular file. The copy in the files directory
				// is refreshed only when it is absent or its MD5 differs from the source file's.
				if(!file.isFile() || !file.exists()){
					throw  new BaseYLException(0,"游龙资源包初始化异常");
				}

				String YoulongRePath = context.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + FileConstants.YL_RES_URI;
				File toFile = new File(YoulongRePath);
				if (toFile.exists()) {
					if (!Md5Util.getMd5ByFile(file).equals(Md5Util.getMd5ByFile(toFile))) {
						toFile.delete();
						FileUtil.inputFile2Out(context, resPath, YoulongRePath);
					}
				} else {
					FileUtil.inputFile2Out(context, resPath, YoulongRePath);
				}
			}
		} catch (Exception e) {
			// Any failure, including the one thrown above, is wrapped in a new BaseYLException,
			// which makes authorization report onAuthFailed.
			e.printStackTrace();
			throw new BaseYLException(0, "游龙资源包初始化异常");
		}
	}

	/**
	 * @功能 异常捕捉初始化
	 * @param context
	 *             当前上下文
	 */
	@Deprecated
	private static void initCrashHandle(Context context) {
		BaseCrashHandler crashHandler = BaseCrashHandler.getInstance();
		crashHandler.init(context);
	}


	// 数据更新
	private static void dataBaseMove(Context context) {
		try {
			// The flag guards only the copy from the old database. It is set last inside the try,
			// so an exception anywhere leaves it false and the copy is tried again on the next
			// authorization.
			boolean isMoveUserData = YLAppSharedPreferences.getInstance(context).loadBooleanKey(YLAppSharedPreferences.isMoveUserData, false);

			File dataBase = new File(context.getDatabasePath("YL_SDK").getPath());
			if (dataBase != null && dataBase.exists() && !isMoveUserData) {
				OldUserInfoDao oldUserInfoDao = new OldUserInfoDao(context);
				ArrayList<UserInfo> usersList = oldUserInfoDao.getUserInfoList();
				if (usersList.size() > 0) {
					UserInfoDao userInfoDao = new UserInfoDao(context);
					for (UserInfo userInfo : usersList) {
						userInfoDao.insert(userInfo);
					}
					userInfoDao.closeDataBase();
				}

				// Introduction, source id and other go to preferences only when the old
				// introduction is non-empty, so an empty old record leaves the stored values as
				// they are.
				AppInformation appInformation = oldUserInfoDao.searchAPPInfo();
				if(!TextUtils.isEmpty(appInformation.getIntroduction())){
					YLAppSharedPreferences.getInstance(context).saveKey("SOURCEID", appInformation.getSouceid());
					YLAppSharedPreferences.getInstance(context).saveKey("INTRODUCTION", appInformation.getIntroduction());
					YLAppSharedPreferences.getInstance(context).saveKey(YLAppSharedPreferences.OTHER, appInformation.getOther());
				}

				oldUserInfoDao.closeDataBase();
			}

			String fsFileName = "deep19196.txt";
			// The isMoveUserData flag does not guard this check. Whenever the file exists in
			// external storage, each call parses username and password from the JSON and passes
			// them to insertOldData. A non-string value fails the cast, which skips the flag
			// update.
			File fsFile = new File(Environment.getExternalStorageDirectory(), fsFileName);
			if (fsFile.exists()) {
				String helperInfo = DataTransformUtil.readOldUserDataString();
				if (!TextUtils.isEmpty(helperInfo)) {
					JSONObject jsonObject = new JSONObject(helperInfo);
					UserInfo userInfo = new UserInfo();
					userInfo.setAccount((String) jsonObject.get("username"));
					userInfo.setPassword((String) jsonObject.get("password"));

					UserInfoDao userInfoDao = new UserInfoDao(context);
					userInfoDao.insertOldData(userInfo);
					userInfoDao.closeDataBase();
				}
			}

			YLAppSharedPreferences.getInstance(context).saveBooleanKey(YLAppSharedPreferences.isMoveUserData, true);
		} catch (Exception e) {
		 e.printStackTrace();
		}
	}

	private static void checkSpecailService(Context context) {
		InputStream inputStream = null;
		boolean isSpecailService = false;
		try {
			Properties properties = new Properties();
			inputStream = context.getResources().getAssets().open("YLBackDoor.ini");
			properties.load(inputStream);

			// isSpecialService defaults to false. A missing asset or key throws and is logged, and
			// the assignment after finally still runs with false.
			isSpecailService = Boolean.parseBoolean(properties.get("isSpecialService").toString());

		} catch (Exception e) {
			LogUtil.e(e.getMessage());
		}finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		YLSYSContants.IS_SPECAIL_SERVICE = isSpecailService;
	}


	/**
	 * @功能 注册Home键监听(HomeListenerReceiver)
	 * @param context
	 *            当前上下文
	 */
	private static void initHomeListener(Context context) {
		HomeListenerReceiver homeReceiver = HomeListenerReceiver.getHomeListenerReceiver();
		// The receiver is registered only when no instance exists yet, so repeated authorization
		// does not register it twice. Using the application context keeps the registration
		// independent of the calling activity.
		if (homeReceiver == null) {
			homeReceiver = HomeListenerReceiver.getInstance();
			IntentFilter localIntentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
			context.getApplicationContext().registerReceiver(homeReceiver, localIntentFilter);
		}
	}

}
