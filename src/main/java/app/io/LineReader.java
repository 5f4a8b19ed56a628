/*
 * Splits a UTF-8 byte stream into lines through one fixed buffer where buf from pos up to limit
 * holds bytes not yet returned. readLine first looks for a newline in what is buffered; a line
 * running past the buffer is gathered into a ByteArrayOutputStream across refills. readLine and
 * close lock on the stream, and close nulls buf to mark the reader closed.
 */
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Reads lines terminated by \n or \r\n from an input stream.
 */
public class LineReader implements Closeable {
    public final InputStream stream;
    public final Charset charset;

    public byte[] buf;
    public int pos;
    public int limit;

    public LineReader(final InputStream in, final Charset charset) {
        this(in, 8192, charset);
    }

    public LineReader(final InputStream in, final int capacity, final Charset charset) {
        if (in == null || charset == null) {
            throw new NullPointerException();
        } else if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        } else if(!charset.equals(StandardCharsets.UTF_8)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.stream = in;
        this.charset = charset;
        this.buf = new byte[capacity];
    }

    public static Charset getCharset(LineReader reader){
        return reader.charset;
    }

    /**
     * 读取更多数据
     * @throws IOException
     */
    public final void fill() throws IOException {
        int len;
        // End of stream is signalled by throwing EOFException, which readLine passes on to its
        // caller.
        if ((len = stream.read(buf, 0, buf.length)) == -1){
            throw new EOFException();
        } else {
            pos = 0;
            limit = len;
        }
    }

    public boolean isEndOfStream() {
        // limit is set to -1 only in readLine's long-line loop before a refill, and stays so when
        // that refill hit end of stream.
        return limit == -1;
    }

    @Override
    public void close() throws IOException {
        synchronized (stream) {
            // Closing twice closes the stream only once.
            if (buf != null) {
                buf = null;
                stream.close();
            }
        }
    }

    public String readLine() throws IOException {
        synchronized (stream) {
            if (buf == null){
                throw new IOException("LineReader is closed");
            }

            // Look for the next newline character in 'buf'
            if (pos >= limit){
                fill();
            }

            int end = pos;

            // 查找换行符的位置
            while(end != limit) {
                if (buf[end] == '\n') {
                    int len;
                    // The end != pos guard keeps the byte before pos, which belongs to the
                    // previous line, out of the check. Example: buffered a b \r \n with pos 0
                    // finds \n at 3, sees \r at 2, returns "ab" and moves pos to 4.
                    if(end != pos && buf[end - 1] == '\r'){
                        len = end - 1 - pos;  //兼容\r\n
                    } else {
                        len = end - pos;
                    }

                    String s = new String(buf, pos, len, charset.name());
                    pos = end + 1;
                    return s;
                }
                end ++;
            }

            // The line was too long, so fallback to a slower implementation
            ByteArrayOutputStream out = new ByteArrayOutputStream(
                    limit - pos + 80) {
                @Override
                public String toString() {
                    // buf and count here are the output stream's own fields; dropping a trailing
                    // \r also covers a \r that ended the previous buffer right before the \n.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1: count;
                    try {
                        return new String(buf, 0, length, getCharset(LineReader.this).name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };

            for (;;) {
                out.write(buf, pos, limit - pos);
                // Mark unterminated line in case fill throws EOFException
                limit = -1;
                // If this throws, the bytes gathered in out are dropped and the exception reaches
                // the caller.
                fill();

                end = pos;
                while (end != limit) {
                    if (buf[end] == '\n') {
                        // A \n at the very start of the new buffer adds nothing, so the line is
                        // what out already holds.
                        if (end != pos){
                            out.write(buf, pos, end - pos);
                        }
                        pos = end + 1;
                        return out.toString();
                    }
                    end ++;
                }
            }
        }
    }
}
