// Stand-in for the APK channel reader (Walle's WalleChannelReader). Reads the channel that the
// packer wrote into the APK signing block (entry id 0x71777777, a JSON object with "channel"); null
// when the APK carries none.
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class WalleChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String SIG_BLOCK_MAGIC = "APK Sig Block 42";

    /**
     * Returns the channel of the installed APK, or null.
     */
    public static String getChannel(Context context) {
        String apkPath = context.getApplicationInfo().sourceDir;
        if (apkPath == null) {
            return null;
        }
        try (RandomAccessFile apk = new RandomAccessFile(apkPath, "r")) {
            String payload = readChannelPayload(apk);
            if (payload == null) {
                return null;
            }
            return new JSONObject(payload).optString("channel", null);
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    private static String readChannelPayload(RandomAccessFile apk) throws IOException {
        long length = apk.length();
        // End of central directory record: 22 bytes plus a comment of up to 65535 bytes.
        long eocd = -1;
        for (long pos = length - 22; pos >= 0 && pos >= length - 22 - 0xFFFF; pos--) {
            if (readInt(apk, pos) == 0x06054b50 && readShort(apk, pos + 20) == length - pos - 22) {
                eocd = pos;
                break;
            }
        }
        if (eocd < 0) {
            return null;
        }
        long centralDir = readInt(apk, eocd + 16) & 0xFFFFFFFFL;
        if (centralDir < 24) {
            return null;
        }
        byte[] magic = new byte[16];
        apk.seek(centralDir - 16);
        apk.readFully(magic);
        if (!SIG_BLOCK_MAGIC.equals(new String(magic, StandardCharsets.US_ASCII))) {
            return null;
        }
        long blockSize = readLong(apk, centralDir - 24);
        // The block starts with its own 8-byte size; the pairs follow it.
        long pos = centralDir - blockSize;
        long end = centralDir - 24;
        if (pos < 8 || pos > end) {
            return null;
        }
        // ID-value pairs: 8-byte length, 4-byte id, value of (length - 4) bytes.
        while (pos + 12 <= end) {
            long pairLength = readLong(apk, pos);
            int id = readInt(apk, pos + 8);
            if (pairLength < 4 || pos + 8 + pairLength > end) {
                return null;
            }
            if (id == CHANNEL_BLOCK_ID) {
                byte[] value = new byte[(int) (pairLength - 4)];
                apk.seek(pos + 12);
                apk.readFully(value);
                return new String(value, StandardCharsets.UTF_8);
            }
            pos += 8 + pairLength;
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile apk, long pos, int size) throws IOException {
        byte[] bytes = new byte[size];
        apk.seek(pos);
        apk.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static int readShort(RandomAccessFile apk, long pos) throws IOException {
        return read(apk, pos, 2).getShort() & 0xFFFF;
    }

    private static int readInt(RandomAccessFile apk, long pos) throws IOException {
        return read(apk, pos, 4).getInt();
    }

    private static long readLong(RandomAccessFile apk, long pos) throws IOException {
        return read(apk, pos, 8).getLong();
    }
}
