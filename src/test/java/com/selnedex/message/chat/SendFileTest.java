package com.selnedex.message.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.chat.R;
import com.selnedex.message.ModuleWorld;

import hik.common.hi.framework.manager.HiFrameworkApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/** Sending a file: the picked file is uploaded to the platform and its message reaches the other user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class SendFileTest {
    private ModuleWorld world;

    @Before
    public void setUp() throws Exception {
        world = new ModuleWorld();
        world.loginAlice();
    }

    @After
    public void tearDown() throws Exception {
        world.close();
    }

    /** Opens the chat with Bob and picks report.txt through its file button. */
    private Activity pickReportInChatWithBob() throws Exception {
        File report = new File(RuntimeEnvironment.getApplication().getCacheDir(), "report.txt");
        Files.write(report.toPath(), "quarterly numbers".getBytes(StandardCharsets.UTF_8));
        Activity chat = world.openChatWithBob(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ModuleWorld.waitFor(() -> chat.findViewById(R.id.rlFile) != null);

        chat.findViewById(R.id.rlFile).performClick();
        ModuleWorld.waitFor(() -> true);
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertNotNull(pick);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(report)));
        return chat;
    }

    @Test
    public void pickedFileIsUploadedAndSentToTheChat() throws Exception {
        Activity chat = pickReportInChatWithBob();

        ModuleWorld.waitFor(() -> world.server.table("xmsg_messages").stream().anyMatch(m -> "file".equals(m.get("msgType"))));
        Map<String, Object> sent = world.server.table("xmsg_messages").stream()
                .filter(m -> "file".equals(m.get("msgType"))).findFirst().get();
        assertEquals("u-alice", sent.get("from"));
        assertEquals("u-bob", sent.get("to"));
        Map<String, Object> stored = world.server.table("xmsg_files").get(0);
        assertEquals("report.txt", stored.get("name"));
        assertArrayEquals("quarterly numbers".getBytes(StandardCharsets.UTF_8), (byte[]) stored.get("bytes"));
        ModuleWorld.waitFor(() -> P2PChatTest.rows(chat).contains("report.txt"));
    }

    /** An upload the platform answers with an error page, not JSON, marks the file's message failed. */
    @Test
    public void fileWhoseUploadGetsAnErrorPageIsMarkedFailed() throws Exception {
        world.server.on("POST", "/xmessage-cms/api/v1/file/upload",
                r -> new MockResponse().setResponseCode(502).setBody("<html><body>Bad Gateway</body></html>"));
        Activity chat = pickReportInChatWithBob();

        RecyclerView list = chat.findViewById(R.id.rvChatList);
        ModuleWorld.waitFor(() -> P2PChatTest.rows(chat).contains("report.txt")
                && list.getChildAt(list.getChildCount() - 1).findViewById(R.id.chat_item_fail).getVisibility() == View.VISIBLE);
    }
}
