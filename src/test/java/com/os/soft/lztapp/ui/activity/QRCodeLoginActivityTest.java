package com.os.soft.lztapp.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.os.soft.lztapp.core.util.ServerHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util2.AppState;
import stubs.server.StandInServer;

/** Confirm another device's trust sign-in (a PC's sign-in code is scanned in QrCodeTest). */
@RunWith(RobolectricTestRunner.class)
public class QRCodeLoginActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        SplashActivityTest.freshProcess();
        server = new StandInServer().start(0);
        System.setProperty(ServerHost.PROPERTY, server.base());
        server.table("users").add(SplashActivityTest.row("id", "u1", "username", "zhangsan", "password", "Secret123",
                "name", "张三", "phone", "13800000001"));
        server.table("tokens").add(SplashActivityTest.row("token", "acc-1", "userId", "u1"));
        AppState.getInstance().pushToken = "acc-1";
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void refusingATrustSignInCancelsIt() throws Exception {
        server.table("qr_trusts").add(SplashActivityTest.row("qrTrust", "t-1", "status", "new"));
        QRCodeLoginAuthActivity screen = Robolectric.buildActivity(QRCodeLoginAuthActivity.class,
                new Intent().putExtra("qrTrust", "t-1")).setup().get();
        screen.binding.cancelBtn.performClick();
        SplashActivityTest.waitFor(() -> screen.isFinishing());
        assertEquals("cancelled", server.table("qr_trusts").get(0).get("status"));
    }
}
