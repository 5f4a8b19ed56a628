package com.os.soft.lztapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.os.soft.lztapp.util.LogicConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;

import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import uni.UNI0A9200E.R;

/** The cloud drive from its top screen, as the chat and the "Me" tab open it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class CloudDriveTest {
    private ContactWorld world;

    @Before
    public void setUp() throws Exception {
        world = new ContactWorld();
        world.login("u1");
        world.server.table("users").get(0).put("driveEnabled", true);
        world.server.table("drives").add(ContactWorld.row("id", "g1", "name", "公共盘", "type", "group"));
        world.server.table("drive_files").add(file("f-dir", "0", "项目", "folder"));
        world.server.table("drive_files").add(file("f-doc", "0", "报告.docx", "file"));
        for (int i = 1; i <= 25; i++) {
            world.server.table("drive_files").add(file("f" + i, "f-dir", String.format("材料%02d.pdf", i), "file"));
        }
    }

    private static Map<String, Object> file(String id, String parent, String name, String type) {
        return ContactWorld.row("id", id, "drive_id", "g1", "parent_id", parent, "name", name, "type", type,
                "size", 10, "url", "http://files/" + id, "created_by", "u1", "link_id", "lk" + id, "link_status", "closed");
    }

    @After
    public void tearDown() throws Exception {
        world.stop();
    }

    private CloudDriveFileTopActivity top(String type, String upload) {
        Intent intent = new Intent().setClassName("com.os.soft.lztapp", CloudDriveFileTopActivity.class.getName())
                .putExtra("manager_type", type);
        if (upload != null) {
            intent.putExtra("upload_file", upload);
        }
        CloudDriveFileTopActivity top = Robolectric.buildActivity(CloudDriveFileTopActivity.class, intent).setup().get();
        ContactWorld.await(() -> ContactWorld.shows(top, "公共盘"));
        return top;
    }

    private CloudDriveFileManagerActivity open(Activity from, String name) {
        ContactWorld.clickText(from.getWindow().getDecorView(), name);
        Intent next = ContactWorld.next(from);
        assertEquals(CloudDriveFileManagerActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CloudDriveFileManagerActivity.class, next).setup().get();
    }

    private int rows(CloudDriveFileManagerActivity m) {
        return m.binding.fileList.getAdapter().getItemCount();
    }

    /** Pick the group drive, open a folder (breadcrumb grows) and load its second page. */
    @Test
    public void browsesDriveFolderWithLoadMore() {
        CloudDriveFileTopActivity top = top(LogicConstants.CloudDriveManagerType.SELECT.name(), null);
        CloudDriveFileManagerActivity manager = open(top, "公共盘");
        ContactWorld.await(() -> ContactWorld.shows(manager, "项目", "报告.docx"));
        ContactWorld.clickText(manager.binding.fileList, "项目");
        ContactWorld.await(() -> rows(manager) == 20);
        assertEquals(2, manager.binding.directoryList.getAdapter().getItemCount());
        manager.binding.refreshLayout.autoLoadMore();
        ContactWorld.await(() -> rows(manager) == 25);
    }

    /** Search the drive by file name. */
    @Test
    public void searchesFilesByName() {
        CloudDriveFileManagerActivity manager = open(top(LogicConstants.CloudDriveManagerType.SELECT.name(), null), "公共盘");
        manager.binding.searchEditLayout.performClick();
        Intent next = ContactWorld.next(manager);
        CloudDriveFileSearchActivity search = Robolectric.buildActivity(CloudDriveFileSearchActivity.class, next).setup().get();
        search.binding.searchEdit.setText("材料1");
        search.binding.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ContactWorld.await(() -> search.binding.fileList.getAdapter().getItemCount() == 10);
        assertFalse(ContactWorld.shows(search, "材料20.pdf"));
    }

    /** Create a folder; a blank name is refused and nothing is made. */
    @Test
    public void createsFolderAndRefusesBlankName() {
        CloudDriveFileManagerActivity manager = open(top(LogicConstants.CloudDriveManagerType.SAVE.name(), null), "公共盘");
        ContactWorld.await(() -> rows(manager) == 2);
        typeInDialog(manager, "   ");
        ContactWorld.await(() -> rows(manager) == 2);
        typeInDialog(manager, "新资料");
        ContactWorld.await(() -> rows(manager) == 3 && ContactWorld.shows(manager, "新资料"));
        assertEquals(3, world.server.table("drive_files").stream().filter(f -> "0".equals(f.get("parent_id"))).count());
    }

    /** Save a chat file into the drive under a chosen name, then open its page. */
    @Test
    public void savesChatFileAndOpensIt() throws Exception {
        String chatFile = "{\"fileName\":\"纪要.docx\",\"fileSize\":12,\"url\":\"http://files/chat1\"}";
        CloudDriveFileManagerActivity manager = open(top(LogicConstants.CloudDriveManagerType.EDIT.name(), chatFile), "公共盘");
        ContactWorld.await(() -> rows(manager) == 2);
        manager.binding.saveButton.performClick();
        View dialog = dialogView(manager);
        ((android.widget.EditText) dialog.findViewById(R.id.dialog_input)).setText("会议纪要");
        dialog.findViewById(R.id.save_btn).performClick();
        ContactWorld.await(() -> world.server.table("drive_files").stream().anyMatch(f -> "会议纪要.docx".equals(f.get("name"))));
        Intent[] opened = {null};
        ContactWorld.await(() -> (opened[0] = ContactWorld.next(manager)) != null);
        Intent web = opened[0];
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        String page = new Scanner(new URL(web.getStringExtra("Url_To_Be_Visited")).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(page.contains("会议纪要.docx"));
    }

    /** Pick a drive file for the chat; its download info (name, size, path on the file server) comes back as the screen's result. */
    @Test
    public void selectsFileAndReturnsDownloadInfo() {
        CloudDriveFileTopActivity top = top(LogicConstants.CloudDriveManagerType.SELECT.name(), null);
        CloudDriveFileManagerActivity manager = open(top, "公共盘");
        ContactWorld.await(() -> ContactWorld.shows(manager, "报告.docx"));
        ContactWorld.clickText(manager.binding.fileList, "报告.docx");
        manager.binding.saveButton.performClick();
        ContactWorld.await(top::isFinishing);
        String info = Shadows.shadowOf(top).getResultIntent().getStringExtra("upload_file");
        Map<?, ?> picked = new com.google.gson.Gson().fromJson(info, Map.class);
        assertEquals("报告.docx", picked.get("fileName"));
        assertEquals("f-doc", picked.get("accessFilePath"));
    }

    private void typeInDialog(CloudDriveFileManagerActivity manager, String name) {
        manager.binding.createNewFileButton.performClick();
        View dialog = dialogView(manager);
        ((android.widget.EditText) dialog.findViewById(R.id.dialog_input)).setText(name);
        dialog.findViewById(R.id.save_btn).performClick();
    }

    private View dialogView(CloudDriveFileManagerActivity manager) {
        ContactWorld.await(() -> true);
        List<Fragment> fragments = manager.getSupportFragmentManager().getFragments();
        DialogFragment dialog = (DialogFragment) fragments.get(fragments.size() - 1);
        return dialog.requireDialog().getWindow().getDecorView();
    }
}
