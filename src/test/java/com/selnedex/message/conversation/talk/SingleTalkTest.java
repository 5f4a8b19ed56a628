package com.selnedex.message.conversation.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dalsabex.xmessage.XmsgSdk;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selnedex.chat.R;
import com.selnedex.message.ModuleWorld;
import com.selnedex.message.SdkPeer;

import hik.common.hi.framework.manager.HiFrameworkApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** One-to-one push-to-talk from a chat: the other user's device rings for talk; holding the button takes the right to speak. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class SingleTalkTest {
    private ModuleWorld world;
    private SdkPeer bob;

    @Before
    public void setUp() throws Exception {
        world = new ModuleWorld();
        world.loginAlice();
        bob = new SdkPeer(world.server.base(), "bob");
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() throws Exception {
        bob.close();
        world.close();
    }

    /** bob asks the platform for the right to speak in the talk with this number: the reply's code. */
    private String bobApplies(String session) throws Exception {
        Request apply = new Request.Builder().url(world.server.base() + "/xmessage-cms/api/v1/twoway/talk/apply")
                .post(RequestBody.create("{\"userId\":\"u-bob\",\"groupId\":\"" + session + "\"}", MediaType.get("application/json")))
                .build();
        try (Response r = new OkHttpClient().newCall(apply).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject().get("code").getAsString();
        }
    }

    private static void touch(android.view.View v, int action) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0));
    }

    @Test
    public void talkRingsTheOtherUserAndHoldingTheButtonTakesTheRightToSpeak() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity chat = world.openChatWithBob();
        ModuleWorld.waitFor(() -> chat.findViewById(R.id.rlTalk) != null);
        chat.findViewById(R.id.rlTalk).performClick();

        JsonObject invite = bob.nextCall("invite");
        assertEquals("13800000001", invite.get("from").getAsString());
        assertEquals("call_type=twoway_talk", invite.get("ext").getAsString());

        Intent talkIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(SingleTalkActivity.class.getName(), talkIntent.getComponent().getClassName());
        SingleTalkActivity talk = Robolectric.buildActivity(SingleTalkActivity.class, talkIntent).setup().get();
        assertEquals("13800000002", ((TextView) talk.findViewById(R.id.tvDeviceNumber)).getText().toString());
        assertTrue(!XmsgSdk.getInstance().isEnableMic());

        // hold: the platform grants alice the right to speak and the microphone opens; bob must wait
        touch(talk.findViewById(R.id.btnPTT), MotionEvent.ACTION_DOWN);
        ModuleWorld.waitFor(() -> XmsgSdk.getInstance().isEnableMic());
        assertEquals("0x01900601", bobApplies("13800000002"));

        // release: the microphone closes and the right is free again
        touch(talk.findViewById(R.id.btnPTT), MotionEvent.ACTION_UP);
        ModuleWorld.waitFor(() -> !XmsgSdk.getInstance().isEnableMic());
        ModuleWorld.waitFor(() -> {
            try {
                return "0".equals(bobApplies("13800000002"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
