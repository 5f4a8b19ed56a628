package app.util2;

/**
 * 
 * 简单的base64编解码工具类
 */
public class Base64Codec {
	/**
	 * Encodes a run of bytes into a BASE64 character output.
	 * <p>
	 * @param byteData input data
	 * @throws IllegalArgumentException input data is null
	 * @return base64 encoded data
	 */
	public static final byte[] encode(byte[] byteData) {
	    if (byteData == null) throw new IllegalArgumentException("byteData cannot be null");
        int iLen = byteData.length;

        // Each 3 input bytes become 4 output chars, rounded up. For example, 4 bytes give
        // (4+2)/3*4 = 8: one full group of 4, then 2 chars for the leftover byte and 2 '='.
        int oDataLen = (iLen + 2) / 3 * 4; // output length including padding
        byte[] out = new byte[oDataLen];
        int ip = 0;
        int op = 0;
        // The loop runs while at least three input bytes remain.
        while (ip < iLen - 2) {
            // Java bytes are signed, so each shift is masked to drop sign-extended bits.
            int i0 = byteData[ip++];
            int i1 = byteData[ip++];
            int i2 = byteData[ip++];
            int o0 = (i0 >>> 2) & 0x3f;  // take upper 6 bits of input byte [0]
            int o1 = ((i0 << 4) & 0x3f) | ((i1 >>> 4) & 0xf); // lower two bits of input byte [0] + upper four bits of input byte [1]
            int o2 = ((i1 << 2) & 0x3f) | ((i2 >>> 6) & 3); // lower four bits of input byte [1] + upper two bits of input byte [2]
            int o3 =  i2 & 0x3f; // last 6 bits of input byte [2]
            out[op++] = (byte) o0;
            out[op++] = (byte) o1;
            out[op++] = (byte) o2;
            out[op++] = (byte) o3;
        }

        // Take care of leftover bytes (0,1 or 2)
        if (ip < iLen) {
            int b0 = byteData[ip++];
            int o0 = (b0 >>> 2) & 0x3f;
            out[op++] = (byte) o0;
            if (ip < iLen) {
                int b1 = byteData[ip++];
                int o1 = ((b0 << 4) & 0x3f) | ((b1 >>> 4) & 0xf);
                out[op++] = (byte) o1;
                int o2 = ((b1 << 2) & 0x3f);
                out[op++] = (byte) o2;
            } else {
                int o1 = ((b0 << 4) & 0x3f);
                out[op++] = (byte) o1;
            }
        }

        // set actual output length excluding padding
        int olen = op;
        // add expected padding if necessary to output
        while (op < oDataLen) out[op++] = '=';

        // Now convert byte values up to 63 to printable values
        for (int i=0; i<olen; i++) {
            // Every value here is a 6-bit index from 0 to 63. Only the first olen slots are
            // mapped, so the '=' padding stays as is.
            int b = out[i];
            if (b < 26) {
                out[i] = (byte) ('A' + b);
            } else if (b < 52) {
                out[i] = (byte) ('a' + (b - 26));
            } else if (b < 62) {
                out[i] = (byte) ('0' + (b - 52));
            } else if (b < 63) {
                out[i] = '+';
            } else {
                out[i] = '/';
            }
        }

        return out;
	}

