package com.os.soft.lztapp.ui.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.os.soft.lztapp.core.util.ServerHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import start.Screens;
import stubs.server.StandInServer;

/**
 * The README's start: the app from its launcher activity against the stand-in server, as on a first run.
 * Prints the showing screen and saves a screenshot (target/app-start.png).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartRun {
    @Test
    public void startFromLauncher() throws Exception {
        SplashActivityTest.freshProcess();
        StandInServer server = new StandInServer().start(0);
        System.setProperty(ServerHost.PROPERTY, server.base());
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName("com.os.soft.lztapp", SplashActivity.class.getName());
            Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
            ShadowLooper.idleMainLooper();
            assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            System.out.println("SHOWING " + splash.getClass().getName() + " with "
                    + ShadowDialog.getLatestDialog().getClass().getName() + " -> " + Screens.shot(splash, "app-start"));
        } finally {
            server.stop();
        }
    }
}
