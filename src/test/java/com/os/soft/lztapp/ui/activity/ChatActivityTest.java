package com.os.soft.lztapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.os.soft.lztapp.api.ApiProxy;
import com.os.soft.lztapp.db.LztDB;
import com.os.soft.lztapp.ui.adapter.ChatConversationAdapter;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** The chat screen, opened as the message list opens it, sending to the stand-in IM server. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private ChatWorld world;

    @Before
    public void setUp() throws Exception {
        world = new ChatWorld();
        world.login("u1");
    }

    private ActivityController<ChatActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
    }

    private ChatActivity open() {
        controller = Robolectric.buildActivity(ChatActivity.class, world.privateChat("u1", "u2", "李四")).setup();
        // the window shows, as a device's window manager tells it (Robolectric marks windows shown only when it draws natively)
        controller.get().getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        return controller.get();
    }

    private static void type(ChatActivity chat, String text) {
        EditText edit = chat.pageBinding.inputPanel.binding.editText;
        edit.setText(text);
        chat.pageBinding.inputPanel.binding.sendButton.performClick();
    }

    /** A typed text goes to the server for the other member and shows in the chat. */
    @Test
    public void sendTextMessage() {
        ChatActivity chat = open();
        type(chat, "你好，李四");
        ChatWorld.await(() -> !world.messages().isEmpty());
        Map<String, Object> sent = world.messages().get(0);
        assertEquals(5001, sent.get("code"));
        assertTrue(String.valueOf(sent.get("body")).contains("你好，李四"));
        assertTrue(((List<?>) sent.get("audience")).contains("u2"));
        ChatWorld.await(() -> ChatWorld.shows(chat.pageBinding.msgRecyclerView, "你好，李四"));
    }

    /** An emoji picked from the panel goes into the text as its picture, is sent under its name and joins the recent ones. */
    @Test
    public void sendAnEmoji() {
        ChatActivity chat = open();
        com.os.soft.lztapp.ui.view.input.ConversationInputPanel panel = chat.pageBinding.inputPanel;
        panel.binding.emotionImageView.performClick();
        RecyclerView grid = panel.binding.gridEmojis;
        ChatWorld.await(() -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        android.text.Editable text = panel.binding.editText.getText();
        assertEquals("[点赞]", text.toString());
        assertEquals(1, text.getSpans(0, text.length(), com.os.soft.lztapp.ui.view.EqualHeightSpan.class).length);
        panel.binding.sendButton.performClick();
        ChatWorld.await(() -> !world.messages().isEmpty());
        assertTrue(String.valueOf(world.messages().get(0).get("body")).contains("[点赞]"));
        ChatWorld.await(() -> ChatWorld.shows(chat.pageBinding.msgRecyclerView, "[点赞]"));
        List<?>[] recent = {null};
        ChatWorld.io(() -> recent[0] = LztDB.getInstance().userDao().getFavoriteEmojis("u1", 7).blockingGet());
        assertEquals("[点赞]", ((com.os.soft.lztapp.bean.TableFavoriteEmoji) recent[0].get(0)).getName());
    }

    /**
     * Waits until the store holds the sent text as sent, then opens the chat again, as a user coming back to it,
     * so that its row is drawn from the store. The screen gets the row twice (sending, then sent) from two
     * background conversions that may arrive in either order when the server answers within milliseconds; a row
     * still sending takes a long press without a menu.
     */
    private ChatActivity reopenWhenSent(String text) {
        ChatWorld.await(() -> world.messages().stream().anyMatch(m -> String.valueOf(m.get("body")).contains(text)));
        String id = (String) world.messages().stream().filter(m -> String.valueOf(m.get("body")).contains(text)).findFirst().get().get("id");
        ChatWorld.await(() -> {
            com.os.soft.lztapp.bean.MessageEntity stored = ChatWorld.stored(id, "u1");
            return stored != null && stored.sendState == 3;
        });
        controller.destroy();
        ChatActivity chat = open();
        RecyclerView list = chat.pageBinding.msgRecyclerView;
        ChatWorld.await(() -> ((ChatConversationAdapter) list.getAdapter()).getData().stream()
                .anyMatch(m -> m.message != null && m.message.contains(text) && m.sendState == 3)
                && !list.hasPendingAdapterUpdates() && !list.isLayoutRequested() && ChatWorld.shows(list, text));
        return chat;
    }

    private static void pressAndChoose(ChatActivity chat, String message, String action) {
        ChatWorld.press(chat.pageBinding.msgRecyclerView, message);
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ChatWorld.tap(menu.getContentView(), action);
    }

    private void chooseFromMessageMenu(ChatActivity chat, String message, String action) {
        pressAndChoose(chat, message, action);
        Dialog confirm = ShadowDialog.getLatestDialog();
        ChatWorld.tap(confirm.getWindow().getDecorView(), "确定");
    }

    /** Recalling a sent message tells the server, which marks it recalled for both members. */
    @Test
    public void recallASentMessage() {
        type(open(), "发错了");
        ChatActivity chat = reopenWhenSent("发错了");
        String id = (String) world.messages().get(0).get("id");
        chooseFromMessageMenu(chat, "发错了", "撤回");
        ChatWorld.await(() -> world.messages().stream().anyMatch(m -> Integer.valueOf(5004).equals(m.get("code"))));
        Map<String, Object> recall = world.messages().stream().filter(m -> Integer.valueOf(5004).equals(m.get("code"))).findFirst().get();
        assertTrue(String.valueOf(recall.get("body")).contains(id));
        assertEquals(true, world.messages().get(0).get("recalled"));
    }

    /** Deleting a message takes it off this chat only; the server keeps it. */
    @Test
    public void deleteAMessageLocally() {
        type(open(), "删掉这条");
        ChatActivity chat = reopenWhenSent("删掉这条");
        chooseFromMessageMenu(chat, "删掉这条", "删除");
        ChatWorld.await(() -> !ChatWorld.shows(chat.pageBinding.msgRecyclerView, "删掉这条"));
        String id = (String) world.messages().get(0).get("id");
        assertEquals(1, ChatWorld.stored(id, "u1").flag);
        assertEquals(1, world.messages().stream().filter(m -> id.equals(m.get("id")) && m.get("recalled") == null).count());
    }

    /** A message of the u1/u2 chat kept in u1's local store, as the app stores sent and synced ones. */
    private static com.os.soft.lztapp.bean.MessageEntity stored(String id, String from, String to, String text, long ts, int sendState) {
        com.os.soft.lztapp.bean.MessageEntity m = new com.os.soft.lztapp.bean.MessageEntity();
        m.id = id;
        m.tlk = "u1_u2";
        m.ownerId = "u1";
        m.fromUid = from;
        m.fromDevid = "dev-" + from;
        m.toUid = to;
        m.code = 5001;
        m.body = "{\"text\":\"" + text + "\"}";
        m.ts = ts;
        m.seq = sendState == 3 ? ts : 0;
        m.sendState = sendState;
        return m;
    }

    /** A message that failed to send shows its error mark; tapping it and confirming sends it again. */
    @Test
    public void resendAFailedMessage() {
        ChatWorld.io(() -> LztDB.getInstance().groupInfoDao().insertMessage(stored("m-failed", "u1", "u2", "没发出去", 1000, 2)).blockingAwait());
        ChatActivity chat = open();
        ChatWorld.await(() -> ChatWorld.shows(chat.pageBinding.msgRecyclerView, "没发出去"));
        android.view.View error = chat.pageBinding.msgRecyclerView.getChildAt(0).findViewById(com.os.soft.lztapp.R.id.sendStateError);
        assertEquals(android.view.View.VISIBLE, error.getVisibility());
        error.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ChatWorld.tap(confirm.getWindow().getDecorView(), "重发");
        ChatWorld.await(() -> !world.messages().isEmpty());
        Map<String, Object> sent = world.messages().get(0);
        assertEquals("m-failed", sent.get("id"));
        assertTrue(String.valueOf(sent.get("body")).contains("没发出去"));
        assertEquals(android.view.View.GONE, reopenWhenSent("没发出去").pageBinding.msgRecyclerView.getChildAt(0).findViewById(com.os.soft.lztapp.R.id.sendStateError).getVisibility());
    }

    /** The end of a pull-down gesture: the refresh layout hands it to the screen's refresh listener. */
    private static void pullDown(com.scwang.smart.refresh.layout.SmartRefreshLayout layout) {
        try {
            java.lang.reflect.Field f = com.scwang.smart.refresh.layout.SmartRefreshLayout.class.getDeclaredField("mRefreshListener");
            f.setAccessible(true);
            ((com.scwang.smart.refresh.layout.listener.OnRefreshListener) f.get(layout)).onRefresh(layout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A chat shows its latest 20 messages; pulling down loads the older ones before them. */
    @Test
    public void loadOlderHistory() {
        ChatWorld.io(() -> {
            for (int i = 1; i <= 25; i++) {
                LztDB.getInstance().groupInfoDao().insertMessage(stored("m" + i, "u2", "u1", "第" + i + "条", 1000L * i, 3)).blockingAwait();
            }
        });
        ChatActivity chat = open();
        RecyclerView list = chat.pageBinding.msgRecyclerView;
        ChatWorld.await(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("第6条", ((ChatConversationAdapter) list.getAdapter()).getData().get(0).message);
        pullDown(chat.pageBinding.refreshLayout);
        ChatWorld.await(() -> list.getAdapter().getItemCount() == 25);
        assertEquals("第1条", ((ChatConversationAdapter) list.getAdapter()).getData().get(0).message);
    }

    /** C: a group renamed to a name with a percent sign shows the rename notice in its chat. */
    @Test
    public void showAGroupRenameWithAPercentSign() {
        world.server.table("im_groups").add(ChatWorld.row("uid", "G1", "owner", "u1", "props", ChatWorld.row("name", "满意度100%"),
                "mprops", ChatWorld.row(), "members", new java.util.concurrent.CopyOnWriteArrayList<>(java.util.List.of("u1", "u2"))));
        com.os.soft.lztapp.bean.MessageEntity m = stored("g-rename", "u1", "G1", "", 1000L, 3);
        m.tlk = "G1";
        m.type = 1;
        m.code = 3003;
        m.body = "{\"name\":\"满意度100%\"}";
        ChatWorld.io(() -> LztDB.getInstance().groupInfoDao().insertMessage(m).blockingAwait());
        com.os.soft.lztapp.bean.TlkInfo tlk = new com.os.soft.lztapp.bean.TlkInfo();
        tlk.tlkId = "G1";
        tlk.targetId = "G1";
        tlk.chatType = 1;
        tlk.name = "满意度100%";
        controller = Robolectric.buildActivity(ChatActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("tlk_info", tlk.toString())).setup();
        RecyclerView list = controller.get().pageBinding.msgRecyclerView;
        ChatWorld.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("您将群名称修改为:满意度100%", ((ChatConversationAdapter) list.getAdapter()).getData().get(0).message);
    }

    /** Stand-in of the phone's document picker: serves one picked file by its name and size, as a documents app does. */
    public static class PickedFiles extends android.content.ContentProvider {
        static java.io.File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{
                    android.provider.MediaStore.MediaColumns.DISPLAY_NAME, android.provider.MediaStore.MediaColumns.SIZE});
            c.addRow(new Object[]{file.getName(), file.length()});
            return c;
        }

        @Override
        public android.os.ParcelFileDescriptor openFile(android.net.Uri uri, String mode) throws java.io.FileNotFoundException {
            return android.os.ParcelFileDescriptor.open(file, android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(android.net.Uri uri) {
            return "application/octet-stream";
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Taps the input panel's file entry and answers the document picker it opens with the given file. */
    private static void pickFile(ChatActivity chat, java.io.File file) {
        PickedFiles.file = file;
        Robolectric.setupContentProvider(PickedFiles.class, "picked.files");
        chat.pageBinding.inputPanel.binding.imgFile.performClick();
        org.robolectric.shadows.ShadowActivity shadow = Shadows.shadowOf(chat);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadow.receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.parse("content://picked.files/1")));
    }

    /** A file picked from the phone is uploaded and sent as a file message carrying its name, size and download url. */
    @Test
    public void sendALocalFile() throws Exception {
        java.io.File doc = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "会议纪要.txt");
        java.nio.file.Files.write(doc.toPath(), "第一项：预算".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        ChatActivity chat = open();
        pickFile(chat, doc);
        ChatWorld.await(() -> !world.messages().isEmpty());
        Map<String, Object> sent = world.messages().get(0);
        assertEquals(5003, sent.get("code"));
        Map<?, ?> body = new com.google.gson.Gson().fromJson((String) sent.get("body"), Map.class);
        assertEquals("会议纪要.txt", body.get("name"));
        assertEquals((double) doc.length(), ((Number) body.get("size")).doubleValue(), 0);
        Map<String, Object> stored = world.server.table("im_files").get(0);
        assertTrue(String.valueOf(body.get("url")).endsWith((String) stored.get("id")));
        assertEquals("会议纪要.txt", stored.get("name"));
        assertEquals("第一项：预算", new String((byte[]) stored.get("bytes"), java.nio.charset.StandardCharsets.UTF_8));
        ChatWorld.await(() -> ChatWorld.shows(chat.pageBinding.msgRecyclerView, "会议纪要.txt"));
    }

    /** A picture picked the same way is uploaded and sent as a picture message. */
    @Test
    public void sendAPicture() throws Exception {
        java.io.File pic = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.BLUE);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(pic)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ChatActivity chat = open();
        pickFile(chat, pic);
        ChatWorld.await(() -> !world.messages().isEmpty());
        Map<String, Object> sent = world.messages().get(0);
        assertEquals(5002, sent.get("code"));
        Map<?, ?> body = new com.google.gson.Gson().fromJson((String) sent.get("body"), Map.class);
        Map<String, Object> stored = world.server.table("im_files").get(0);
        assertTrue(String.valueOf(body), String.valueOf(body.get("url")).endsWith((String) stored.get("id")));
    }

    /** A video picked the same way (its name ends in "peg") is sent as a file message, not as a picture. */
    @Test
    public void sendAnMpegVideoAsAFile() throws Exception {
        java.io.File clip = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mpeg");
        java.nio.file.Files.write(clip.toPath(), new byte[]{0, 0, 1, (byte) 0xba});
        ChatActivity chat = open();
        pickFile(chat, clip);
        ChatWorld.await(() -> !world.messages().isEmpty());
        assertEquals(5003, world.messages().get(0).get("code"));
    }

    /** A file picked on the cloud-drive screens goes out as a file message carrying its name, size and download link. */
    @Test
    public void sendACloudDriveFileAsALink() throws Exception {
        world.server.table("im_files").add(ChatWorld.row("id", "f9.docx", "name", "年度计划.docx", "bytes", "计划".getBytes("UTF-8")));
        world.server.table("drives").add(ChatWorld.row("id", "g1", "name", "公共盘", "type", "group"));
        world.server.table("drive_files").add(ChatWorld.row("id", "f9", "drive_id", "g1", "parent_id", "0", "name", "年度计划.docx",
                "type", "file", "size", 6, "url", world.server.base() + "/dsapi/v1.0/files/f9.docx", "created_by", "u2"));
        ChatActivity chat = open();
        chat.pageBinding.inputPanel.binding.imgCloudDrive.performClick();
        org.robolectric.shadows.ShadowActivity shadow = Shadows.shadowOf(chat);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        CloudDriveFileTopActivity top = Robolectric.buildActivity(CloudDriveFileTopActivity.class, pick.intent).setup().get();
        ContactWorld.await(() -> ContactWorld.shows(top, "公共盘"));
        ContactWorld.clickText(top.getWindow().getDecorView(), "公共盘");
        CloudDriveFileManagerActivity drive = Robolectric.buildActivity(CloudDriveFileManagerActivity.class, ContactWorld.next(top)).setup().get();
        ContactWorld.await(() -> ContactWorld.shows(drive, "年度计划.docx"));
        ContactWorld.clickText(drive.binding.fileList, "年度计划.docx");
        drive.binding.saveButton.performClick();
        ContactWorld.await(top::isFinishing);
        drive.finish();
        shadow.receiveResult(pick.intent, Shadows.shadowOf(top).getResultCode(), Shadows.shadowOf(top).getResultIntent());
        ChatWorld.await(() -> !world.messages().isEmpty());
        Map<String, Object> sent = world.messages().get(0);
        assertEquals(5003, sent.get("code"));
        Map<?, ?> body = new com.google.gson.Gson().fromJson((String) sent.get("body"), Map.class);
        assertEquals("年度计划.docx", body.get("name"));
        assertEquals(6.0, ((Number) body.get("size")).doubleValue(), 0);
        String url = (String) body.get("url");
        assertTrue(url, url.startsWith(world.server.base() + "/"));
        assertEquals("计划", new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8").useDelimiter("\\A").next());
    }

    /** A received file's menu offers saving it to the cloud drive, which opens the drive with the file. */
    @Test
    public void saveAChatFileToTheCloudDrive() {
        com.os.soft.lztapp.bean.MessageEntity file = stored("m-file", "u2", "u1", "", 5000, 3);
        file.code = 5003;
        file.body = "{\"name\":\"合同.pdf\",\"size\":1024,\"url\":\"http://files/合同.pdf\"}";
        ChatWorld.io(() -> LztDB.getInstance().groupInfoDao().insertMessage(file).blockingAwait());
        ChatActivity chat = open();
        ChatWorld.await(() -> ChatWorld.shows(chat.pageBinding.msgRecyclerView, "合同.pdf"));
        pressAndChoose(chat, "合同.pdf", "至云盘");
        android.content.Intent drive = Shadows.shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(CloudDriveFileTopActivity.class.getName(), drive.getComponent().getClassName());
        assertEquals("SAVE", drive.getStringExtra("manager_type"));
        Map<?, ?> upload = new com.google.gson.Gson().fromJson(drive.getStringExtra("upload_file"), Map.class);
        assertEquals("合同.pdf", upload.get("fileName"));
        assertEquals("http://files/合同.pdf", upload.get("url"));
        assertEquals(1024.0, ((Number) upload.get("fileSize")).doubleValue(), 0);
    }

    /** Typing @ in a group chat opens the member picker; the picked member is mentioned in the sent text. */
    @Test
    public void mentionAGroupMember() {
        java.util.List<String> members = new java.util.concurrent.CopyOnWriteArrayList<>(java.util.List.of("u1", "u2", "u3"));
        world.server.table("im_groups").add(ChatWorld.row("uid", "G1", "owner", "u1", "props", ChatWorld.row("name", "项目组"),
                "mprops", ChatWorld.row(), "members", members));
        com.os.soft.lztapp.bean.TlkInfo tlk = new com.os.soft.lztapp.bean.TlkInfo();
        tlk.tlkId = "G1";
        tlk.targetId = "G1";
        tlk.chatType = 1;
        tlk.name = "项目组";
        controller = Robolectric.buildActivity(ChatActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("tlk_info", tlk.toString())).setup();
        ChatActivity chat = controller.get();
        EditText edit = chat.pageBinding.inputPanel.binding.editText;
        // the typing finger is in the text field
        edit.requestFocus();
        Shadows.shadowOf(chat).setCurrentFocus(edit);
        edit.setText("@");
        edit.setSelection(1);
        org.robolectric.shadows.ShadowActivity shadow = Shadows.shadowOf(chat);
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(MyFriendlActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals("G1", picker.intent.getStringExtra("groupId"));
        java.util.ArrayList<String> picked = new java.util.ArrayList<>(java.util.List.of("u2"));
        shadow.receiveResult(picker.intent, android.app.Activity.RESULT_OK, new android.content.Intent().putExtra("userIds", picked));
        ChatWorld.await(() -> edit.getText().toString().equals("@李四 "));
        edit.getText().append("请看一下");
        chat.pageBinding.inputPanel.binding.sendButton.performClick();
        ChatWorld.await(() -> !world.messages().isEmpty());
        Map<String, Object> sent = world.messages().get(0);
        Map<?, ?> body = new com.google.gson.Gson().fromJson((String) sent.get("body"), Map.class);
        assertEquals("@李四 请看一下", body.get("text"));
        assertEquals(1.0, ((Number) body.get("atType")).doubleValue(), 0);
        assertEquals("u2", ((Map<?, ?>) ((List<?>) body.get("atMembers")).get(0)).get("uid"));
        assertTrue(((List<?>) sent.get("audience")).containsAll(List.of("u2", "u3")));
    }

    /** Tapping a todo card checks the task on the server; a task still running opens its page. */
    @Test
    public void openATodoCard() {
        world.server.table("todos").add(ChatWorld.row("id", "T1", "status", "RUNNING"));
        com.os.soft.lztapp.bean.MessageEntity card = stored("m-todo", "u2", "u1", "", 5000, 3);
        card.code = 5006;
        card.body = "{\"title\":\"审批：出差申请\",\"systemSimpleName\":\"协同办公\",\"todoTaskId\":\"T1\",\"mobileUrl\":\"/todo/T1?x=1\"}";
        ChatWorld.io(() -> LztDB.getInstance().groupInfoDao().insertMessage(card).blockingAwait());
        ChatActivity chat = open();
        ChatWorld.await(() -> ChatWorld.shows(chat.pageBinding.msgRecyclerView, "审批：出差申请"));
        assertTrue(ChatWorld.shows(chat.pageBinding.msgRecyclerView, "点击进行处理"));
        ChatWorld.tap(chat.pageBinding.msgRecyclerView, "审批：出差申请");
        ChatWorld.await(() -> Shadows.shadowOf(chat).peekNextStartedActivity() != null);
        android.content.Intent page = Shadows.shadowOf(chat).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("Url_To_Be_Visited").endsWith("#/todo/T1?x=1&windowFlag=true"));
    }

    /** A meeting invitation from a system helper is accepted from its card; the receipt goes to the meeting service. The helper's chat offers no call. */
    @Test
    public void acceptAMeetingInvitation() {
        com.os.soft.lztapp.bean.MessageEntity card = stored("m-meet", "SYSTEM-99999999", "u1", "", 5000, 3);
        card.tlk = "SYSTEM-99999999";
        card.code = 5007;
        card.body = "{\"meetingId\":\"M7\",\"meetingName\":\"季度总结会\",\"meetingNumber\":\"900100\",\"creatorName\":\"王五\","
                + "\"startTime\":1780000000000,\"endTime\":1780003600000,\"notReceipt\":true,\"meetingCardStatus\":\"conferenceReceive\"}";
        ChatWorld.io(() -> LztDB.getInstance().groupInfoDao().insertMessage(card).blockingAwait());
        com.os.soft.lztapp.bean.TlkInfo tlk = new com.os.soft.lztapp.bean.TlkInfo();
        tlk.tlkId = "SYSTEM-99999999";
        tlk.targetId = "SYSTEM-99999999";
        tlk.chatType = 0;
        tlk.name = "系统助手";
        controller = Robolectric.buildActivity(ChatActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("tlk_info", tlk.toString())).setup();
        ChatActivity chat = controller.get();
        assertEquals(android.view.View.GONE, chat.pageBinding.inputPanel.binding.imgAudioLayout.getVisibility());
        ChatWorld.await(() -> ChatWorld.shows(chat.pageBinding.msgRecyclerView, "季度总结会"));
        assertTrue(ChatWorld.shows(chat.pageBinding.msgRecyclerView, "王五邀请你参加视频会议"));
        chat.pageBinding.msgRecyclerView.getChildAt(0).findViewById(com.os.soft.lztapp.R.id.acceptBtn).performClick();
        java.util.List<com.kongzue.dialogx.interfaces.BaseDialog> dialogs = com.kongzue.dialogx.interfaces.BaseDialog.getRunningDialogList();
        com.kongzue.dialogx.dialogs.MessageDialog confirm = (com.kongzue.dialogx.dialogs.MessageDialog) dialogs.get(dialogs.size() - 1);
        confirm.getOkButtonClickListener().onClick(confirm, null);
        ChatWorld.await(() -> !world.server.table("meeting_receipts").isEmpty());
        Map<String, Object> receipt = world.server.table("meeting_receipts").get(0);
        assertEquals("M7", receipt.get("meetingId"));
        assertEquals("1", receipt.get("receiptType"));
    }

    /** A voice call from a private chat books a meeting room, calls the other member through the IM server and opens the call screen. */
    @Test
    public void startAVoiceCall() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        ChatActivity chat = open();
        chat.pageBinding.inputPanel.binding.imgAudio.performClick();
        ChatWorld.await(() -> world.messages().stream().anyMatch(m -> Integer.valueOf(6001).equals(m.get("code"))));
        Map<String, Object> call = world.messages().get(0);
        assertTrue(((List<?>) call.get("audience")).contains("u2"));
        Map<?, ?> body = new com.google.gson.Gson().fromJson((String) call.get("body"), Map.class);
        assertEquals(0.0, ((Number) body.get("callType")).doubleValue(), 0);
        assertTrue(((List<?>) body.get("members")).containsAll(List.of("u1", "u2")));
        assertTrue(!String.valueOf(body.get("meetingId")).isEmpty());
        ChatWorld.await(() -> Shadows.shadowOf(chat).peekNextStartedActivity() != null);
        assertEquals(com.os.soft.lztapp.ui.activity.meeting.VoipActivity.class.getName(),
                Shadows.shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    /** Holds "hold to talk" for two seconds (the device's clock and the microphone's real time) and lets go. */
    private static void holdToTalk(ChatActivity chat) throws InterruptedException {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        chat.pageBinding.inputPanel.binding.audioImageView.performClick();
        ChatWorld.await(() -> chat.pageBinding.inputPanel.binding.audioButton.getVisibility() == android.view.View.VISIBLE);
        chat.pageBinding.inputPanel.binding.audioButton.performLongClick();
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2));
        Thread.sleep(2000);
        long now = android.os.SystemClock.uptimeMillis();
        chat.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** Holding "hold to talk" records (the device's microphone), letting go after two seconds sends a recording that long as a voice message, its bubble showing 2". */
    @Test
    public void sendAVoiceMessage() throws InterruptedException {
        ChatActivity chat = open();
        holdToTalk(chat);
        ChatWorld.await(() -> !world.messages().isEmpty());
        Map<String, Object> sent = world.messages().get(0);
        assertEquals(5005, sent.get("code"));
        Map<?, ?> body = new com.google.gson.Gson().fromJson((String) sent.get("body"), Map.class);
        Map<String, Object> stored = world.server.table("im_files").get(0);
        assertTrue(String.valueOf(body.get("url")).endsWith((String) stored.get("id")));
        byte[] wav = (byte[]) stored.get("bytes");
        assertEquals("RIFF", new String(wav, 0, 4, java.nio.charset.StandardCharsets.US_ASCII));
        // 24000 Hz mono 16-bit after the 44-byte header: about the two seconds held
        double seconds = (wav.length - 44) / 48000.0;
        assertTrue(String.valueOf(seconds), seconds > 1.8 && seconds < 2.4);
        android.view.View list = chat.pageBinding.msgRecyclerView;
        ChatWorld.await(() -> list.findViewById(com.os.soft.lztapp.R.id.txtSeconds) != null);
        assertEquals("2\"", ((android.widget.TextView) list.findViewById(com.os.soft.lztapp.R.id.txtSeconds)).getText().toString());
        // tapped, the sent voice message plays, its icon animating
        ChatWorld.await(() -> {
            android.view.View sound = list.findViewById(com.os.soft.lztapp.R.id.llSound);
            if (sound != null) {
                sound.performClick();
            }
            android.widget.ImageView icon = list.findViewById(com.os.soft.lztapp.R.id.soundMsgImg);
            return icon != null && ((android.graphics.drawable.AnimationDrawable) icon.getDrawable()).isRunning();
        });
        // tapped while it plays, it stops and its icon rests; tapped again, it plays to the clip's end, where the icon rests
        android.view.View sound = list.findViewById(com.os.soft.lztapp.R.id.llSound);
        android.graphics.drawable.AnimationDrawable icon = (android.graphics.drawable.AnimationDrawable)
                ((android.widget.ImageView) list.findViewById(com.os.soft.lztapp.R.id.soundMsgImg)).getDrawable();
        sound.performClick();
        assertFalse(icon.isRunning());
        sound.performClick();
        assertTrue(icon.isRunning());
        ChatWorld.await(() -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
            return !icon.isRunning();
        });
    }

    /** A voice message whose file is gone from the server: tapped, it cannot play, and its icon stops animating. */
    @Test
    public void aVoiceMessageThatCannotPlayStops() throws InterruptedException {
        ChatActivity chat = open();
        holdToTalk(chat);
        ChatWorld.await(() -> !world.messages().isEmpty());
        world.server.table("im_files").clear();
        android.view.View list = chat.pageBinding.msgRecyclerView;
        android.graphics.drawable.AnimationDrawable[] icon = {null};
        ChatWorld.await(() -> {
            android.view.View sound = list.findViewById(com.os.soft.lztapp.R.id.llSound);
            if (sound != null) {
                sound.performClick();
                icon[0] = (android.graphics.drawable.AnimationDrawable)
                        ((android.widget.ImageView) list.findViewById(com.os.soft.lztapp.R.id.soundMsgImg)).getDrawable();
            }
            return icon[0] != null && icon[0].isRunning();
        });
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertFalse(icon[0].isRunning());
    }

    /** A chat opened on a received message shows it and sends the read receipt up to its seq. */
    @Test
    public void openAChatAndSendReadReceipt() {
        ChatWorld.finish(ApiProxy.syncMessages());
        world.login("u2");
        ChatWorld.finish(ApiProxy.sendTxtMsg(0, "u1", "收到请回复"));
        world.login("u1");
        ChatWorld.finish(ApiProxy.syncMessages());
        ChatActivity chat = open();
        ChatWorld.await(() -> ChatWorld.shows(chat.pageBinding.msgRecyclerView, "收到请回复"));
        ChatWorld.await(() -> world.messages().stream().anyMatch(m -> Integer.valueOf(4001).equals(m.get("code"))));
        Map<String, Object> receipt = world.messages().stream().filter(m -> Integer.valueOf(4001).equals(m.get("code"))).findFirst().get();
        assertEquals("u1", ((Map<?, ?>) receipt.get("from")).get("uid"));
        String body = String.valueOf(receipt.get("body"));
        assertTrue(body, body.contains("\"to\":\"u2\"") && body.contains("\"seq\":" + world.messages().get(0).get("seq")));
    }

    /** An empty text is not sent. */
    @Test
    public void emptyTextIsNotSent() {
        ChatActivity chat = open();
        type(chat, "   ");
        ChatWorld.await(() -> true);
        assertTrue(world.messages().isEmpty());
    }
}