	/**
	 * Decodes a run of base64-encoded bytes (terminated with an equals character, '=')
	 * into a run of byte values.
	 * @param byteData input data
	 * @throws IllegalArgumentException input data is null or invalid base64
	 * @return decoded data
	 */
	public static final byte[] decode(byte[] byteData) throws IllegalArgumentException {
	    if (byteData == null) throw new IllegalArgumentException("byteData cannot be null");

	    int inLen = byteData.length;
        byte[] inBuffer = new byte[inLen];

        int trueLen  = inLen;
        int endNdx = inLen - 1;
        // Trailing '=' are dropped from the length. A single character returns null, and an empty
        // input gives an empty array.
        while ((endNdx > 0) && (byteData[endNdx] == '=')) { endNdx--; trueLen--; }
        if (endNdx == 0) return null;

        // allocate maximum necessary byte buffer array of real output 3/4 length less padding
        int outLen = (trueLen * 3) / 4;
        byte[] outBuffer = new byte[outLen];

        // first decode all base64 bytes (padding excluded) to their 6-bit values
        for (int i=0; i<trueLen; i++) {
            int b = byteData[i];
            // '0'..'9' (48..57) plus 4 gives 52..61, 'A'..'Z' minus 65 gives 0..25, and 'a'..'z'
            // gives 26..51.
            if (b == '+')  inBuffer[i] = 62;
            else if (b == '/')  inBuffer[i] = 63;
            else if (b >= '0' && b <= '9') inBuffer[i] = (byte) (b + 4);
            else if (b >= 'A' && b <= 'Z') inBuffer[i] = (byte) (b - 65);
            else if (b >= 'a' && b <= 'z') inBuffer[i] = (byte) (b + 26 - 'a');
            else throw new IllegalArgumentException("Invalid base64 character at index " + i);

        }

        int ip = 0;
        int op = 0;

        // full groups: 4 input bytes -> 3 output bytes
        while ((ip < trueLen) && (op < outLen / 3 * 3)) {

            // 1111 1111 2222 2222 3333 3333
            int i0 = inBuffer[ip++];
            int i1 = inBuffer[ip++];
            int i2 = inBuffer[ip++];
            int i3 = inBuffer[ip++];

            int o0 = ((i0 << 2) & 0xfc) | (i1 >>> 4) & 3;
            int o1 = ((i1 << 4) & 0xf0) | (i2 >>> 2) & 15;
            int o2 = ((i2 << 6) & 0xc0) | (i3) & 63;

            outBuffer[op++] = (byte) o0;
            outBuffer[op++] = (byte) o1;
            outBuffer[op++] = (byte) o2;
        }

        // Take care of leftover bytes (1, 2 or 3)
        if (ip < trueLen) {
            // Three leftover chars give two bytes, and two leftover chars give one.
            if (ip < trueLen-2) { // 3 bytes left
                int i0 = inBuffer[ip++];
                int i1 = inBuffer[ip++];
                int i2 = inBuffer[ip++];
                int o0 = ((i0 << 2) & 0xfc) | (i1 >>> 4) & 3;
                int o1 = ((i1 << 4) & 0xf0) | (i2 >>> 2) & 15;
                outBuffer[op++] = (byte) o0;
                outBuffer[op++] = (byte) o1;
            } else {
                // A single leftover char holds only 6 bits, which is not enough for a byte.
                if (ip >= endNdx) { // only one byte left
                    throw new IllegalArgumentException("Warning: 1 input bytes left to process. This was not Base64 input");
                }
                // two bytes left
                int i0 = inBuffer[ip++];
                int i1 = inBuffer[ip++];
                int o0 = ((i0 << 2) & 0xfc) | (i1 >>> 4) & 3;
                outBuffer[op++] = (byte) o0;
            }
        }

        return outBuffer;
	}
	
	/**
	 * Encodes bytes into a BASE64 string, with UTF-8 character encoding.
	 * <p>
	 * @param data input data
	 * @return base64 encoded string, or null on failure
	 */
	public static String encodeToString(byte[] data) {
	    try {
	    	byte[] bytes = encode(data);
	    	// The encoded bytes are all ASCII, so each one becomes one char. Null input returns
	    	// null through the catch.
	    	return new String(bytes, "UTF-8");
	    } catch (Exception e) {
	    	return null;
	    }
	}
	
	/**
	 * Decodes a base64-encoded string (terminated with an equals character, '=')
	 * into a run of byte values.
	 * <p>
	 * @param text input string
	 * @return base64 decoded data, or null on failure
	 */
	public static byte[] decodeString(String text) {
	    try {
	    	// Null text and invalid input both end up in the catch and return null.
	    	return decode(text.getBytes("UTF-8"));
	    } catch (Exception e) {
	    	return null;
	    }
	}
}
