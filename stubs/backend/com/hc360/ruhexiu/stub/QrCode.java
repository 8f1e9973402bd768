/*
 * Encodes the given text as a QR code with ZXing, paints each set module black and every other
 * pixel white into an RGB image, and returns that image as PNG bytes.
 */
package com.hc360.ruhexiu.stub;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/** Part of the stand-in backend: draws an instruction's QR image as a PNG (encoded by ZXing). */
final class QrCode {
    private QrCode() {
    }

    static byte[] png(String text) {
        try {
            // ZXing treats 300 as a minimum and can return a larger matrix when the code needs
            // more room, so the image takes its size from the matrix.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            // Checked encoding and write failures become one unchecked exception, so callers need
            // no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
