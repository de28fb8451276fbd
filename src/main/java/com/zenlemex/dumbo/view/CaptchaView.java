/*
 * Creates a random text code and draws it as a bitmap into an ImageView. The code is kept so that
 * getCode can compare it with the user's input. A single shared instance is set up with chained
 * setters for colour, length, noise-line count and character style. Each into call replaces the
 * previous code. draw gives each character its own horizontal slot with a random vertical shift
 * and tilt, then overlays lineCount random lines in the same colour.
 */
package com.zenlemex.dumbo.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

import java.util.Random;

/**
 * 图形验证码：生成随机字符并画成图片放进 ImageView。getCode() 返回最近一次画出的字符，登录时与输入比较。
 */
public class CaptchaView {

    /**
     * 验证码字符的种类
     */
    public enum CaptchaStyle {
        LETTER("ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz");

        private final String chars;

        CaptchaStyle(String chars) {
            this.chars = chars;
        }
    }

    private static final int DEFAULT_WIDTH = 240;
    private static final int DEFAULT_HEIGHT = 90;

    /**
     * Shared by every caller, so settings made through one setter chain remain for later into
     * calls.
     */
    private static CaptchaView instance;

    private final Random random = new Random();
    private int color = Color.BLACK;
    private int length = 4;
    /**
     * Starts at 0, so no noise lines are drawn until setLineCount is called.
     */
    private int lineCount;
    private CaptchaStyle style = CaptchaStyle.LETTER;
    /**
     * Stays "" until the first into call, so getCode never returns null.
     */
    private String code = "";

    private CaptchaView() {
    }

    /**
     * Creates the instance on the first call. Later calls return the same object.
     */
    public static CaptchaView getInstance() {
        if (instance == null) {
            instance = new CaptchaView();
        }
        return instance;
    }

    public CaptchaView setColor(int color) {
        this.color = color;
        return this;
    }

    public CaptchaView setLength(int length) {
        this.length = length;
        return this;
    }

    public CaptchaView setLineCount(int lineCount) {
        this.lineCount = lineCount;
        return this;
    }

    public CaptchaView setStyle(CaptchaStyle style) {
        this.style = style;
        return this;
    }

    /**
     * 生成新的验证码并显示。ImageView 还没测量时用默认尺寸。
     */
    public void into(ImageView imageView) {
        // Before layout, getWidth and getHeight return 0, so a fresh ImageView gets a 240x90
        // bitmap.
        int width = imageView.getWidth() > 0 ? imageView.getWidth() : DEFAULT_WIDTH;
        int height = imageView.getHeight() > 0 ? imageView.getHeight() : DEFAULT_HEIGHT;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // nextInt(n) returns 0..n-1, which is always a valid index into the style's
            // characters.
            builder.append(style.chars.charAt(random.nextInt(style.chars.length())));
        }
        // The code is stored before drawing because draw reads the characters from this field.
        code = builder.toString();
        imageView.setImageBitmap(draw(width, height));
    }

    public String getCode() {
        return code;
    }

    private Bitmap draw(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setFakeBoldText(true);
        // Text size is 60% of the bitmap height. For example, a height of 90 gives 54 px.
        paint.setTextSize(height * 0.6f);
        // Each character gets an equal slot, a small random lift and tilt.
        float slot = (float) width / (length + 1);
        for (int i = 0; i < code.length(); i++) {
            // With the default Paint alignment, x is the left edge of the character. For a width
            // of 240 and a length of 4, the slot is 48, so the characters start at 24, 72, 120 and
            // 168, which leaves free space on the right.
            float x = slot * (i + 0.5f);
            // The baseline sits at 70% of the height, plus 0..h/5 and minus h/10. For a height of
            // 90 that is 63 + 0..18 - 9, which gives 54..72.
            float y = height * 0.7f + random.nextInt(height / 5 + 1) - height / 10f;
            canvas.save();
            // Rotates by -15..15 degrees around the character's own baseline point. save and
            // restore limit the rotation to this one character.
            canvas.rotate(random.nextInt(31) - 15, x, y);
            canvas.drawText(String.valueOf(code.charAt(i)), x, y, paint);
            canvas.restore();
        }
        // The stroke width is set after the text is drawn, so it affects only the noise lines.
        paint.setStrokeWidth(2);
        for (int i = 0; i < lineCount; i++) {
            // Each line joins two random points inside the bitmap, in the same colour as the text.
            canvas.drawLine(random.nextInt(width), random.nextInt(height),
                    random.nextInt(width), random.nextInt(height), paint);
        }
        return bitmap;
    }
}
