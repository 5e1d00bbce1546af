/*
 * Checks that WXEntryActivity, handed a successful WeChat SendAuth answer, broadcasts the auth
 * code inside the app and then finishes. A receiver registered on the application collects
 * matching intents. The answer is fed straight to onResp, and the main looper is drained before
 * the assertions so the broadcast is delivered.
 */
package com.syvazo.baduanjin.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @Test
    public void weChatAuthAnswerIsBroadcastWithItsCode() {
        List<Intent> received = new ArrayList<>();
        Context app = RuntimeEnvironment.getApplication();
        // Not exported, so it takes only this app's own broadcasts.
        app.registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("com.syvazo.baduanjin.action.ACTION_LOGIN_WX_SUCCEED"), Context.RECEIVER_NOT_EXPORTED);

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx-code-1";
        entry.onResp(resp);
        // Broadcasts are delivered through the main looper; without idling it, received would
        // still be empty at the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals("wx-code-1", received.get(0).getStringExtra("weixinlogin"));
        assertTrue(entry.isFinishing());
    }
}
