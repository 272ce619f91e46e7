package com.raltavio.ss.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.support.account.service.AccountAuthService;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** In-app purchases, driven as the game drives them: PlatformLogic.pay is called from native code. */
public class PayTest extends GameTest {
    /** PlatformLogic.pay with the product id second and the payload eleventh, as the game passes them. */
    private static void pay(String productId, String payload) throws Exception {
        Class<?>[] strings = new Class<?>[12];
        Arrays.fill(strings, String.class);
        // Looks the method up by its twelve String parameters; if pay's parameters change, this
        // lookup throws NoSuchMethodException.
        Method pay = PlatformLogic.class.getDeclaredMethod("pay", strings);
        pay.setAccessible(true);
        // Only the product id and the payload are checked by these tests; the other values just
        // fill their places.
        pay.invoke(null, "name", productId, "desc", "6.00", "CNY", "app", "sign", "order", "partner", "request",
                payload, "type");
    }

    /** Signs an adult in, opens the purchase screen for gold_100 and pays there. */
    private static ShadowActivity.IntentForResult buyGold(ss activity) throws Exception {
        pay("gold_100", "order-7");
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        // The purchase screen must come with request code 6666; the sign-in opened for a
        // signed-out player uses 4000.
        assertEquals(6666, screen.requestCode);
        assertEquals("gold_100", screen.intent.getStringExtra("productId"));
        assertEquals("order-7", screen.intent.getStringExtra("developerPayload"));
        return screen;
    }

    private static String paySuccess(Intent paid) {
        // Builds the expected game line from the purchase JSON and its signature exactly as the
        // screen returned them.
        return "PaySuccess(" + paid.getStringExtra("inAppPurchaseData") + ", "
                + paid.getStringExtra("inAppDataSignature") + ")";
    }

    @Test
    public void paidPurchaseReachesTheGame() throws Exception {
        ss activity = login(account("player-1", 12, true, true));
        ShadowActivity.IntentForResult screen = buyGold(activity);
        // Pays for the screen's offer, so the purchase becomes owned, and gets back the success
        // Intent with its data and signature.
        Intent paid = IapClient.pay(screen.intent);
        shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, paid);

        assertEquals(paySuccess(paid), gameLog().get(1));
    }

    @Test
    public void closedScreenPaysNothing() throws Exception {
        ss activity = login(account("player-1", 12, true, true));
        ShadowActivity.IntentForResult screen = buyGold(activity);
        shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_CANCELED, new Intent());
        // Only the login line is there: a cancelled screen sends nothing to the game.
        assertEquals(1, gameLog().size());
    }

    @Test
    public void payWithNoAccountOpensSignIn() throws Exception {
        ss signedOut = launch();
        pay("gold_100", "order-8");
        ShadowActivity.IntentForResult signIn = shadowOf(signedOut).getNextStartedActivityForResult();
        // With no signed-in account, the environment check fails and carries the sign-in intent,
        // which is started with code 4000. The purchase screen never opens, so nothing further is
        // started.
        assertEquals(4000, signIn.requestCode);
        assertEquals(AccountAuthService.SIGN_IN, signIn.intent.getAction());
        assertNull(shadowOf(signedOut).getNextStartedActivityForResult());
    }

    @Test
    public void productOwnedResultRedeliversOwnedPurchases() throws Exception {
        ss activity = login(account("player-1", 12, true, true));
        // This purchase is paid, but its screen result is never delivered, so it stays owned and
        // unreported.
        Intent paid = IapClient.pay(buyGold(activity).intent);
        ShadowActivity.IntentForResult again = buyGold(activity);
        // A product-owned return code makes the game receive the earlier unconsumed purchase as a
        // PaySuccess line.
        shadowOf(activity).receiveResult(again.intent, Activity.RESULT_OK,
                new Intent().putExtra("returnCode", OrderStatusCode.ORDER_PRODUCT_OWNED));

        assertEquals(paySuccess(paid), gameLog().get(1));
    }

    @Test
    public void ownedPurchasesAreRedeliveredUntilConsumed() throws Exception {
        ss activity = login(account("player-1", 12, true, true));
        Intent paid = IapClient.pay(buyGold(activity).intent);

        // Asking for owned gold_100 purchases reports the paid, unconsumed purchase.
        PlatformLogic.onOwnedPurchases("gold_100");
        assertEquals(paySuccess(paid), gameLog().get(1));
        // Malformed JSON consumes nothing, so the next query reports the purchase again, giving
        // three log lines.
        PlatformLogic.onConsumeProduct("{not json");
        PlatformLogic.onOwnedPurchases("gold_100");
        assertEquals(3, gameLog().size());
        // Consuming with the purchase's own JSON removes it from the owned list. The last query
        // then adds nothing, and the log keeps exactly two PaySuccess lines.
        PlatformLogic.onConsumeProduct(paid.getStringExtra("inAppPurchaseData"));
        PlatformLogic.onOwnedPurchases("gold_100");
        assertEquals(Collections.nCopies(2, paySuccess(paid)), gameLog().subList(1, gameLog().size()));
    }
}
