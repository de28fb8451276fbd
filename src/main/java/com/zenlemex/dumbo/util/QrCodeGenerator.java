/*
 * Encodes a string as a square QR code with ZXing and turns the bit matrix into an ARGB bitmap,
 * black where a module is set and white elsewhere. generateWithLogo also raises error correction
 * to H and paints a scaled logo over a centred square, first writing the shared static logoSize as
 * size / 10. Encoding failures are printed and return null.
 */
package com.zenlemex.dumbo.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QrCodeGenerator {
    // Logo 半边长（像素）
    private static int logoSize = 50;

    public static Bitmap generate(String url) {
        return generateSized(url, 500);
    }

    /**
     * 生成指定尺寸的二维码
     * @param url
     * @param size
     * @return
     */
    public static Bitmap generateSized(String url, int size) {
        try {
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            // 设置二维码内容的编码字符
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

            /**
             * 生成二维码矩阵信息
             * 参数顺序分别为：编码内容，编码类型，生成图片宽度，生成图片高度，设置二维码的一些参数
             */
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, size, size, hints);
            // 开始利用二维码数据创建Bitmap图片，分别设为白（0xFFFFFFFF）黑（0xFF000000）两色
            int[] pixels = new int[size * size];
            // Pixels are stored row by row, so the module at column x and row y lands at index y *
            // size + x, which matches setPixels with a stride of size.
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * size + x] = 0xff000000;
                    } else {
                        pixels[y * size + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            // Null, not an empty bitmap, tells the caller that the content could not be encoded.
            return null;
        }
    }

    /**
     * @param url
     * @param size
     * @param logo 居中logo
     * @return
     */
    public static Bitmap generateWithLogo(String url, int size, Bitmap logo) {
        try {
            // 最外层的正方形边长为size的1/5
            logoSize = size/10;
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            // 设置二维码内容的编码字符
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // H is ZXing's highest error-correction level, so modules hidden under the logo can
            // still be recovered by a reader.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // 生成二维码矩阵信息
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, size, size, hints);
            // 获取二维码矩阵信息的宽高
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // x and y are the centre column and row, and the logo square spans logoSize pixels on
            // each side of them.
            int x = width / 2;
            int y = height / 2;

            // logo改变宽高
            Matrix logoScale = new Matrix();
            // 第一个参数：x轴缩放比例
            // 第二个参数：y轴缩放比例
            logoScale.setScale(logoSize * 2.0f / logo.getWidth(), logoSize * 2.0f / logo.getHeight());
            // 获取新的bitmap对象
            logo = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(), logo.getHeight(), logoScale, false);

            // 开始利用二维码数据创建Bitmap图片，中间区域为logo，其余分别设为白（0xFFFFFFFF）黑（0xFF000000）两色
            int[] pixels = new int[size * size];
            // For size 500: logoSize is 50, the logo is scaled to 100 x 100 and the centre is 250,
            // so the strict inequalities cover rows and columns 201 to 299 and read logo pixels 1
            // to 99. Logo row 0 and column 0 are never drawn.
            for (int i = 0; i < size; i++) {
                for (int j = 0; j < size; j++) {
                    if (j > x - logoSize && j < x + logoSize && i > y - logoSize && i < y + logoSize) {
                        // Subtracting x - logoSize maps the covered square onto the scaled logo's
                        // own coordinates.
                        pixels[i * size + j] = logo.getPixel(j - x + logoSize, i - y + logoSize);
                    } else {
                        if (matrix.get(j, i)) {
                            pixels[i * size + j] = 0xff000000;
                        } else {
                            pixels[i * size + j] = 0xffffffff;
                        }
                    }
                }

            }


            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap generateWithDefaultLogo(String url, Bitmap defaultLogo) {
        return generateWithLogo(url, 500, defaultLogo);
    }
}
