// Stand-in for the phone's media player behind android.media.MediaPlayer (no decoder here): a Robolectric shadow that knows a clip's length (a local file, an app's sound resource such as a ringtone, or one fetched from an http address), read from its AMR-NB frames, its WAV header or its MP4 movie header, so the player prepares and plays it for that long: playing until then, then its completion.
package stubs.media;

import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.HttpCookie;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/**
 * Before a file, an android.resource address (an app's sound) or an http address is handed to the player, its length
 * is registered with Robolectric's player, which then reports playing from start() until the length has passed on the
 * device clock and calls the completion listener; other sources keep Robolectric's way (media info added by hand, or an error). Registered in robolectric.properties.
 */
@Implements(MediaPlayer.class)
public class ShadowPhonePlayer extends ShadowMediaPlayer {
    /** Speech bytes of an AMR-NB frame by its frame type (8: comfort noise; 9-14 unused; 15: no data). */
    private static final int[] AMR_FRAME_BYTES = {12, 13, 15, 17, 19, 20, 26, 31, 5, 0, 0, 0, 0, 0, 0, 0};

    @Implementation
    @Override
    protected void setDataSource(String path) throws IOException {
        know(DataSource.toDataSource(path), path.startsWith("http:") || path.startsWith("https:") ? fetch(path) : read(new File(path)));
        super.setDataSource(path);
    }

    @Implementation
    @Override
    protected void setDataSource(Context context, Uri uri, Map<String, String> headers, List<HttpCookie> cookies) throws IOException {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            know(DataSource.toDataSource(context, uri, headers, cookies), read(new File(uri.getPath())));
        } else if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(uri.getScheme())) {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                know(DataSource.toDataSource(context, uri, headers, cookies), in.readAllBytes());
            }
        }
        super.setDataSource(context, uri, headers, cookies);
    }

    private static void know(DataSource source, byte[] clip) {
        int millis = clip == null ? -1 : length(clip);
        if (millis >= 0) {
            addMediaInfo(source, new MediaInfo(millis, 0));
        }
    }

    private static byte[] read(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return null;
        }
    }

    /** The bytes at an http address (a voice message on the server), or null when it does not answer them. */
    private static byte[] fetch(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }

    /** The length in ms of an AMR-NB clip (20 ms a frame), a WAV (its data over its byte rate) or an MP4 (its movie header); -1 for anything else. */
    static int length(byte[] b) {
        if (b.length >= 6 && new String(b, 0, 6, StandardCharsets.US_ASCII).equals("#!AMR\n")) {
            int frames = 0;
            for (int i = 6; i < b.length; i += 1 + AMR_FRAME_BYTES[(b[i] >> 3) & 0x0F]) {
                frames++;
            }
            return frames * 20;
        }
        if (b.length >= 12 && new String(b, 0, 4, StandardCharsets.US_ASCII).equals("RIFF")) {
            ByteBuffer le = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
            long byteRate = 0;
            for (int i = 12; i + 8 <= b.length; i += 8 + le.getInt(i + 4)) {
                String type = new String(b, i, 4, StandardCharsets.US_ASCII);
                if (type.equals("fmt ") && i + 20 <= b.length) {
                    byteRate = le.getInt(i + 16) & 0xFFFFFFFFL;
                } else if (type.equals("data")) {
                    return byteRate == 0 ? -1 : (int) ((le.getInt(i + 4) & 0xFFFFFFFFL) * 1000 / byteRate);
                }
            }
            return -1;
        }
        ByteBuffer box = ByteBuffer.wrap(b);
        for (int i = 0; i + 8 <= b.length; ) {
            long size = box.getInt(i) & 0xFFFFFFFFL;
            String type = new String(b, i + 4, 4, StandardCharsets.US_ASCII);
            if (type.equals("moov")) {
                i += 8;
                continue;
            }
            if (type.equals("mvhd") && i + 44 <= b.length) {
                boolean wide = b[i + 8] == 1;
                long scale = box.getInt(i + (wide ? 28 : 20)) & 0xFFFFFFFFL;
                long duration = wide ? box.getLong(i + 32) : box.getInt(i + 24) & 0xFFFFFFFFL;
                return scale == 0 ? -1 : (int) (duration * 1000 / scale);
            }
            if (size < 8 || size > b.length - i) {
                return -1;
            }
            i += size;
        }
        return -1;
    }
}
