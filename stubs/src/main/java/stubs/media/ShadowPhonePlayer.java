// Stand-in for the phone's media player behind android.media.MediaPlayer (no decoder here): a Robolectric shadow that knows a local recording's length, read from its AMR-NB frames or its MP4 movie header, so the player prepares and plays it for that long.
package stubs.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.net.HttpCookie;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/**
 * Before a file is handed to the player, its length is registered with Robolectric's player; other
 * sources keep Robolectric's way (media info added by hand, or an error). Registered in robolectric.properties.
 */
@Implements(MediaPlayer.class)
public class ShadowPhonePlayer extends ShadowMediaPlayer {
    /** Speech bytes of an AMR-NB frame by its frame type (8: comfort noise; 9-14 unused; 15: no data). */
    private static final int[] AMR_FRAME_BYTES = {12, 13, 15, 17, 19, 20, 26, 31, 5, 0, 0, 0, 0, 0, 0, 0};

    @Implementation
    @Override
    protected void setDataSource(String path) throws IOException {
        know(DataSource.toDataSource(path), new File(path));
        super.setDataSource(path);
    }

    @Implementation
    @Override
    protected void setDataSource(Context context, Uri uri, Map<String, String> headers, List<HttpCookie> cookies) throws IOException {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            know(DataSource.toDataSource(context, uri, headers, cookies), new File(uri.getPath()));
        }
        super.setDataSource(context, uri, headers, cookies);
    }

    private static void know(DataSource source, File file) {
        int millis = length(file);
        if (millis >= 0) {
            addMediaInfo(source, new MediaInfo(millis, 0));
        }
    }

    /** The length in ms of an AMR-NB file (20 ms a frame) or an MP4 (its movie header); -1 for anything else. */
    static int length(File file) {
        byte[] b;
        try {
            b = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return -1;
        }
        if (b.length >= 6 && new String(b, 0, 6, StandardCharsets.US_ASCII).equals("#!AMR\n")) {
            int frames = 0;
            for (int i = 6; i < b.length; i += 1 + AMR_FRAME_BYTES[(b[i] >> 3) & 0x0F]) {
                frames++;
            }
            return frames * 20;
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
