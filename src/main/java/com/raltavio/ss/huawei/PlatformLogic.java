/*
 * Bridges the game's native code and the HMS game SDK for the activity ss: it checks for app
 * updates, runs sign-in and player checks, forwards permission, payment and purchase calls,
 * reports notch size and reads clipboard text. One lazily created instance holds the signed-in
 * player, while static fields hold the activity, its base context and the clipboard manager, all
 * set by setActivity, which must run before any static method that uses them. Sign-in is
 * asynchronous: LoginHuawei initialises the apps client and starts the sign-in activity, then
 * getGamePlayer loads the player and AntiAddiction reports success to native code only for an
 * adult account. Results reach native code through the native methods.
 */
package com.raltavio.ss.huawei;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.framework.common.NetworkUtil;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.support.api.entity.game.GamePlayerInfo;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

/**
 * Implementing the activity's callback interface lets the singleton receive the outcome of
 * checkPermission.
 */
public class PlatformLogic implements ss.PermissionCheckCallback {
	private static PlatformLogic m_Instance = null;
	private static ss m_mainActivity = null;

	public static boolean IsInitSuccess = false;
	/**
	 * Set by getGamePlayer's success listener and read by AntiAddiction; null until a player has
	 * been loaded.
	 */
	private Player m_playerInfo = null;

	private static ClipboardManager m_CM;

	private static Context m_context; 

	/**
	 * Holds the activity only weakly, so a pending update check does not keep it alive; if the
	 * activity has been collected, the update dialog is skipped.
	 */
	private static class UpdateCallBack implements CheckUpdateCallBack {
		private WeakReference<ss> weakMainActivity;

		private UpdateCallBack(ss mainActivity) {
			this.weakMainActivity = new WeakReference<ss>(mainActivity);
		}

		@Override
		public void onUpdateStoreError(int errCode) {
			String info = "check update failed";
			Log.v("ssqq", info);
		}

		@Override
		public void onUpdateInfo(Intent intent) {
			if (intent == null) {
				return;
			}

			ss context;
			if (weakMainActivity != null && weakMainActivity.get() != null) {
				context = weakMainActivity.get();
			} else {
				context = null;
			}

			// The -999 defaults mark extras that are absent, so they show up in the log line
			// below.
			int status = intent.getIntExtra("status", -999);
			int rtnCode = intent.getIntExtra("failcause", -999);
			String rtnMessage = intent.getStringExtra("failreason");

			Serializable info = intent.getSerializableExtra("updatesdk_update_info");
			// Only an ApkUpgradeInfo payload opens the update dialog, and only while the activity
			// lives; any other result is just logged.
			if (info instanceof ApkUpgradeInfo && context != null) {
				JosApps.getAppUpdateClient(context).showUpdateDialog(context, (ApkUpgradeInfo) info, true);
			} else {
				String logInfo = "onUpdateInfo status: " + status + ", rtnCode: " + rtnCode + ", rtnMessage: "
						+ rtnMessage;
				Log.v("sscq", logInfo);
			}
		}

		@Override
		public void onMarketInstallInfo(Intent intent) {
			String info = "check update failed";
			Log.w("AppUpdateManager", "info not instanceof ApkUpgradeInfo");
			Log.v("sscq", info);

		}

		@Override
		public void onMarketStoreError(int responseCode) {
			String info = "check update failed";
			Log.v("ssqq", info);
		}
	}

	public static PlatformLogic getInstance() {
		if (m_Instance == null)
			m_Instance = new PlatformLogic();

		return m_Instance;
	}

	private PlatformLogic() {
	}

	/**
	 * Must be called before the static helpers, since it sets the activity, context and clipboard
	 * fields; each call also starts a new update check.
	 */
	public void setActivity(ss activity) {
		m_mainActivity = activity;
		m_context = activity.getBaseContext();
		m_CM = (ClipboardManager) m_context.getSystemService(Context.CLIPBOARD_SERVICE);

		// 检测更新
		JosApps.getAppUpdateClient(m_mainActivity).checkAppUpdate(m_mainActivity, new UpdateCallBack(m_mainActivity));
		
	}

	public static String getManufacturer() {
		return Build.MANUFACTURER;
	}

