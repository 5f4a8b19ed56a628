package com.os.soft.lztapp.core.util;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Base64;

import stubs.server.StandInServer;

/** The face-match check: the app's key gets a token, then two pictures are compared by the face service. */
@RunWith(RobolectricTestRunner.class)
public class FaceRecognizeUtilTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start(0);
        System.setProperty(ServerHost.PROPERTY, server.base());
        java.util.Map<String, Object> app = new java.util.HashMap<>();
        app.put("apiKey", "ak-1");
        app.put("secretKey", "sk-1");
        server.table("face_apps").add(app);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private static String[] match(String key, String secret, String a, String b) throws Exception {
        String[] result = new String[2];
        FaceRecognizeUtil.faceMatch(key, secret, a, b, (code, score) -> {
            result[0] = code;
            result[1] = score;
        });
        long end = System.currentTimeMillis() + 15000;
        while (result[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result;
    }

    @Test
    public void samePictureMatchesAndAWrongKeyIsRefused() throws Exception {
        String face = Base64.getEncoder().encodeToString(new byte[]{(byte) 0xFF, (byte) 0xD8, 10, 20, 30, 40});
        String other = Base64.getEncoder().encodeToString(new byte[]{(byte) 0xFF, (byte) 0xD8, 11, 21, 31, 41});
        String[] same = match("ak-1", "sk-1", face, face);
        assertEquals("0", same[0]);
        assertEquals(100.0, Double.parseDouble(same[1]), 0.001);

        String[] different = match("ak-1", "sk-1", face, other);
        assertEquals("0", different[0]);
        assertEquals(100.0 / 3, Double.parseDouble(different[1]), 0.001);

        String[] refused = match("ak-1", "wrong", face, face);
        assertEquals("-2", refused[0]);
    }
}
