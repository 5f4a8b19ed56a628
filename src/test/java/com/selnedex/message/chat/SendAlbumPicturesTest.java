package com.selnedex.message.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.selnedex.chat.R;
import com.selnedex.common.business.album.PhotoChooseActivity;
import com.selnedex.message.ModuleWorld;

import hik.common.hi.framework.manager.HiFrameworkApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/** Pictures picked in the album are uploaded and each is sent to the chat as a picture message. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class SendAlbumPicturesTest {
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

    private static String picture(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /** Taps the chat's album button; the album screen it starts. */
    private static ShadowActivity.IntentForResult openAlbum(Activity chat) {
        ModuleWorld.waitFor(() -> chat.findViewById(R.id.rlPhoto) != null);
        chat.findViewById(R.id.rlPhoto).performClick();
        ModuleWorld.waitFor(() -> true);
        ShadowActivity.IntentForResult album = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(PhotoChooseActivity.class.getName(), album.intent.getComponent().getClassName());
        return album;
    }

    @Test
    public void picturesPickedInTheAlbumAreSent() throws Exception {
        ArrayList<String> picked = new ArrayList<>(List.of(picture("red.jpg", 0xffff0000), picture("blue.jpg", 0xff0000ff)));
        Activity chat = world.openChatWithBob(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowActivity.IntentForResult album = openAlbum(chat);
        // the album has no media-store pictures under Robolectric: answer as it does for two ticked pictures
        shadowOf(chat).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selected_photo_list", picked));

        ModuleWorld.waitFor(() -> world.server.table("xmsg_messages").stream().filter(m -> "pic".equals(m.get("msgType"))).count() == 2);
        List<Map<String, Object>> sent = world.server.table("xmsg_messages").stream()
                .filter(m -> "pic".equals(m.get("msgType"))).collect(Collectors.toList());
        for (Map<String, Object> m : sent) {
            assertEquals("u-alice", m.get("from"));
            assertEquals("u-bob", m.get("to"));
        }
        // both pictures' bytes are on the platform
        assertEquals(Set.of("red.jpg", "blue.jpg"),
                world.server.table("xmsg_files").stream().map(f -> f.get("name")).collect(Collectors.toSet()));
    }

    @Test
    public void aVideoPickedInTheAlbumIsSentWithItsLength() throws Exception {
        // the album's video: its bytes are uploaded as they are, its length is what the media reader gives
        String video = picture("clip.mp4", 0xff00ff00);
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "4200");
        Activity chat = world.openChatWithBob(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowActivity.IntentForResult album = openAlbum(chat);
        shadowOf(chat).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selected_video_list", new ArrayList<>(List.of(video))));

        ModuleWorld.waitFor(() -> world.server.table("xmsg_messages").stream().anyMatch(m -> "video".equals(m.get("msgType"))));
        Map<?, ?> data = (Map<?, ?>) world.server.table("xmsg_messages").stream()
                .filter(m -> "video".equals(m.get("msgType"))).findFirst().get().get("msgData");
        assertEquals(4, ((Number) data.get("duration")).intValue());
    }
}
