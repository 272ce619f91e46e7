/*
 * Hosts the Cocos2d-x game as its Android activity and bridges it to Huawei Mobile Services
 * sign-in, in-app purchase and the game buoy. onCreate sets up an immersive, cutout-aware
 * fullscreen window, publishes the instance through the static m_Instance, and hands the activity
 * to UserInterface, PlatformLogic and VolumeMgr. A purchase runs as a chain of async tasks: pay
 * checks the IAP environment, getProductInfo queries the product, and payProduct creates the
 * purchase intent and launches it with IAP_RESULT. onActivityResult then routes that answer to
 * onIAPResult, which reports signed purchase data to PlatformLogic. Activity results are told
 * apart only by request code: one for sign-in, IAP_RESOLUTION and IAP_RESULT.
 */
package com.raltavio.ss.huawei;

import android.Manifest;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.api.client.Status;
import com.raltavio.utility.ProcessUtility;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxRenderer;
import org.json.JSONException;

public class ss extends Cocos2dxActivity {
    public JosAppsClient appsClient = null;
    public AccountAuthParams params = null;

    private HuaweiSDKCallback huaweiSDKCallback = null;
    private PermissionCheckCallback permissionCheckCallback = null;
    /**
     * Request code for the purchase screen launched by payProduct; onActivityResult sends results
     * carrying it to onIAPResult.
     */
    private static final int IAP_RESULT = 6666;

    /**
     * Request code for the sign-in resolution launched from pay when the account is not logged in;
     * onActivityResult only parses a response code for it.
     */
    private static final int IAP_RESOLUTION = 4000;
    /**
     * Set in onCreate and read by exitGame; it stays null until the first activity is created, and
     * each later activity overwrites it.
     */
    public static ss m_Instance;
    /**
     * Root view built in onCreateView and exposed through GetFrameLayout; null before onCreateView
     * runs.
     */
    private RelativeLayout m_RelativeLayout;

    public static double Longitude;
    public static double Latitude;
	public static int WebView = 2;

