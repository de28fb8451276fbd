/*
 * Checks under Robolectric that a QR bitmap from QrCodeGenerator.generateSized decodes back with
 * ZXing to exactly the text it encodes, including its Chinese characters. The bitmap's pixels are
 * copied out, turned into black and white, and read back.
 */
package com.zenlemex.dumbo.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QrCodeGeneratorTest {

    /** 收款码图片用 zxing 解码后应还原为原文（含中文）。 */
    @Test
    public void collectionCodeDecodesBackToItsText() throws Exception {
        String text = "https://qr.local/pay?merchant=M0001&name=示例";
        Bitmap bitmap = QrCodeGenerator.generateSized(text, 300);
        int[] pixels = new int[300 * 300];
        // With a stride of 300, the pixels are copied row by row into the 300×300 array. The size
        // given to generateSized, the array length and the source dimensions must all agree, and a
        // bitmap smaller than 300×300 makes getPixels throw.
        bitmap.getPixels(pixels, 0, 300, 0, 0, 300, 300);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(300, 300, pixels)));
        // If no code is found, QRCodeReader throws, which fails the test through the throws clause
        // rather than through the assertion.
        assertEquals(text, new QRCodeReader().decode(image).getText());
    }
}
