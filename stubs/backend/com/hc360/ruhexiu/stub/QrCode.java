package com.hc360.ruhexiu.stub;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * Stand-in for the QR-code library the real backend draws its instruction QR images with: encodes a
 * short text (up to 106 bytes) as a QR code (byte mode, error correction L, versions 1-5, mask 0)
 * and draws it as a PNG.
 */
final class QrCode {
    // 纠错等级 L，版本 1-5 均为单块：数据码字数与纠错码字数
    private static final int[] DATA = {19, 34, 55, 80, 108};
    private static final int[] ECC = {7, 10, 15, 20, 26};
    private final int size;
    private final boolean[][] dark;
    private final boolean[][] fixed;

    private QrCode(int version) {
        size = 17 + 4 * version;
        dark = new boolean[size][size];
        fixed = new boolean[size][size];
    }

    static byte[] png(String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        int version = 1;
        while (bytes.length + 2 > DATA[version - 1]) {
            version++;
        }
        QrCode qr = new QrCode(version);
        qr.drawFunctionPatterns(version);
        qr.drawCodewords(codewords(bytes, DATA[version - 1], ECC[version - 1]));
        return qr.toPng(8, 4);
    }

    private void set(int x, int y, boolean isDark) {
        dark[y][x] = isDark;
        fixed[y][x] = true;
    }

    private void drawFunctionPatterns(int version) {
        for (int i = 0; i < size; i++) {
            set(6, i, i % 2 == 0);
            set(i, 6, i % 2 == 0);
        }
        int[][] finders = {{3, 3}, {size - 4, 3}, {3, size - 4}};
        for (int[] c : finders) {
            for (int dy = -4; dy <= 4; dy++) {
                for (int dx = -4; dx <= 4; dx++) {
                    int x = c[0] + dx, y = c[1] + dy, d = Math.max(Math.abs(dx), Math.abs(dy));
                    if (x >= 0 && x < size && y >= 0 && y < size) {
                        set(x, y, d != 2 && d != 4);
                    }
                }
            }
        }
        if (version > 1) {
            int p = 4 * version + 10;
            for (int dy = -2; dy <= 2; dy++) {
                for (int dx = -2; dx <= 2; dx++) {
                    set(p + dx, p + dy, Math.max(Math.abs(dx), Math.abs(dy)) != 1);
                }
            }
        }
        // 格式信息：纠错等级 L (01)，掩码 0，BCH(15,5)
        int data = 1 << 3, rem = data;
        for (int i = 0; i < 10; i++) {
            rem = (rem << 1) ^ ((rem >>> 9) * 0x537);
        }
        int bits = (data << 10 | rem) ^ 0x5412;
        for (int i = 0; i < 15; i++) {
            boolean b = (bits >>> i & 1) != 0;
            if (i < 8) {
                set(8, i < 6 ? i : i + 1, b);
                set(size - 1 - i, 8, b);
            } else {
                set(i == 8 ? 7 : 14 - i, 8, b);
                set(8, size - 15 + i, b);
            }
        }
        set(8, size - 8, true);
    }

    private static byte[] codewords(byte[] bytes, int dataCount, int eccCount) {
        byte[] cw = new byte[dataCount + eccCount];
        int pos = put(cw, put(cw, 0, 4, 4), bytes.length, 8);
        for (byte b : bytes) {
            pos = put(cw, pos, b & 0xFF, 8);
        }
        // 终止符后补齐到字节，再交替填充 0xEC、0x11
        pos = (Math.min(pos + 4, dataCount * 8) + 7) / 8;
        for (int i = pos; i < dataCount; i++) {
            cw[i] = (byte) ((i - pos) % 2 == 0 ? 0xEC : 0x11);
        }
        // Reed-Solomon 纠错码
        int[] divisor = new int[eccCount];
        divisor[eccCount - 1] = 1;
        int root = 1;
        for (int i = 0; i < eccCount; i++) {
            for (int j = 0; j < eccCount; j++) {
                divisor[j] = multiply(divisor[j], root) ^ (j + 1 < eccCount ? divisor[j + 1] : 0);
            }
            root = multiply(root, 2);
        }
        int[] remainder = new int[eccCount];
        for (int i = 0; i < dataCount; i++) {
            int factor = (cw[i] & 0xFF) ^ remainder[0];
            System.arraycopy(remainder, 1, remainder, 0, eccCount - 1);
            remainder[eccCount - 1] = 0;
            for (int j = 0; j < eccCount; j++) {
                remainder[j] ^= multiply(divisor[j], factor);
            }
        }
        for (int j = 0; j < eccCount; j++) {
            cw[dataCount + j] = (byte) remainder[j];
        }
        return cw;
    }

    private static int put(byte[] buffer, int pos, int value, int bitCount) {
        for (int i = bitCount - 1; i >= 0; i--, pos++) {
            if ((value >>> i & 1) != 0) {
                buffer[pos >>> 3] |= 0x80 >>> (pos & 7);
            }
        }
        return pos;
    }

    private static int multiply(int x, int y) {
        int z = 0;
        for (int i = 7; i >= 0; i--) {
            z = (z << 1) ^ ((z >>> 7) * 0x11D);
            z ^= ((y >>> i) & 1) * x;
        }
        return z;
    }

    // 之字形放置数据位，同时套用掩码 0：(x + y) % 2 == 0 的模块取反
    private void drawCodewords(byte[] cw) {
        int i = 0;
        for (int right = size - 1; right >= 1; right -= 2) {
            if (right == 6) {
                right = 5;
            }
            for (int vert = 0; vert < size; vert++) {
                for (int j = 0; j < 2; j++) {
                    int x = right - j, y = ((right + 1) & 2) == 0 ? size - 1 - vert : vert;
                    if (!fixed[y][x]) {
                        boolean bit = i < cw.length * 8 && (cw[i >>> 3] >>> (7 - (i & 7)) & 1) != 0;
                        dark[y][x] = bit ^ ((x + y) % 2 == 0);
                        i++;
                    }
                }
            }
        }
    }

    private byte[] toPng(int scale, int quiet) throws IOException {
        int px = (size + 2 * quiet) * scale;
        BufferedImage image = new BufferedImage(px, px, BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < px; y++) {
            for (int x = 0; x < px; x++) {
                int mx = x / scale - quiet, my = y / scale - quiet;
                boolean isDark = mx >= 0 && my >= 0 && mx < size && my < size && dark[my][mx];
                image.setRGB(x, y, isDark ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
