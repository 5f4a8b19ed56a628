package com.os.soft.lztapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.os.soft.lztapp.core.app.BaseApplication;
import com.os.soft.lztapp.ui.fragment.FragmentContracts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;

import java.util.HashMap;

import app.util2.AppState;

/** D1, D11: the Contacts tab and the friend and group lists it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ContactsTabTest {
    private ContactWorld world;
    private FragmentActivity host;
    private FragmentContracts tab;

    @Before
    public void setUp() throws Exception {
        world = new ContactWorld();
        world.login("u1");
        world.friends("u1", "u2");
        world.friends("u1", "u4");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tab = new FragmentContracts();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
    }

    @After
    public void tearDown() throws Exception {
        world.stop();
    }

    /** D1: when the friend map changes the tab loads every friend's card and lists them by name. */
    @Test
    public void listsFriends() {
        BaseApplication.app.getAppCacheViewModel().setCache(new HashMap<>());
        ContactWorld.await(() -> ContactWorld.shows(host, "李四", "赵六"));
        assertTrue(AppState.getInstance().hasCache("u2") && AppState.getInstance().hasCache("u4"));
    }

    /** D11: "my friends" opens the friend list with every friend. */
    @Test
    public void opensMyFriends() {
        tab.getView().findViewById(uni.UNI0A9200E.R.id.myFriendBtn).performClick();
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(MyFriendlActivity.class.getName(), intent.getComponent().getClassName());
        MyFriendlActivity friends = Robolectric.buildActivity(MyFriendlActivity.class, intent).setup().get();
        ContactWorld.await(() -> ContactWorld.shows(friends, "李四", "赵六"));
    }
}
