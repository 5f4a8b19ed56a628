package com.selnedex.message.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.selnedex.chat.R;
import com.selnedex.message.ModuleWorld;

import hik.common.hi.framework.manager.HiFrameworkApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

/** Holding the record button records a voice note (the microphone stand-in); letting go uploads it and sends it as a voice message. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class SendVoiceTest {
    private ModuleWorld world;

    @Before
    public void setUp() throws Exception {
        world = new ModuleWorld();
        world.loginAlice();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        world.close();
    }

    private static void touch(View v, int action) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0));
    }

    @Test
    public void heldRecordingIsUploadedAndSentAsAVoiceMessage() {
        Activity chat = world.openChatWithBob();
        ModuleWorld.waitFor(() -> chat.findViewById(R.id.ivAudio) != null);
        // the voice toggle asks for storage and microphone
        touch(chat.findViewById(R.id.ivAudio), MotionEvent.ACTION_DOWN);
        touch(chat.findViewById(R.id.ivAudio), MotionEvent.ACTION_UP);
        ModuleWorld.waitFor(() -> true);

        View record = chat.findViewById(R.id.btnAudio);
        record.measure(0, 0);
        record.layout(0, 0, 400, 100);
        touch(record, MotionEvent.ACTION_DOWN);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        touch(record, MotionEvent.ACTION_UP);

        ModuleWorld.waitFor(() -> sentAudio() != null);
        Map<?, ?> data = (Map<?, ?>) sentAudio().get("msgData");
        assertEquals("u-bob", sentAudio().get("to"));
        assertEquals(3, ((Number) data.get("duration")).intValue());
        Map<String, Object> file = world.server.table("xmsg_files").get(0);
        assertNotNull(file);
        assertTrue(new String((byte[]) file.get("bytes"), 0, 6, StandardCharsets.US_ASCII).startsWith("#!AMR"));
    }

    private Map<String, Object> sentAudio() {
        for (Map<String, Object> m : world.server.table("xmsg_messages")) {
            if ("u-alice".equals(m.get("from")) && "audio".equals(m.get("msgType"))) {
                return m;
            }
        }
        return null;
    }
}
