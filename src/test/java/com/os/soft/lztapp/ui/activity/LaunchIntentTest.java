package com.os.soft.lztapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.os.soft.lztapp.core.app.BaseApplication;
import com.os.soft.lztapp.ui.activity.meeting.MeetingActivity;
import com.valvirex.sdk.otf.NemoSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.util2.WebSocketManager;
import stubs.server.StandInServer;

/**
 * The app started by something other than its icon, on a saved session: a tapped message notification,
 * a file shared from another app, a meeting link. Splash hands over to the main screen, which opens
 * the right screen once its data has loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchIntentTest {
    private StandInServer server;
    private org.robolectric.android.controller.ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        SplashActivityTest.freshProcess();
        // one server for the test JVM (ChatWorld), as the app's services keep the first base they were given
        server = new ChatWorld().server;
        SplashActivityTest.storeSession(server, "acc-1", "ref-1", System.currentTimeMillis() / 1000, 7200);
        server.table("im_tokens").add(SplashActivityTest.row("token", "im-acc-1", "uid", "u1"));
    }

    @After
    public void tearDown() throws Exception {
        // closed as in MainActivityTest: its late user load would reach its views before the next test has an application
        if (main != null) {
            main.close();
        }
        WebSocketManager.getInstance().destroy();
    }

    /** Starts the app with launch, lets Splash hand over, and returns the screen the main screen opens. */
    private Intent startAndFollow(Intent launch) throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        SplashActivityTest.waitFor(splash::isFinishing);
        Intent toMain = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        main = Robolectric.buildActivity(MainActivity.class, toMain).setup();
        SplashActivityTest.waitFor(() -> {
            Intent next = shadowOf(main.get()).peekNextStartedActivity();
            return next != null && !next.getComponent().getClassName().endsWith("ManufacturerBackgroundSettingActivity");
        });
        return shadowOf(main.get()).getNextStartedActivity();
    }

    @Test
    public void tappedMessageNotificationOpensThatChat() throws Exception {
        Intent tap = new Intent(BaseApplication.app, SplashActivity.class)
                .putExtra("type", "notification").putExtra("data", "{\"id\":\"g-5\"}");
        Intent chat = startAndFollow(tap);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getStringExtra("tlk_info"), chat.getStringExtra("tlk_info").contains("g-5"));
    }

    @Test
    public void fileSharedFromAnotherAppOpensTheForwardScreen() throws Exception {
        File shared = new File(BaseApplication.app.getCacheDir(), "report.txt");
        Files.write(shared.toPath(), "季度报告".getBytes(StandardCharsets.UTF_8));
        Intent send = new Intent(Intent.ACTION_SEND).setClass(BaseApplication.app, SplashActivity.class)
                .setType("text/plain").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared));
        Intent forward = startAndFollow(send);
        assertEquals(ChatMessageForwardActivity.class.getName(), forward.getComponent().getClassName());
        assertEquals(Uri.fromFile(shared), forward.getParcelableExtra("share_uri"));
    }

    @Test
    public void meetingLinkJoinsThatMeeting() throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("ywxt://meeting/conference?id=m-88"))
                .setClass(BaseApplication.app, SplashActivity.class);
        Intent meeting = startAndFollow(view);
        assertEquals(MeetingActivity.class.getName(), meeting.getComponent().getClassName());
        // the meeting screen puts this device into meeting m-88
        Robolectric.buildActivity(MeetingActivity.class, meeting).setup();
        SplashActivityTest.waitFor(() -> "m-88".equals(NemoSDK.getInstance().getMeetingNumber()));
    }
}
