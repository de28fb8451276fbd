package com.king.zxing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

/**
 * Stand-in for zxing-lite's capture helper (obfuscated name e_2): opens the camera onto the
 * SurfaceView while the screen is resumed, decodes its preview frames with zxing core and hands
 * the first code to the callback; scanning then waits for D(). decode(Bitmap) and handle(String)
 * hand it a code the same way.
 */
public class e_2 {
    private final SurfaceView surfaceView;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final CameraManager cameraManager = new CameraManager();
    private Camera camera;
    private n callback;
    private boolean scanning;

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            startPreview();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    };

    /** The camera in use, as g() hands it out. */
    public class CameraManager {
        public OpenCamera f() {
            return new OpenCamera();
        }
    }

    public class OpenCamera {
        public Camera a() {
            return camera;
        }
    }

    public e_2(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView) {
        this.surfaceView = surfaceView;
    }

    /** onCreate */
    public void a() {
        scanning = true;
    }

    /** onResume：打开相机 */
    public void b() {
        camera = Camera.open();
        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(surfaceCallback);
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            startPreview();
        }
    }

    /** onPause：释放相机 */
    public void c() {
        surfaceView.getHolder().removeCallback(surfaceCallback);
        releaseCamera();
    }

    public void onDestroy() {
        releaseCamera();
    }

    /** No zoom or focus gestures: the touch is left to the screen. */
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    // Scan options (sound, vibration, frame and the like): the stand-in plays no sound and reads
    // the whole frame, so they change nothing.
    public e_2 y(boolean on) {
        return this;
    }

    public e_2 H(boolean on) {
        return this;
    }

    public e_2 C(boolean on) {
        return this;
    }

    public e_2 t(boolean on) {
        return this;
    }

    public e_2 J(boolean on) {
        return this;
    }

    /** 设置扫码结果回调 */
    public void F(n callback) {
        this.callback = callback;
    }

    /** 重新开始扫码 */
    public void D() {
        scanning = true;
    }

    public CameraManager g() {
        return cameraManager;
    }

    /**
     * Decodes a picture of a code with zxing core and hands its text on as a scan would.
     * Returns the text, or null when the picture holds no code.
     */
    public String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        String text = read(new RGBLuminanceSource(width, height, pixels));
        if (text != null) {
            handle(text);
        }
        return text;
    }

    /** Hands a scanned code to the callback; unless the callback handled it, scanning goes on. */
    public void handle(String text) {
        if (!scanning) {
            return;
        }
        scanning = false;
        if (callback == null || !callback.A0(text)) {
            scanning = true;
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
        camera.setPreviewCallback((data, frameCamera) -> {
            if (scanning) {
                Camera.Size size = frameCamera.getParameters().getPreviewSize();
                String text = read(new PlanarYUVLuminanceSource(data, size.width, size.height,
                        0, 0, size.width, size.height, false));
                if (text != null) {
                    handle(text);
                }
            }
        });
        camera.startPreview();
    }

    private String read(LuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (NotFoundException ex) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