    static {
        // Loaded when the class is initialized, before any instance exists, so the engine's native
        // methods are bound by the time onCreate runs.
        System.loadLibrary("game");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cutout mode field exists only from API 28, so older devices skip this block;
        // short-edges mode lets content extend into the cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            WindowLayoutHelper.setLayoutInDisplayCutoutMode(layoutParams, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
            // Editing the params copy has no effect until it is written back with setAttributes.
            getWindow().setAttributes(layoutParams);
        }

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY); // 沉浸式全屏，隐藏状态栏和导航栏

        // Published for static callers such as exitGame.
        m_Instance = this;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent intentcocos2dx = new Intent();
        // Replaces the launch intent's extras with those of an empty intent, dropping whatever the
        // launcher passed in.
        getIntent().replaceExtras(intentcocos2dx);

        UserInterface.getInstance().setActivity(this);

        params = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;

        // Created once here; the field is public and null until onCreate has run.
        appsClient = JosApps.getJosAppsClient(this);

        PlatformLogic.getInstance().setActivity(this);
        VolumeMgr.getInstance().init(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // VolumeMgr gets first refusal on every key; when it returns true the key is consumed and
        // the activity's default handling is skipped.
        if (VolumeMgr.getInstance().onKeyDown(keyCode, event))
            return true;

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        Log.v("sscq", "onRequestPermissionsResult");
        // Only request code 1 is handled; any other code is ignored without calling the callback.
        switch (requestCode) {
            case 1: {
                if (permissions.length > 0) {
                    Log.v("sscq", permissions[0]  + " " +grantResults[0]);
                    // Only the first permission and result pair is checked, so this passes only
                    // when READ_PHONE_STATE is listed first and granted.
                    if (permissions[0].equals(Manifest.permission.READ_PHONE_STATE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Log.v("sscq", permissions[0]  + " " +grantResults[0]);
                        if (permissionCheckCallback != null) {
                            permissionCheckCallback.onPermissionCheckPass();
                            // Returning here skips the failure toast; if the callback is null the
                            // code falls through and shows the toast even though the permission
                            // was granted.
                            return;
                        }
                    }
                }
                Log.v("sscq", "ss::checkPermission::shouldShowRequestPermissionRationale");
                // Reached for an empty result array, a denied or different first permission, or a
                // missing callback; the toast asks the user to enable the permission in settings.
                Toast.makeText(getBaseContext(), "请在设置中开启应用所需的权限", Toast.LENGTH_LONG).show();
                if (permissionCheckCallback != null) {
                    permissionCheckCallback.onPermissionCheckFailed();
                }
            }

        }
    }

    /**
     * Stores the callback for onRequestPermissionsResult but reports a pass at once, without
     * asking the system; a null callback is stored and nothing is reported.
     */
    public void checkPermission(PermissionCheckCallback callback) {
        Log.v("sscq", "ss::checkPermission");
        this.permissionCheckCallback = callback;
        if (callback != null)
            callback.onPermissionCheckPass();
    }

    /**
     * Entry point of the purchase chain; only productDesc and extReserved reach the IAP requests,
     * as the product id and the developer payload, while the other arguments are forwarded through
     * getProductInfo and payProduct.
     */
    public void pay(final String productName, final String productDesc, final String applicationID,
                    final String requestId, final String amount, final String merchantId, final String sdkChannel,
                    final String sign, final String serviceCatalog, final String merchantName, final String extReserved, final String url) {
        // Captured for the failure listener, where this refers to the anonymous listener rather
        // than the activity.
        final ss activity = this;

        // Only a successful environment check continues to getProductInfo.
        Iap.getIapClient(this).isEnvReady().addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
            @Override
            public void onSuccess(IsEnvReadyResult isEnvReadyResult) {
                Log.d("sscq", "pay::onSuccess");
                getProductInfo(productName, productDesc, applicationID, requestId, amount, merchantId, sdkChannel,sign,
                        serviceCatalog, merchantName, extReserved,  url);
            }
        })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Exceptions that are not IapApiException end the attempt silently, with
                        // no call back to the game.
                        if (e instanceof IapApiException) {
                            Log.d("sscq", "pay::onFailure");
                            IapApiException apiException = (IapApiException)e;
                            Status status = apiException.getStatus();
                            if (status.getStatusCode()== OrderStatusCode.ORDER_HWID_NOT_LOGIN) {
                                Log.d("sscq", "pay::未登录账号");
                                if (status.hasResolution()) {
                                    try {

                                        // Launches the sign-in screen; its result comes back to
                                        // onActivityResult under IAP_RESOLUTION, and the purchase
                                        // is not restarted from there.
                                        status.startResolutionForResult(activity,IAP_RESOLUTION);
                                        Log.d("sscq", "pay::startResolutionForResult");
                                    } catch (IntentSender.SendIntentException e1) {
                                        Log.d("sscq", "pay::hasResolution::except");
                                    }
                                }
                            }
                            else if(status.getStatusCode() == OrderStatusCode.ORDER_ACCOUNT_AREA_NOT_SUPPORTED) {
                                // An unsupported account region is only logged; the game gets no
                                // failure signal.
                                Log.d("sscq", "pay::ORDER_ACCOUNT_AREA_NOT_SUPPORTED");
                            }
                        }
                    }});
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result under this request code is read as an account sign-in result.
        if(requestCode == 8888){
            Task<AuthAccount> task = AccountAuthManager.parseAuthResultFromIntent(data);

            if(task.isSuccessful()) {
                AuthAccount authAccount = task.getResult();
                Log.i("sscq", "serverAuthCode:" + authAccount.getAuthorizationCode());
                // On success the authorization code is only logged, and PlatformLogic then fetches
                // the player.
                PlatformLogic.getInstance().getGamePlayer();
            } else {
                Log.e("sscq", "sign in failed:" + ((ApiException)task.getException()).getStatusCode());
                // Code 7021 shows the real-name tip with logout and returns without calling
                // HuaweiLoginFailed. Every other code ends in one HuaweiLoginFailed(1).
                if(((ApiException)task.getException()).getStatusCode() == 7021) {
                    PlatformLogic.getInstance().tipsWithLogout("根据相关法规，请您先完成实名认证再进入游戏 ");
                    return;
                }else if(((ApiException) task.getException()).getStatusCode() == 2012){
                    PlatformLogic.HuaweiLoginFailed(1);
                }
                else if(((ApiException) task.getException()).getStatusCode() ==13){
                    PlatformLogic.HuaweiLoginFailed(1);
                }else{
                    PlatformLogic.HuaweiLoginFailed(1);
                }

                }
        } else

        if (requestCode == IAP_RESOLUTION) {
            if (data != null) {
                // Parses the response code only when data is present; the returned code is not
                // stored or acted on.
                IapClientHelper.parseRespCodeFromIntent(data);
            }
        }
        else if(requestCode == IAP_RESULT) {
            onIAPResult(requestCode,resultCode,data);
        }
    }
    /**
     * Turns the purchase screen's result intent into an outcome: success hands the signed purchase
     * data to PlatformLogic, cancel and unknown codes just return, and failed or already-owned
     * orders trigger OwnedPurchases to re-report owned consumables.
     */
    public void onIAPResult(int requestCode, int resultCode, Intent data) {
        // A null intent ends here with no report to the game.
        if (data == null) {
            Log.e("sscq", "onIAPResult:: data is null");
            return;
        }
        PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(this).parsePurchaseResultInfoFromIntent(data);
        Log.e("sscq", "purchaseResultInfo.getReturnCode():"+purchaseResultInfo.getReturnCode());
        switch(purchaseResultInfo.getReturnCode()) {
            case OrderStatusCode.ORDER_STATE_SUCCESS:
                String  inAppPurchaseData = purchaseResultInfo.getInAppPurchaseData();//jsonPurchaseDataStr
                Log.v("sscq", "inAppPurchaseData:"+inAppPurchaseData);
                Log.v("sscq", "getInAppDataSignature:"+purchaseResultInfo.getInAppDataSignature());
                // The raw JSON string and its signature are passed as a pair, the same form
                // OwnedPurchases uses when it re-reports purchases.
                PlatformLogic.getInstance().onPaySuccess(inAppPurchaseData,purchaseResultInfo.getInAppDataSignature());
                Log.e("sscq", "onIAPResult::OrderStatusCode.ORDER_STATE_SUCCESS");
                return;
            case OrderStatusCode.ORDER_STATE_CANCEL:
                //pay cancel
                Log.e("sscq", "onIAPResult::OrderStatusCode.ORDER_STATE_CANCEL");
                return;
            case OrderStatusCode.ORDER_STATE_FAILED:
            // Both codes share this branch: they request the owned list and break to the final
            // log, unlike the other cases, which return.
            case OrderStatusCode.ORDER_PRODUCT_OWNED:
                Log.e("sscq", "OrderStatusCode.ORDER_STATE_FAILED");
                OwnedPurchases();
                break;
            default:
                //pay error
                Log.e("sscq", "onIAPResult::?");
                return;
        }
        Log.e("sscq", "onIAPResult::");
    }

    /**
     * Asks IAP for owned consumable purchases and re-reports each one whose purchase state is 0
     * through the same onPaySuccess path as a fresh purchase. The query is asynchronous, so its
     * results arrive after onIAPResult has returned.
     */
    public void OwnedPurchases() {
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        req.setPriceType(IapClient.PriceType.IN_APP_CONSUMABLE);
        Iap.getIapClient(this).obtainOwnedPurchases(req).addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                // A null result or a null data list leaves nothing to re-report.
                if (result != null && result.getInAppPurchaseDataList() != null) {
                    Log.e("sscq", "getInAppPurchaseDataList size:" + result.getInAppPurchaseDataList().size());
                    for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                        String inAppPurchaseDataStr = result.getInAppPurchaseDataList().get(i);
                        // Signatures are read by the same index, so this relies on the signature
                        // list being parallel to the data list and at least as long.
                        String inAppPurchaseDataSignature = result.getInAppSignature().get(i);
                        try {
                            InAppPurchaseData  inAppPurchaseData = new InAppPurchaseData(inAppPurchaseDataStr);
                            int purchaseState = inAppPurchaseData.getPurchaseState();
                            Log.e("sscq", "purchaseState:" + purchaseState);
                            // Only state 0 is reported; entries in other states are logged and
                            // skipped.
                            if (purchaseState == 0) {
                                Log.e("sscq", "consumeProduct data:" + inAppPurchaseDataSignature);
                                PlatformLogic.getInstance().onPaySuccess(inAppPurchaseDataStr, inAppPurchaseDataSignature);
                            }
                        } catch (JSONException e) {
                            // A malformed entry is skipped and the loop continues with the next
                            // one.
                            Log.e("sscq", "OwnedPurchases JSONException");
                        }
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                    // Failures are only logged, and exceptions that are not IapApiException are
                    // not logged at all.
                    Log.e("sscq", "OwnedPurchases onFailure code" + returnCode);
                }
            }
        });

    }

    /**
     * Extracts the purchase token from a purchase JSON string of the kind passed to onPaySuccess
     * and asks IAP to consume it; both outcomes are only logged.
     */
    public void consumeProduct(String data) {
        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        String purchaseToken = "";
        try {
            InAppPurchaseData inAppPurchaseData = new InAppPurchaseData(data);
            purchaseToken = inAppPurchaseData.getPurchaseToken();
            Log.e("sscq", "consumeProduct: "+data+" "+purchaseToken);
        } catch (JSONException e) {
            // On a parse failure the token keeps its initial value and the consume request below
            // is still sent.
            Log.e("sscq", "consumeProduct::JSONException");
        }

        req.setPurchaseToken(purchaseToken);
        Iap.getIapClient(this).consumeOwnedPurchase(req).addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult result) {
                Log.e("sscq", "consumeProduct::onSuccess");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e("sscq", "consumeProduct::onFailure");
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException)e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                }
            }
        });
    }

    /**
     * pay passes its productDesc into the productID parameter, so that value becomes the queried
     * product id; the query result is only logged before the chain continues.
     */
    private void getProductInfo(final String productName, final String productID,final String applicationID,
                                final String requestId, final String amount, final String merchantId, final String sdkChannel,
                                final String sign, final String serviceCatalog, final String merchantName, final String extReserved, final String url) {
        List<String> productIdList = new ArrayList<String>();
        productIdList.add(productID);
        ProductInfoReq req = new ProductInfoReq();
        // priceType: 0：消耗型商品  1：非消耗型商品  2：订阅型商品
        req.setPriceType(IapClient.PriceType.IN_APP_CONSUMABLE);
        req.setProductIds(productIdList);

        // 调用obtainProductInfo接口获取商品信息
        Task<ProductInfoResult> task = Iap.getIapClient(this).obtainProductInfo(req);
        task.addOnSuccessListener(new OnSuccessListener<ProductInfoResult>() {
            @Override
            public void onSuccess(ProductInfoResult result) {
                Log.v("sscq", "getProductInfo::Success:"+result);
                // The product query only gates the purchase: any successful result continues to
                // payProduct, whatever products it lists.
                payProduct(productName, productID, applicationID, requestId, amount, merchantId, sdkChannel, sign, serviceCatalog, merchantName, extReserved, url);
            }
        });
        // A failed query stops the purchase with no log and no report to the game.
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException)e;
                    int returnCode = apiException.getStatusCode();
                }
            }
        });
    }

    /**
     * Builds the purchase request for a consumable, attaches extReserved as the developer payload,
     * and launches the purchase screen the request returns.
     */
    public void payProduct(final String productName, final String productId, final String applicationId,
                           final String requestId, final String amount, final String merchantId, final String sdkChannel,
                           final String sign, final String serviceCatalog, final String merchantName, final String extReserved, final String url) {
        final ss activity = this;
        Log.v("sscq", "payProduct::extReserved = " +extReserved);
        PurchaseIntentReq req = new PurchaseIntentReq();
        // 设置要购买的商品ID
        req.setProductId(productId);
        // 设置商品类型：0：消耗型商品  1：非消耗型商品  2：订阅型商品
        req.setPriceType(IapClient.PriceType.IN_APP_CONSUMABLE);
        req.setDeveloperPayload(extReserved);

        Task<PurchaseIntentResult> task = Iap.getIapClient(this).createPurchaseIntent(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                Log.v("sscq", "payProduct::onSuccess");
                Status status = result.getStatus();
                // Without a resolution nothing is launched, and onIAPResult is never reached for
                // this attempt.
                if ( status.hasResolution()) {
                    try {
                        // IAP_RESULT routes the screen's result through onActivityResult to
                        // onIAPResult.
                        status.startResolutionForResult(activity, IAP_RESULT);

                        Log.v("sscq", "payProduct::startResolutionForResult");
                    } catch (IntentSender.SendIntentException exp) {
                        Log.v("sscq", "payProduct::SendIntentException");
                    }
                }
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Failures here are only logged; the game receives no failure callback.
                Log.v("sscq", "payProduct::onFailure");
                if (e instanceof  IapApiException) {
                    IapApiException apiException = (IapApiException)e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                    Log.v("sscq", "payProduct::IapApiException");
                } else {
                    Log.v("sscq", "payProduct::other");
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The buoy shows only while the activity is in the foreground, paired with hideFloatWindow
        // in onPause.
        Games.getBuoyClient(this).showFloatWindow();
    }

    @Override
    protected void onPause() {
        super.onPause();

        Games.getBuoyClient(this).hideFloatWindow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Contract for reporting a Huawei login, either with player identity and gender or with an
     * error code.
     */
    public interface HuaweiSDKCallback {
        void onHuaweiLoginSuccess(String unionId, String openId, String playerName, int gender);
        void onHuaweiLoginFailed(int errCode);
    }

    /**
     * Receives the outcome of checkPermission, or of a permission request answered with request
     * code 1.
     */
    public interface PermissionCheckCallback {
        void onPermissionCheckPass();
        void onPermissionCheckFailed();
    }

    /**
     * Builds the view tree for Cocos2dxActivity: a full-screen RelativeLayout holding a text field
     * and, added after it so it draws on top, the GL surface; the returned surface is what the
     * engine renders into.
     */
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        ViewGroup.LayoutParams frameParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        m_RelativeLayout = new RelativeLayout(this);
        m_RelativeLayout.setLayoutParams(frameParams);

        ViewGroup.LayoutParams edittext_layout_params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Cocos2dxEditText edittext = new Cocos2dxEditText(this);
        edittext.setLayoutParams(edittext_layout_params);
        m_RelativeLayout.addView(edittext);

        final Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        m_RelativeLayout.addView(glSurfaceView);

        glSurfaceView.setCocos2dxRenderer(new Cocos2dxRenderer());
        glSurfaceView.setCocos2dxEditText(edittext);

        // The whole layout, not just the GL view, becomes the content, so the text field stays in
        // the view tree.
        setContentView(m_RelativeLayout);

        return glSurfaceView;
    }

    /**
     * Returns the root layout built in onCreateView; null before that method runs.
     */
    public RelativeLayout GetFrameLayout() {
        return m_RelativeLayout;
    }
    /**
     * Ends the process through ProcessUtility using the last created activity; does nothing if
     * none has been created.
     */
    public static void exitGame() {
        if(m_Instance != null) {
            ProcessUtility.exitProcess(m_Instance);
        }
    }

}
