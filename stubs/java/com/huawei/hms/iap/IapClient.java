// Stand-in for Huawei's in-app purchase client: billing is not rebuilt, and it answers unpaid. Nothing is
// owned unless a test's own call of pay() pays for a purchase screen. The purchase screen's Intent carries
// "productId", "priceType" and "developerPayload"; the Intent it hands back carries "returnCode",
// "inAppPurchaseData" (the purchase's JSON) and "inAppDataSignature".
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.StandInState;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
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
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class IapClient {
    public static final String PURCHASE = "com.huawei.hms.iap.PURCHASE";

    public interface PriceType {
        int IN_APP_CONSUMABLE = 0;
    }

    private final Activity activity;

    public IapClient(Activity activity) {
        this.activity = activity;
    }

    public Task<IsEnvReadyResult> isEnvReady() {
        if (AccountAuthManager.getSignedInAccount() == null) {
            Intent signIn = AccountAuthManager.getService(activity, AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).getSignInIntent();
            return Task.failure(new IapApiException(new Status(OrderStatusCode.ORDER_HWID_NOT_LOGIN, signIn)));
        }
        return Task.success(new IsEnvReadyResult());
    }

    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        return Task.success(new ProductInfoResult(req.getProductIds()));
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        Intent screen = new Intent(PURCHASE)
                .putExtra("productId", req.getProductId())
                .putExtra("priceType", req.getPriceType())
                .putExtra("developerPayload", req.getDeveloperPayload());
        return Task.success(new PurchaseIntentResult(new Status(OrderStatusCode.ORDER_STATE_SUCCESS, screen)));
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(IapClientHelper.parseRespCodeFromIntent(data),
                data.getStringExtra("inAppPurchaseData"), data.getStringExtra("inAppDataSignature"));
    }

    /** The owned, unconsumed purchases of the request's price type, with their signatures in the same order. */
    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        List<String> data = new ArrayList<String>();
        List<String> signatures = new ArrayList<String>();
        // Returns every matching purchase in one result and reads no paging from the request,
        // where Huawei's IAP may page results with a continuation token.
        for (JSONObject purchase : owned()) {
            if (purchase.optInt("kind") == req.getPriceType()) {
                data.add(purchase.toString());
                signatures.add(StandInState.digest(purchase.toString()));
            }
        }
        return Task.success(new OwnedPurchasesResult(data, signatures));
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        for (JSONObject purchase : owned()) {
            if (purchase.optString("purchaseToken").equals(req.getPurchaseToken())) {
                owned().remove(purchase);
                return Task.success(new ConsumeOwnedPurchaseResult());
            }
        }
        return Task.failure(new IapApiException(new Status(OrderStatusCode.ORDER_STATE_FAILED)));
    }

    /**
     * For tests alone: pays for what a purchase screen's Intent offers, records the purchase as owned and
     * returns the Intent that the screen hands back.
     */
    public static Intent pay(Intent purchaseScreen) {
        JSONObject purchase = new JSONObject();
        try {
            purchase.put("productId", purchaseScreen.getStringExtra("productId"))
                    .put("kind", purchaseScreen.getIntExtra("priceType", PriceType.IN_APP_CONSUMABLE))
                    .put("developerPayload", purchaseScreen.getStringExtra("developerPayload"))
                    .put("purchaseToken", UUID.randomUUID().toString())
                    .put("purchaseState", 0)
                    .put("purchaseTime", System.currentTimeMillis());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        owned().add(purchase);
        String json = purchase.toString();
        return new Intent()
                .putExtra("returnCode", OrderStatusCode.ORDER_STATE_SUCCESS)
                .putExtra("inAppPurchaseData", json)
                .putExtra("inAppDataSignature", StandInState.digest(json));
    }

    @SuppressWarnings("unchecked")
    private static List<JSONObject> owned() {
        Object owned = StandInState.values().get("owned");
        if (owned == null) {
            owned = new ArrayList<JSONObject>();
            StandInState.values().put("owned", owned);
        }
        return (List<JSONObject>) owned;
    }
}
