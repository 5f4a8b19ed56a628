// Stand-in for the phone's microphone and camcorder behind android.media.MediaRecorder (no audio or video device here): a Robolectric shadow that writes a voice recording as an AMR-NB file of silent frames and a video recording as an MP4 holding its length and one dark first frame, as long as the recording lasted.
package stubs.media;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Records from the moment start() is called to stop(). A voice recording gets the AMR header and one
 * 20 ms frame (AMR-NB 12.2 kbit/s, 32 bytes) per 20 ms of the device clock; a recording with a video
 * source gets an MP4 whose movie header holds the length (read back by {@link ShadowPhonePlayer}), and
 * the media retriever is given its first frame. Registered in robolectric.properties.
 */
@Implements(MediaRecorder.class)
public class ShadowMicRecorder extends ShadowMediaRecorder {
    public static final int FRAME_MS = 20;
    public static final int FRAME_BYTES = 32;
    private static final byte FRAME_HEADER = 0x3C;

    private long startedAt = -1;
    private boolean video;

    @Implementation
    @Override
    protected void setVideoSource(int source) {
        super.setVideoSource(source);
        video = true;
    }

    @Implementation
    @Override
    protected void prepare() {
        if (getOutputPath() == null) {
            throw new IllegalStateException("no output file");
        }
        super.prepare();
    }

    @Implementation
    @Override
    protected void start() {
        super.start();
        startedAt = SystemClock.uptimeMillis();
    }

    @Implementation
    @Override
    protected void stop() {
        if (startedAt < 0) {
            throw new IllegalStateException("not recording");
        }
        super.stop();
        long millis = SystemClock.uptimeMillis() - startedAt;
        startedAt = -1;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(getOutputPath()))) {
            if (video) {
                writeMp4(out, millis);
            } else {
                out.write("#!AMR\n".getBytes(StandardCharsets.US_ASCII));
                byte[] frame = new byte[FRAME_BYTES];
                frame[0] = FRAME_HEADER;
                for (long i = 0; i < millis / FRAME_MS; i++) {
                    out.write(frame);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        if (video) {
            Bitmap frame = Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.DKGRAY);
            ShadowMediaMetadataRetriever.addFrame(getOutputPath(), 1, frame);
        }
    }

    /** An ftyp box, then a moov box holding only the movie header (version 0, time scale 1000: the length in ms). */
    private static void writeMp4(DataOutputStream out, long millis) throws IOException {
        out.writeInt(24);
        out.writeBytes("ftypisom");
        out.writeInt(0x200);
        out.writeBytes("isommp42");
        out.writeInt(8 + 108);
        out.writeBytes("moov");
        out.writeInt(108);
        out.writeBytes("mvhd");
        out.writeInt(0);
        out.writeInt(0);
        out.writeInt(0);
        out.writeInt(1000);
        out.writeInt((int) millis);
        out.writeInt(0x00010000);
        out.writeShort(0x0100);
        out.write(new byte[10]);
        int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int m : matrix) {
            out.writeInt(m);
        }
        out.write(new byte[24]);
        out.writeInt(2);
    }

    @Implementation
    @Override
    protected void reset() {
        super.reset();
        startedAt = -1;
        video = false;
    }

    @Implementation
    @Override
    protected void release() {
        super.release();
        startedAt = -1;
    }

    @Implementation
    protected int getMaxAmplitude() {
        return 0;
    }
}