	/**
	 * Returns 50.0f when a manufacturer-specific probe reports a notch, otherwise 0.0f. The
	 * manufacturer name is lower-cased first, so case differences in Build.MANUFACTURER don't
	 * matter, and reflection failures are logged and end in 0.0f.
	 */
	public static float getNotchWidth() {
		String log = "";
		boolean ret = false;

		Activity activity = m_mainActivity;
		String manufacturer = PlatformLogic.getManufacturer();
		manufacturer = manufacturer.toLowerCase();

		if (TextUtils.equals(manufacturer, "huawei")) {
			try {
				ClassLoader cl = activity.getClassLoader();
				// The vendor class is loaded by name; on devices without it the load throws and
				// the catch below logs and falls through to 0.0f.
				Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
				Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
				// The method is static, so the receiver passed to invoke is ignored.
				boolean hasNotch = (boolean) get.invoke(HwNotchSizeUtil);
				if (hasNotch) {
					log = "Huawei notch enabled";
					Log.v("sscq", log);
					return 50.0f;
				}
			} catch (Exception e) {
				log = "Huawei notch exception";
				Log.v("sscq", log);
			}
		} else if (TextUtils.equals(manufacturer, "oppo")) {
			PackageManager pm = activity.getPackageManager();
			if (pm.hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
				log = "oppo notch enabled";
				Log.v("sscq", log);
				return 50.0f;
			}
		} else if (TextUtils.equals(manufacturer, "xiaomi")) {

		} else if (TextUtils.equals(manufacturer, "vivo")) {
			try {
				ClassLoader cl = activity.getClassLoader();
				Class FtFeature = cl.loadClass("android.util.FtFeature");
				Method get = FtFeature.getMethod("isFeatureSupport", int.class);
				// both features are queried before the result is taken
				ret = (boolean) get.invoke(FtFeature, 0x00000020) | (boolean) get.invoke(FtFeature, 0x00000008);
			} catch (ClassNotFoundException e) {
				Log.e("sscq", "vivo hasNotchAtVivo ClassNotFoundException");
			} catch (NoSuchMethodException e) {
				Log.e("sscq", "vivo hasNotchAtVivo NoSuchMethodException");
			} catch (Exception e) {
				Log.e("sscq", "vivo hasNotchAtVivo Exception");
			} finally {
				// The finally block runs after a caught exception too; ret is then still false, so
				// control reaches the final return of 0.0f.
				String log1 = "vivo Vivo hardware enable: " + ret;
				Log.e("sscq", log1);

				if (ret) {
					return 50.0f;
				}
			}
		}

		// Every path that detected no notch ends here.
		return 0.0f;
	}

	/**
	 * Passes the singleton as the callback; the activity answers through onPermissionCheckPass or
	 * onPermissionCheckFailed, which forward to native code.
	 */
	public static void checkPermission() {
		m_mainActivity.checkPermission(getInstance());

	}

	@Override
	public void onPermissionCheckPass() {
		Log.v("sscq", "onPermissionCheckPass");
		PermissionCheckSuccess();
	}

	@Override
	public void onPermissionCheckFailed() {
		Log.e("sscq", "onPermissionCheckFailed");
		PermissionCheckFailed();
	}

