// Stand-in for android-gif-drawable's native GIF decoder (libpl_droidsonroids_gif), which does not load on the JVM: a Robolectric shadow of GifInfoHandle that decodes with the JDK's GIF reader (ImageIO).
package stubs.gif;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;

/**
 * Answers GifInfoHandle's native calls: a GIF is read whole into its composed frames (ARGB pixels) and
 * frame delays, kept under a handle; each render copies the current frame into the drawable's bitmap and
 * steps on. Native calls not answered here keep Robolectric's default (0 / nothing).
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

    private static final Map<Long, Gif> gifs = new ConcurrentHashMap<>();
    private static final AtomicLong handles = new AtomicLong(1);

    private static final class Gif {
        int width;
        int height;
        final List<int[]> frames = new ArrayList<>();
        final List<Integer> delays = new ArrayList<>();
        int next;
    }

    @Implementation
    protected static void __staticInitializer__() {
        // the native library is not loaded
    }

    @Implementation
    protected static long openFileDescriptor(FileDescriptor fd, long offset, boolean closeOriginal) throws IOException {
        FileInputStream in = new FileInputStream(fd);
        in.getChannel().position(offset);
        return open(in); // the descriptor is closed by its owner (the asset's descriptor)
    }

    @Implementation
    protected static long openByteArray(byte[] bytes) throws IOException {
        return open(new ByteArrayInputStream(bytes));
    }

    @Implementation
    protected static long openStream(InputStream stream) throws IOException {
        return open(stream);
    }

    @Implementation
    protected static long openFile(String path) throws IOException {
        try (FileInputStream in = new FileInputStream(path)) {
            return open(in);
        }
    }

    private static long open(InputStream in) throws IOException {
        Gif gif = new Gif();
        try (ImageInputStream stream = ImageIO.createImageInputStream(in)) {
            ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
            reader.setInput(stream);
            int count = reader.getNumImages(true);
            BufferedImage canvas = null;
            for (int i = 0; i < count; i++) {
                BufferedImage part = reader.read(i);
                IIOMetadataNode root = (IIOMetadataNode) reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0");
                IIOMetadataNode place = (IIOMetadataNode) root.getElementsByTagName("ImageDescriptor").item(0);
                int left = Integer.parseInt(place.getAttribute("imageLeftPosition"));
                int top = Integer.parseInt(place.getAttribute("imageTopPosition"));
                if (canvas == null) {
                    canvas = new BufferedImage(Math.max(1, left + part.getWidth()), Math.max(1, top + part.getHeight()), BufferedImage.TYPE_INT_ARGB);
                    gif.width = canvas.getWidth();
                    gif.height = canvas.getHeight();
                }
                Graphics2D g = canvas.createGraphics();
                g.drawImage(part, left, top, null);
                g.dispose();
                gif.frames.add(canvas.getRGB(0, 0, gif.width, gif.height, null, 0, gif.width));
                IIOMetadataNode control = (IIOMetadataNode) root.getElementsByTagName("GraphicControlExtension").item(0);
                gif.delays.add(control == null ? 100 : Integer.parseInt(control.getAttribute("delayTime")) * 10);
            }
            reader.dispose();
        } catch (RuntimeException e) {
            throw new IOException("not a readable GIF", e);
        }
        if (gif.frames.isEmpty()) {
            throw new IOException("GIF without frames");
        }
        long handle = handles.getAndIncrement();
        gifs.put(handle, gif);
        return handle;
    }

    /** Draws the next frame; answers the delay before the one after it, or -1 once a still picture is drawn. */
    @Implementation
    protected static long renderFrame(long handle, Bitmap bitmap) {
        Gif gif = gifs.get(handle);
        if (gif == null) {
            return -1;
        }
        int index = gif.next;
        bitmap.setPixels(gif.frames.get(index), 0, gif.width, 0, 0, gif.width, gif.height);
        gif.next = (index + 1) % gif.frames.size();
        return gif.frames.size() > 1 ? gif.delays.get(index) : -1;
    }

    @Implementation
    protected static int getWidth(long handle) {
        Gif gif = gifs.get(handle);
        return gif == null ? 0 : gif.width;
    }

    @Implementation
    protected static int getHeight(long handle) {
        Gif gif = gifs.get(handle);
        return gif == null ? 0 : gif.height;
    }

    @Implementation
    protected static int getNumberOfFrames(long handle) {
        Gif gif = gifs.get(handle);
        return gif == null ? 0 : gif.frames.size();
    }

    @Implementation
    protected static void free(long handle) {
        gifs.remove(handle);
    }
}
