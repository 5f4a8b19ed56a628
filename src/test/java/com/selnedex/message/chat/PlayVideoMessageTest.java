package com.selnedex.message.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.chat.R;
import com.selnedex.message.ModuleWorld;
import com.selnedex.message.chat.videoPlay.VideoPlayActivity;

import hik.common.hi.framework.manager.HiFrameworkApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/** Playing a video message: tapping a received video downloads it from the platform and opens the player on it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class PlayVideoMessageTest {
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

    @Test
    public void tappedVideoIsDownloadedAndPlayed() throws Exception {
        byte[] clip = "not really an mp4, but bytes to carry".getBytes(StandardCharsets.UTF_8);
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("indexCode", "f-clip");
        file.put("name", "clip.mp4");
        file.put("bytes", clip);
        world.server.table("xmsg_files").add(file);
        Map<String, Object> video = world.storedText("u-bob", "u-alice", false, "");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("msgType", "video");
        data.put("resId", "f-clip");
        data.put("duration", 3);
        data.put("thumbnail", "");
        video.put("msgType", "video");
        video.put("msgData", data);

        Activity chat = world.openChatWithBob(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ModuleWorld.waitFor(() -> {
            RecyclerView list = chat.findViewById(R.id.rvChatList);
            return list != null && list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.bivPic) != null;
        });
        RecyclerView list = chat.findViewById(R.id.rvChatList);
        View bubble = list.getChildAt(0).findViewById(R.id.chat_item_layout_content);
        bubble.performClick();

        Intent[] play = new Intent[1];
        ModuleWorld.waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && VideoPlayActivity.class.getName().equals(next.getComponent().getClassName())) {
                play[0] = next;
            }
            return play[0] != null;
        });
        assertEquals(VideoPlayActivity.class.getName(), play[0].getComponent().getClassName());
        String path = play[0].getStringExtra("intent_data");
        assertNotNull(path);
        assertArrayEquals(clip, Files.readAllBytes(new File(path).toPath()));

        Activity player = Robolectric.buildActivity(VideoPlayActivity.class, play[0]).setup().get();
        VideoView view = player.findViewById(R.id.videoPlayer);
        assertEquals(path, shadowOf(view).getVideoPath());
    }
}
