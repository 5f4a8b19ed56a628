package com.os.soft.lztapp.ui.activity;

import static org.junit.Assert.assertEquals;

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

/** The Contacts tab and the friend and group lists it opens. */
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
        // the tab fetches the friend map into the app's cache when it opens; the tests go on once it has (the app's
        // friend loads share that map: one that read it while another filled it got some of the friends)
        ContactWorld.await(() -> AppState.getInstance().hasCache("u2") && AppState.getInstance().hasCache("u4"));
    }

    @After
    public void tearDown() throws Exception {
        world.stop();
    }

    /**
     * When the friend map changes the tab loads every friend's card and lists them by name; a friend given no
     * remark, tapped, opens their profile, whose "send message" opens a chat titled by the friend's name.
     */
    @Test
    public void listsFriends() {
        BaseApplication.app.getAppCacheViewModel().setCache(new HashMap<>());
        ContactWorld.await(() -> ContactWorld.shows(host, "李四", "赵六"));
        ContactWorld.clickText(tab.getView(), "李四");
        PersonDetailActivity person = Robolectric.buildActivity(PersonDetailActivity.class, ContactWorld.next(host)).setup().get();
        ContactWorld.await(() -> person.binding.nameText.getText().length() > 0);
        person.binding.sendMsgButton.performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, ContactWorld.next(person)).setup().get();
        // the title is set again once the friend's card (the subtitle, their department) has loaded
        ContactWorld.await(() -> ContactWorld.shows(chat, "办公室"));
        assertEquals("李四", chat.pageBinding.titleBar.getCenterText().getText().toString());
    }

    /** "my friends" opens the friend list with every friend. */
    @Test
    public void opensMyFriends() {
        tab.getView().findViewById(uni.UNI0A9200E.R.id.myFriendBtn).performClick();
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(MyFriendlActivity.class.getName(), intent.getComponent().getClassName());
        MyFriendlActivity friends = Robolectric.buildActivity(MyFriendlActivity.class, intent).setup().get();
        ContactWorld.await(() -> ContactWorld.shows(friends, "李四", "赵六"));
    }

    /** The "+" menu of a user whose menu has the cloud drive but no video meeting: 政务云盘 opens the cloud drive page. */
    @Test
    public void plusMenuOpensTheItemTapped() {
        com.tencent.mmkv.MMKV.mmkvWithID("u1").putString("user_menu", "disk");
        // a title change rebuilds the menu from the stored flags
        new androidx.lifecycle.ViewModelProvider(host).get(com.os.soft.lztapp.logic.vm.MainViewModel.class).title.setValue("通讯录");
        android.view.ViewGroup actions = (android.view.ViewGroup) tab.binding.titleBar.getChildAt(2);
        for (int i = 0; i < actions.getChildCount(); i++) {
            if (((com.xuexiang.xui.widget.actionbar.TitleBar.Action) actions.getChildAt(i).getTag()).getDrawable() == com.os.soft.lztapp.R.drawable.ic_im_more) {
                actions.getChildAt(i).performClick();
            }
        }
        android.widget.ListView items = (android.widget.ListView) Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        int at = 0;
        while (!"政务云盘".contentEquals(((menu.MenuItem2) items.getAdapter().getItem(at)).getTitle())) {
            at++;
        }
        items.performItemClick(null, at, at);
        assertEquals("https://10.203.203.1:7096", Shadows.shadowOf(host).getNextStartedActivity().getStringExtra("Url_To_Be_Visited"));
    }
}
