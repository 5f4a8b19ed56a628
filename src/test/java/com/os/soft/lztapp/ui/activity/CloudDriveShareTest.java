package com.os.soft.lztapp.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import popup.PopupItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;


/** A drive file's share link and its collaborators. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class CloudDriveShareTest {
    private ContactWorld world;
    private Map<String, Object> file;

    @Before
    public void setUp() throws Exception {
        world = new ContactWorld();
        world.login("u1");
        world.friends("u1", "u2");
        for (Map<String, Object> u : world.server.table("users")) {
            u.put("driveEnabled", true);
        }
        world.server.table("drives").add(ContactWorld.row("id", "g1", "name", "公共盘", "type", "group"));
        file = ContactWorld.row("id", "f1", "drive_id", "g1", "parent_id", "0", "name", "方案.docx", "type", "file",
                "size", 10, "url", "http://files/f1", "created_by", "u1", "link_id", "lkf1", "link_status", "closed");
        world.server.table("drive_files").add(file);
    }

    @After
    public void tearDown() throws Exception {
        world.stop();
    }

    /** The owner opens the file's link to the whole company. */
    @Test
    public void setsShareMode() {
        Intent intent = new Intent().setClassName("com.os.soft.lztapp", CloudDriveShareActivity.class.getName())
                .putExtra("data", "{\"drive_id\":\"g1\",\"file_id\":\"f1\",\"file_name\":\"方案.docx\",\"wps_sid\":\"lkf1\"}");
        CloudDriveShareActivity share = Robolectric.buildActivity(CloudDriveShareActivity.class, intent).setup().get();
        ContactWorld.watch = share;
        ContactWorld.await(() -> share.binding.permissionSettingLayout.getVisibility() == View.VISIBLE);
        ContactWorld.await(() -> ContactWorld.shows(share, "方案.docx", "张三"));
        share.binding.viewPermissionLayout.performClick();
        ContactWorld.await(() -> "open".equals(file.get("link_status")));
        assertEquals("company", file.get("link_scope"));
        assertEquals("1", file.get("link_role"));
    }

    /** Taps a row of the role menu the collaborator list opens under a row. */
    private static void choose(String label) {
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = (ListView) popup.getContentView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(((PopupItem<?>) menu.getAdapter().getItem(i)).getTitle()))) {
                menu.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no menu row " + label);
    }

    /** The owner adds a friend as collaborator, changes the role, then removes them. */
    @Test
    public void managesCollaborators() {
        // the list as the share screen opens it for the file's owner
        Intent users = new Intent().setClassName("com.os.soft.lztapp", CloudDriveFileUserActivity.class.getName())
                .putExtra("driveId", "g1").putExtra("fileId", "f1").putExtra("account_id", "wps-u1")
                .putExtra("ownerName", "张三").putExtra("currentUserWpsId", "wps-u1").putExtra("currentUserPermissionLevel", 2);
        CloudDriveFileUserActivity list = Robolectric.buildActivity(CloudDriveFileUserActivity.class, users).setup().get();
        ContactWorld.watch = list;
        ContactWorld.await(() -> "1".contentEquals(list.binding.userCount.getText()));

        list.binding.addUser.performClick();
        ShadowActivity.IntentForResult add = Shadows.shadowOf(list).getNextStartedActivityForResult();
        assertEquals(CloudDriveFileUserAddActivity.class.getName(), add.intent.getComponent().getClassName());
        CloudDriveFileUserAddActivity adding = Robolectric.buildActivity(CloudDriveFileUserAddActivity.class, add.intent).setup().get();
        ContactWorld.watch = adding;
        ContactWorld.await(() -> ContactWorld.shows(adding, "李四"));
        ContactWorld.clickText(adding.binding.userListRecycler, "李四");
        adding.binding.btnAction.performClick();
        ContactWorld.await(adding::isFinishing);
        Map<String, Object> perm = world.server.table("drive_perms").get(0);
        assertEquals("wps-u2", perm.get("subject_id"));
        assertEquals("1", perm.get("role_id"));
        Shadows.shadowOf(list).receiveResult(add.intent, Shadows.shadowOf(adding).getResultCode(), null);
        ContactWorld.watch = list;
        ContactWorld.await(() -> "2".contentEquals(list.binding.userCount.getText()) && ContactWorld.shows(list, "李四", "可查看"));

        ContactWorld.clickText(list.binding.userListRecycler, "李四");
        choose("可编辑");
        ContactWorld.await(() -> world.server.table("drive_perms").size() == 1
                && "4".equals(world.server.table("drive_perms").get(0).get("role_id")) && ContactWorld.shows(list, "可编辑"));

        ContactWorld.clickText(list.binding.userListRecycler, "李四");
        choose("移除");
        MessageDialog confirm = (MessageDialog) BaseDialog.getRunningDialogList().get(BaseDialog.getRunningDialogList().size() - 1);
        confirm.getOkButtonClickListener().onClick(confirm, null);
        ContactWorld.await(() -> world.server.table("drive_perms").isEmpty() && "1".contentEquals(list.binding.userCount.getText()));
    }
}
