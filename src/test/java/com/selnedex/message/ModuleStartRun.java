package com.selnedex.message;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.manager.HiMenuManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.Screens;

/**
 * The README's start of the message module: the host stand-in starts the module (its Application), signs in and
 * logs the module in against the stand-in server, starts the chat service the login asks for, and opens the
 * host's menu path /xmessage/activity. Prints the showing screen and saves a screenshot (target/module-start.png).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ModuleStartRun {
    @Test
    public void startFromHostMenu() throws Exception {
        ModuleWorld world = new ModuleWorld();
        try {
            world.loginAlice();
            assertTrue(HiFrameworkApplication.getInstance().openMenu(RuntimeEnvironment.getApplication(), "xmsgphone_xmsg_menu_chat"));
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Class<? extends Activity> screen = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, started).setup().get();
            ModuleWorld.waitFor(() -> true);
            System.out.println("SHOWING " + HiMenuManager.getInstance().getMenu("xmsgphone_xmsg_menu_chat").path + " -> "
                    + activity.getClass().getName() + " -> " + Screens.shot(activity, "module-start"));
        } finally {
            world.close();
        }
    }
}