	// Huawei login
	private void initHuaweiAppClient() {
		// With no apps client, sign-in stops silently and native code gets no success or failure
		// call.
		if (m_mainActivity.appsClient == null)
			return;

		Log.v("sscq", "PlatformLogic::Init Huawei SDK Begin");

		// When the SDK's anti-addiction exit fires, native tipsAndLogtut is called with an empty
		// message.
		m_mainActivity.appsClient.init(new AppParams(m_mainActivity.params, new AntiAddictionCallback() {
			@Override
			public void onExit() {
				tipsAndLogtut("");
			}
		})).addOnSuccessListener(new OnSuccessListener<Void>() {
			@Override
			public void onSuccess(Void aVoid) {
				Log.v("sscq", "init success");

				// Asks for an authorization code; the sign-in intent is started with request code
				// 8888 so the activity can tell its result apart from others.
				AccountAuthParams authParams = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
						.setAuthorizationCode().createParams();
				AccountAuthService service = AccountAuthManager.getService(m_mainActivity, authParams);
				m_mainActivity.startActivityForResult(service.getSignInIntent(), 8888);
			}
		}).addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				// The cast assumes every init failure is an ApiException.
				ApiException apiException = (ApiException) e;
				int r = apiException.getStatusCode();

				Log.v("sscq", "init failed, " + r);

				// Status 7400 returns silently; 7401 shows a non-cancelable dialog whose only
				// button exits; 907135003 reports HuaweiLoginFailed(2); any other code is only
				// logged.
				if (r == 7400) {
					return;
				}

				if (r == 7401) {
					// 初始化失败，显示退出提示对话框
					AlertDialog.Builder builder = new AlertDialog.Builder(ss.m_Instance);
					builder.setTitle("根据平台规定，用户必须同意联运隐私协议才可继续游戏。");
					builder.setCancelable(false);
					builder.setNegativeButton("确 定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							ss.exitGame();
						}
					});
					builder.show();
				}

				if (r == 907135003) {
					HuaweiLoginFailed(2);
				}
			}
		});
	}

	public static void LoginHuawei() {
		Log.v("sscq", "PlatformLogic::LoginHuawei");

		getInstance().loginHuaweiInner();
	}

	private void loginHuaweiInner() {
		Log.v("sscq", "game login: begin");
		initHuaweiAppClient();
	}

	public void getGamePlayer() {
		// The client is cast to PlayersClientImpl because AntiAddiction takes that type.
		final PlayersClientImpl client = (PlayersClientImpl) Games.getPlayersClient(m_mainActivity);
		Task<Player> task = client.getCurrentPlayer();
		task.addOnSuccessListener(new OnSuccessListener<Player>() {
			@Override
			public void onSuccess(Player player) {
				// The player is stored before AntiAddiction runs, because its success path reads
				// the id, sign, timestamp and level from this field.
				m_playerInfo = player;

				AntiAddiction(client);

			}
		}).addOnFailureListener(new OnFailureListener() {
			public void onFailure(Exception e) {
				// Only status 7018 leads to a dialog, which cannot be cancelled and exits the
				// game; other codes are only logged, and non-ApiException failures are ignored.
				if (e instanceof ApiException) {
					ApiException apiException = (ApiException) e;
					String result = "rtnCode:" + apiException.getStatusCode();

					Log.v("sscq", "result :" + result);

					if (apiException.getStatusCode() == 7018) {
						AlertDialog.Builder builder = new AlertDialog.Builder(ss.m_Instance);
						builder.setTitle("初始化失败，请检查HMS Core相关组件是否已更新到最新版本");
						builder.setCancelable(false);
						builder.setNegativeButton("确 定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								ss.exitGame();
							}
						});
						builder.show();

					}
				}
			}
		});
	}

	/**
	 * Declared native, so Java only calls these; their bodies run in native code.
	 */
	public static native void HuaweiLoginSuccess(String openID, String signTs, String signStr, int level);

	public static native void HuaweiLoginFailed(int reason);

	/**
	 * Logs msg and shows it in a non-cancelable dialog whose single button calls native
	 * tipsAndLogtut with an empty string.
	 */
	public static void tipsWithLogout(String msg) {
		Log.v("ssqq", msg);
		AlertDialog.Builder builder = new AlertDialog.Builder(ss.m_Instance);
		builder.setTitle(msg);
		builder.setCancelable(false);
		builder.setNegativeButton("确 定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				tipsAndLogtut("");
			}
		});
		builder.show();
	}

	public static native void tipsAndLogtut(String msg);

	public void AntiAddiction(final PlayersClientImpl client) {
		Task<PlayerExtraInfo> taskExtra = client.getPlayerExtraInfo(null);
		taskExtra.addOnSuccessListener(new OnSuccessListener<PlayerExtraInfo>() {
			@Override
			public void onSuccess(PlayerExtraInfo playerExtraInfo) {
				if (playerExtraInfo != null) {
					// Have got player extra info, use public API
					String result = "IsRealName: " + playerExtraInfo.getIsRealName() + ", IsAdult: "
							+ playerExtraInfo.getIsAdult() + ", PlayerId: " + playerExtraInfo.getOpenId()
							+ ", PlayerDuration: " + playerExtraInfo.getPlayerDuration();
					Log.v("sscq", result);

					// A minor's account gets the logout dialog; an adult's account sends the
					// stored player's id, sign timestamp, sign and level to native code, which
					// needs getGamePlayer to have set m_playerInfo first.
					if (!playerExtraInfo.getIsAdult())// 判断游戏用户账号是否是成年人账号
					{
						tipsWithLogout("根据相关法规，未成年人禁止进入本游戏");
					} else {
						String playerId = m_playerInfo.getPlayerId();
						String sign = m_playerInfo.getPlayerSign();

						HuaweiLoginSuccess(playerId, m_playerInfo.getSignTs(), sign, m_playerInfo.getLevel());
					}
				} else {
					tipsWithLogout("玩家信息获取异常");
				}
			}
		}).addOnFailureListener(new OnFailureListener() {

			@Override
			public void onFailure(Exception e) {
				if (e instanceof ApiException) {
					ApiException apiException = (ApiException) e;
					// Callback failure
					int r = apiException.getStatusCode();
					// 7022 asks for real-name verification; 7002 while the network is up, or 7006,
					// shows the region message; any other code shows nothing.
					if (r == 7022) {
						tipsWithLogout("根据相关法规，请您先完成实名认证再进入游戏");
					} else {
						if ((r == 7002 && NetworkUtil.isNetworkAvailable(m_mainActivity)) || r == 7006) {
							tipsWithLogout("该帐号未在中国大陆注册");
						}
					}

				}
			}
		});

	}

	public static void LogoutHuawei() {
		Log.v("sscq", "PlatformLogic::Logout");

		getInstance().LogoutHuaweiInner();
	}

	private void LogoutHuaweiInner() {
		return;
	}

	/**
	 * Forwards the SKU to the activity, which must have been set by setActivity.
	 */
	public static void onConsumeProduct(String sku) {
		Log.v("sscq", "oncConsumeProduct");
		m_mainActivity.consumeProduct(sku);
	}

	public static void onOwnedPurchases(String productid) {
		Log.v("sscq", "onOwnedPurchases");
		// The product id is only received here; OwnedPurchases is called without it.
		m_mainActivity.OwnedPurchases();
	}

	public static native void PaySuccess(String productID, String kind);

	/**
	 * Forwards a completed payment's product id and kind to native PaySuccess.
	 */
	public void onPaySuccess(String productID, String kind) {
		Log.v("sscq", "onPaySuccess :" + productID);
		PaySuccess(productID, kind);

	}

	private static void pay(String productID, String payLoad, String productName, String productDesc, String price,
			String currency, String applicationID, String paySign, String mhtOrderNo, String partnerID,
			String requestId, String mhtOrderType) {
		// All twelve arguments go to the activity's pay in the same order; only the product id,
		// payload and application id are logged.
		m_mainActivity.pay(productID, payLoad, productName, productDesc, price, currency, applicationID, paySign,
				mhtOrderNo, partnerID, requestId, mhtOrderType);
		Log.v("sscq", "Pay Product:" + productID + " Desc:" + payLoad + " applicationID:" + applicationID);
	}

	private void payInner(String productId, String productName, String productDesc, String developPayload,
			String applicationID, String paySign) {

	}

	public static void reportPlayerData(String type, String area, String role, String rank) {
		GamePlayerInfo gamePlayerInfo = new GamePlayerInfo();

		gamePlayerInfo.area = area;
		gamePlayerInfo.rank = rank;
		gamePlayerInfo.role = "散仙";
		gamePlayerInfo.sociaty = "NA";
	}

	/**
	 * Returns the text of the first clip item, or a single space when there is no clip or the item
	 * has no text, so callers never get null or an empty string.
	 */
	public static String getClipborad() {
		if (m_CM.hasPrimaryClip()) {
			ClipData clip = m_CM.getPrimaryClip();
			ClipData.Item item = clip.getItemAt(0);
			// non-text clips (e.g. URIs or intents) have no text
			CharSequence text = item.getText();
			if (text == null) {
				return " ";
			}
			return text.toString();
		} else {
			return " ";
		}
	}

	/**
	 * Native targets for the permission callbacks above.
	 */
	public static native void PermissionCheckSuccess();

	public static native void PermissionCheckFailed();
}
