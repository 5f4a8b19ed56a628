package com.os.soft.lztapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;


/** E8: a drive file's share link. */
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

    /** E8: the owner opens the file's link to the whole company. */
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
}
