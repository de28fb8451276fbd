/*
 * Static Android helpers for saving, compressing and capturing bitmaps, controlling the soft
 * keyboard, styling a pie chart, date arithmetic and formatting, card-number and phone validation,
 * dp/px conversion, and opening an app-market page. Most methods stand alone and take what they
 * need as arguments. A few chain together. compressImage goes through decodeSampledBitmap, which
 * sizes its decode with calculateInSampleSize. saveBitmapToFile checks isExternalStorageMounted
 * first, and isValidCardNumber builds on calculateLuhnCheckDigit. Some methods read the
 * application instance from BaseApplication instead of a passed context.
 */
package com.zenlemex.dumbo.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.annotation.LayoutRes;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.config.ImagePaths;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.helper.ToastUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers. They keep no shared state.
 */
public class AppUtils {


    /**
     * 保存图片到本地
     */
    public static void saveImageToGallery(Context context, Bitmap bm, String filename) {
        // 首先保存图片
        File sdRoot = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                ImagePaths.saveCodePath);
        File appDir = sdRoot;
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // The saved name is the current time in milliseconds plus .jpg, so two saves in the same
        // millisecond write to the same file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting, keeping the most detail at the largest file
            // size.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            ToastUtils.showToast(context, "保存失败", Toast.LENGTH_SHORT);
            e.printStackTrace();
        } catch (IOException e) {
            ToastUtils.showToast(context, "保存失败" + e.getMessage(), Toast.LENGTH_SHORT);
            e.printStackTrace();
        }
        // 其次把文件插入到系统图库
        try {
            // insertImage reads the file just written and adds it to the media store under
            // fileName. If the write above failed, the file is missing, so this throws and the
            // failure toast is shown instead of the success one.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(),
                    fileName, null);
            ToastUtils.showToast(context, "保存成功", Toast.LENGTH_SHORT);
        } catch (FileNotFoundException e) {
            ToastUtils.showToast(context, "保存失败", Toast.LENGTH_SHORT);
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file
                .getPath()))));
    }

    /**
     * 保存Bitmap到文件中
     **/
    public static void saveBitmapToFile(Bitmap bm, String path, String fileName) {
        // Returns without writing when external storage is not mounted, so nothing is created and
        // the caller gets no signal.
        if (!AppUtils.isExternalStorageMounted()){
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The target becomes path/fileName.jpg, and an existing file of that name is overwritten.
        file = new File(path, fileName + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // A null bitmap still leaves an empty file behind, because the stream is already open.
            if (bm != null) {
                if (bm.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    out.flush();
                }
            }
        } catch (FileNotFoundException e) {
            // On failure the partial file is deleted so no truncated image stays on disk.
            if (file != null && file.exists())
                file.delete();

            e.printStackTrace();
        } catch (IOException e) {
            if (file != null && file.exists())
                file.delete();
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream on both the success and the error paths.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 强制获取软件盘
     */
    public static void requestInputFocus(final Activity act, EditText mEditText) {
        mEditText.setFocusable(true);
        // Being focusable in touch mode lets requestFocus succeed while the device is in touch
        // mode.
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        // The mode is set on the whole activity window and stays in effect after this call, so the
        // keyboard is shown whenever that window takes input focus.
        act.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 显示软键盘
     */
    public static void showSoftKeyboardDelayed(final EditText editText) {
        // The task runs on the Timer's own background thread 700 ms after the call, not on the
        // main thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        }, 700);

    }

    /**
     * 设置PieChart的相关参数
     */
    @SuppressLint ("NewApi")
    public static void setupPieChart(PieChart mPieChart, List<PieEntry> mData_bg,
                                     ArrayList<Integer> mColors) {
        com.github.mikephil.charting.data.s set = new com.github.mikephil.charting.data.s(mData_bg, "Label");
        set.u1(mColors);
        com.github.mikephil.charting.data.k<e.b.a.a.h.b.i_2> barData = new com.github.mikephil.charting.data.r(set);

        com.github.mikephil.charting.components.c_2 description = new com.github.mikephil.charting.components.c_2();
        description.g(false);
        mPieChart.setDescription(description);
        // A transparent-circle radius of 0 draws no translucent ring around the hole.
        mPieChart.setTransparentCircleRadius(0);
        mPieChart.setRotationAngle(-15);//旋转角度
        set.P1(90f);

        //设置颜色
        set.N1(Color.LTGRAY);
        set.T1(com.github.mikephil.charting.data.s.a_2.OUTSIDE_SLICE);
        set.M1(0);
        set.b(true);
        mPieChart.getLegend().g(false);

        // Extra offsets add 26 of spacing on every side, shrinking the pie within the view.
        mPieChart.setExtraOffsets(26.f, 26.f, 26.f, 26.f);

        // The hole takes 60 percent of the pie radius, leaving a ring.
        mPieChart.setHoleRadius(60f);//设置半径
        // Touch rotation is off, so the pie stays at the -15 degree start angle set above, while
        // taps still highlight slices.
        mPieChart.setRotationEnabled(false);
        mPieChart.setHighlightPerTapEnabled(true);
        mPieChart.o(1400, e.b.a.a.c.b_2.c_2.EaseInOutQuad);
        mPieChart.setDrawEntryLabels(true);
        mPieChart.setDrawCenterText(false);

        barData.J(true);
        barData.L(new e.b.a.a.f.j());
        barData.O(10f);
        barData.M(Color.DKGRAY);

        /**描述，文字区域**/
        mPieChart.setDrawEntryLabels(true);
        mPieChart.setEntryLabelColor(Color.BLACK);
        mPieChart.setEntryLabelTextSize(12);
        mPieChart.setEntryLabelTypeface(Typeface.DEFAULT_BOLD);
        com.github.mikephil.charting.data.k<e.b.a.a.h.b.i_2> ds2 = new com.github.mikephil.charting.data.r(set);
        ds2.L(new e.b.a.a.f.j());
        ds2.O(12);
        // Context.getColor(int) was added in API 23, which is what the NewApi suppression on this
        // method covers.
        ds2.M(BaseApplication.getInstance().getColor(R.color.transparent));
        ds2.J(true);

        // Both data objects wrap the same set, so styling applied to set affects both. The chart
        // draws whichever data was set last, which is barData.
        mPieChart.setData(ds2);
        mPieChart.I(null);

        mPieChart.setData(barData);
        mPieChart.postInvalidate();
    }

    /**
     * 两个日期进行比较,可比较任意天数日期的大小
     */
    public static int compareDates(String oldDate, String newDate) {
        // Returns 1 when newDate is earlier than oldDate, 2 when they are equal, and 3 when it is
        // later. It returns 0 when either string fails to parse, including null, because the catch
        // takes every exception.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d1 = null;
        Date d2 = null;
        try {
            d1 = sdf.parse(oldDate);
            d2 = sdf.parse(newDate);
            //利用Date里面的getTime()方法比较d1,d2
            if (d2.getTime() < d1.getTime()) {
                return 1;
            } else if (d2.getTime() == d1.getTime()) {
                return 2;
            } else if (d2.getTime() > d1.getTime()) {
                return 3;
            }
        } catch (Exception e) {
            //程序异常,直接返回一个默认的值.不比较了.
            return 0;
        }
        return 0;
    }


    /**
     * 唤醒手机屏幕
     */
    public static void wakeScreen(Context context) {
        //获取电源管理器对象
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        //获取PowerManager.WakeLock对象，后面的参数|表示同时传入两个值，最后的是LogCat里用的Tag
        if (!pm.isScreenOn()) {
            @SuppressLint ("InvalidWakeLockTag")
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager
                    .SCREEN_BRIGHT_WAKE_LOCK, "bright");
            // ACQUIRE_CAUSES_WAKEUP turns the screen on as the lock is acquired. The ten-minute
            // timeout only caps the hold, since the lock is released straight afterwards.
            wl.acquire(10 * 60 * 1000L /*10 minutes*/);
            //点亮屏幕
            wl.release();
            //任务结束后释放
        }
    }


    /**
     * 去掉最后一位字符
     */
    public static String removeLastChar(String s) {
        // For "abc" the result is "ab". An empty string makes substring(0, -1) throw, and null
        // throws as well.
        return s.substring(0, s.length() - 1);
    }


    /**
     * 将排序后的Map转换成参数串
     */
    public static String buildQueryString(Map<String, String> param) throws
            UnsupportedEncodingException {
        String result = "";//最终的请求字符串

        String tmp;//暂时的字符串

        // Keys are sorted in natural String order and joined as key=value with & between pairs.
        // For example, {b=2, a=1} gives "a=1&b=2". An empty map gives an empty string, and a null
        // value appears as the text null.
        List<String> keys = new ArrayList<>(param.keySet());
        Collections.sort(keys);
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String val = param.get(key);

            if (i == keys.size() - 1) {
                tmp = key + "=" + val;
            } else {
                tmp = key + "=" + val + "&";
            }
            result += tmp;
        }
        return result;
    }


    /**
     * 按照宽和高对图片进行压缩
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int
            reqHeight) {

        // The larger of the two ratios wins. For 1440x1920 and a request of 720x1280: max(round(2.0),
        // round(1.5)) = 2.
        int width = options.outWidth;
        int height = options.outHeight;

        int inSampleSize = 1;
        // The full size is kept only when both sides are below the request. Otherwise the side
        // that reached its bound has a ratio of at least 1, so the result is never below 1, even
        // when the other ratio rounds to 0.
        if (width < reqWidth && height < reqHeight) {
            return inSampleSize;
        }
        float scale = width * 1.0f;
        inSampleSize = Math.max(Math.round(scale / reqWidth), Math.round(height * 1.0f / reqHeight));
        return inSampleSize;
    }

    public static boolean isValidCardNumber(String cardNumber) {
        //lenth - 1 cut the last number
        char checkDigit = AppUtils.calculateLuhnCheckDigit(cardNumber.substring(0, cardNumber.length() - 1));
        if (checkDigit == 'N')
            return false;
        if (cardNumber.charAt(cardNumber.length() - 1) != checkDigit)
            return false;
        return true;
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 是否有SD卡
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 生成一个图片命名
     */
    public static String generateImageFileName() {
        // The quoted IMG is literal text, so names are IMG_ followed by the date and time to the
        // second plus .jpg. Two calls in the same second give the same name.
        SimpleDateFormat format = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        Date date = new Date(System.currentTimeMillis());
        String imageFileName = format.format(date) + ".jpg";
        return imageFileName;
    }


    /**
     * 根据图片的分辨率,从资源中获取一个缩放后的图片
     */
    private static Bitmap decodeSampledBitmap(String path, int rqsW, int rqsH) {
        final BitmapFactory.Options opts = new BitmapFactory.Options();
        // 获取图片的原始宽和高
        opts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight without
        // allocating pixels. The second decode then reads at 1/inSampleSize of each side, which
        // BitmapFactory may round down to a power of two.
        BitmapFactory.decodeFile(path, opts);
        // 计算采样率
        opts.inSampleSize = calculateInSampleSize(opts, rqsW, rqsH);
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, opts);
    }


    /**
     * dp转像素
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;

        // Adding 0.5 before the int cast rounds half up for positive values. For example, 10.3 dp
        // at density 2.0 gives 20.6 + 0.5 = 21.1, which becomes 21. Negative results truncate
        // toward zero instead.
        return (int) (dp * scale + 0.5f); //四舍五入取整
    }

    /**
     * 像素转dp
     */
    public static int pxToDp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;

        // At density 2.0, 21 px gives 10.5 + 0.5 = 11 dp.
        return (int) (px / scale + 0.5f); //四舍五入取整
    }


    /**
     * 按指定格式格式化时间戳(毫秒)
     */
    public static String formatTimestamp(long timestamp, String formatStr) {
        // An invalid pattern makes this constructor throw before the try, so the error reaches the
        // caller. Only errors inside the try yield an empty string.
        SimpleDateFormat formatter = new SimpleDateFormat(formatStr);
        String result = "";
        try {
            Date date = new Date(timestamp);
            result = formatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //获取软件的versionCode
    public static String getVersionCode(Context context) {
        int versionCode = 0;

        try {
            // Any failure, such as the package not being found, leaves 0, so the method returns
            // "0" rather than throwing.
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    0).versionCode;
        } catch (Exception e) {
            // 获取失败时返回0
        }
        return versionCode + "";
    }

    /**
     * Luhn算法(也叫做模10算法)
     */
    public static char calculateLuhnCheckDigit(String numberStr) {
        // The null check comes first so trim and matches never see null. matches requires the
        // whole string to be digits, so spaces, signs or an empty string yield 'N'.
        if (numberStr == null || numberStr.trim().length() == 0 || !numberStr.matches("\\d+")) {
            return 'N';
        }
        numberStr = numberStr.trim();
        char[] chars = numberStr.toCharArray();

        int sum = 0;
        for (int i = numberStr.length() - 1; i >= 0; i--){
            int tempNum = chars[i] - '0';

            // Doubling starts at the rightmost digit because the check digit will be appended to
            // its right. A doubled value over 9 has its two digits added, so 8 becomes 16 and then
            // 7.
            if (((numberStr.length() - 1) - i) % 2 == 0) {//i会递减,故而要得到奇数位,需要长度减去该值
                tempNum = tempNum * 2;
                tempNum = tempNum / 10 + tempNum % 10;
            }
            sum += tempNum;
        }

        // For "12": 2 doubled is 4, plus 1 gives a sum of 5, so 10 - 5 = 5 and the digit is '5'. A
        // sum ending in 0 gives 10, which maps to '0'.
        int result = (10 - sum % 10);
        //得到校验位
        if (result != 10) {
            result = '0' + result;
        } else {
            result = '0';
        }
        return (char) result;
    }

    /**
     * 将两个时间秒差转化成具体的时间数据,并进行格式化
     */
    public static String formatDuration(long end, long start) {
        // Inputs are seconds and are scaled to milliseconds. For example, a gap of 90061 s gives
        // day 1, h 1, m 1, s 1, and the result "1天  1:1:1". Minutes and seconds are not
        // zero-padded, and when h is 0 the time part is left out even if m or s are non-zero, so
        // 300 s gives "".
        long duration = end * 1000 - start * 1000;
        long day = duration / (24 * 60 * 60 * 1000);
        long h = (duration / (60 * 60 * 1000) - day * 24);
        long m = ((duration / (60 * 1000)) - day * 24 * 60 - h * 60);
        long s = (duration / 1000 - day * 24 * 60 * 60 - h * 60 * 60 - m * 60);
        String result = "";
        if (day != 0) {
            result = result + day + "天";
        }

        if (h != 0) {
            result = result + "  " + h + ":" + m + ":" + s;
        }
        return result;
    }


    /**
     * 取得当前日期过 N 天后的日期
     **/
    public static String getFutureDate(int plan) {
        Calendar now = Calendar.getInstance();
        // Calendar is lenient by default, so a day of year past the year's end rolls into the next
        // year. A negative plan moves backward.
        now.set(Calendar.DAY_OF_YEAR, now.get(Calendar.DAY_OF_YEAR) + plan);
        Date newDate = now.getTime();
        SimpleDateFormat sdFormatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = sdFormatter.format(newDate);
        Log.e(null, dateStr);
        return dateStr;
    }

    /**
     * 取得当前日期前 N 天的日期
     **/
    public static String getPastDate(int past) {
        Calendar now = Calendar.getInstance();
        // This mirrors getFutureDate with the offset subtracted, so past 0 gives today.
        now.set(Calendar.DAY_OF_YEAR, now.get(Calendar.DAY_OF_YEAR) - past);
        Date newDate = now.getTime();
        SimpleDateFormat sdFormatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = sdFormatter.format(newDate);
        Log.e(null, dateStr);
        return dateStr;
    }

    public static ArrayList<String> getRecentDateStrings(int plan) {
        ArrayList<String> past = new ArrayList<>();
        ArrayList<String> date = new ArrayList<>();
        // Returns plan strings where index i is i days before today, so index 0 is today. A plan
        // of 0 or less gives an empty list.
        for (int i = 0; i < plan; i++) {
            past.add(getPastDate(i));
            date.add(getFutureDate(i));
        }
        return past;

    }

    /**
     * 取得所给日期所在月份最后一刻的时间戳(秒)
     */
    public static String getEndOfMonthTimestamp(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // getActualMaximum gives the real length of that month, from 28 to 31 depending on the
        // month and leap year.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        Date da = calendar.getTime();
        // Keeping the first 10 characters of the millisecond value drops its last three digits,
        // which equals seconds only while that value has 13 digits.
        return ("" + da.getTime()).substring(0, 10);

    }

    /**
     * Same computation as getPastDate.
     */
    public static String getPastDateString(int past) {
        Calendar now = Calendar.getInstance();
        now.set(Calendar.DAY_OF_YEAR, now.get(Calendar.DAY_OF_YEAR) - past);
        Date newDate = now.getTime();
        SimpleDateFormat sdFormatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = sdFormatter.format(newDate);
        Log.e(null, dateStr);
        return dateStr;
    }

    /**
     * 压缩图片
     */
    public static String compressImage(String path, String fileName) {


        //获取bitmap
        Bitmap bitmap = decodeSampledBitmap(path, 720, 1280);
        //压缩
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The first pass at quality 100 sets the size the loop tests. path must name a decodable
        // image, because a null bitmap makes compress throw.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 100;
        // Each pass clears the buffer and recompresses 10 points lower while the integer KB count
        // exceeds 200, so anything under 201 KB passes. Quality runs 90, 80 and so on down to 20.
        // At 10 one last compress runs and the loop stops whatever the size.
        while (baos.toByteArray().length / 1024 > 200) {
            baos.reset();
            quality = quality - 10;
            if (quality < 11) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                break;
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);

            }
        }
        // compressPath is appended directly to the storage path, with no separator added.
        String imageCachePath = Environment.getExternalStorageDirectory() + ImagePaths.compressPath;
        File imageFile = new File(imageCachePath);
        if (!imageFile.exists()) {
            imageFile.mkdirs();
        }
        //把压缩后的bitmap写入到sd卡
        File tem = new File(imageCachePath, fileName);
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(tem);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();

            LogUtils.debug("+Compress+++++", "" + tem.getAbsolutePath());


            // Returns the absolute path of the written file, or null when opening or writing it
            // fails.
            return tem.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 检验手机号的合法性
     */
    public static boolean isValidMobileNumber(String mobileNums) {
        // A match is exactly 11 digits: one of the allowed three-digit prefixes, such as 138 or
        // 147, followed by eight digits. Prefix 154 is excluded by 15[0-35-9]. A null argument
        // makes matcher throw.
        String telRegex = "^((13[0-9])|(15[0-35-9])|(166)|(17[0-8])|(18[0-9])|(19[8-9])|(14[57]))\\d{8}$";
        Pattern mPattern = Pattern.compile(telRegex);
        Matcher matcher = mPattern.matcher(mobileNums);
        return matcher.matches();

    }

    /**
     * 利用“Luhn算法”校验卡号合法性
     */
    public static boolean passesLuhnCheck(String cardNo) {
        char[] chs = cardNo.toCharArray();
        int[] cNo = new int[chs.length + 1];
        // cNo[0] stays unused, so the rightmost character sits at index 1 and each even index is
        // the second, fourth and so on from the right. Characters that are not digits are not
        // rejected and enter as their char code minus '0'.
        for (int i = chs.length - 1, j = 1; i >= 0; i--, j++) {
            int cn = chs[i] - '0';
            cNo[j] = cn;
        }
        // 从倒数第二位开始，隔位乘以2
        int evenSum = 0;
        int oddSum = 0;
        for (int i = 1; i < cNo.length; i++) {
            if (i % 2 == 0) {
                int z = cNo[i] * 2;
                // Subtracting 9 equals adding the two digits of a product from 10 to 18, so 16
                // becomes 7. For "125": 5 + (2*2) + 1 = 10, so it passes.
                z = z >= 10 ? z - 9 : z;
                evenSum += z;
            } else {
                oddSum += cNo[i];
            }
        }
        return (evenSum + oddSum) % 10 == 0;
    }


    /**
     * 根据布局id加载View
     */
    public static View inflateView(@LayoutRes int layoutId, Context context) {
        View view = null;

        // The inflater comes from the context passed, so that context's theme applies and no
        // screen is held after the call. Fragments that lazy-load before their views are set up
        // pass a null context, which takes the application's.
        LayoutInflater layoutInflater = LayoutInflater.from(context != null ? context : BaseApplication.getInstance());
        // With a null parent, the layout root's layout_ attributes produce no LayoutParams, so the
        // container the view is later added to decides its sizing.
        view = layoutInflater.inflate(layoutId, null);

        return view;
    }


    /**
     * 获取app版本名字
     */
    public static String getAppVersionName() throws Exception {
        // Any lookup failure propagates as the declared Exception.
        PackageManager manager = BaseApplication.getInstance().getPackageManager();
        PackageInfo info = manager.getPackageInfo(com.umeng.socialize.utils.b_2.d(), 0);
        String version = info.versionName;
        return version;
    }


    private static me.bakumon.statuslayoutmanager.library.e_2 statusLayoutManager;

    /**
     * The window token picks whose keyboard to hide, so the view must be attached to a window.
     */
    public static void hideSoftKeyboard(View view) {
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 把一个View转为Bitmap
     */
    public static Bitmap captureViewBitmap(View view) {
        // Clearing focus and pressed state keeps those highlight states out of the captured image.
        view.clearFocus();
        view.setPressed(false);

        //启用绘图缓存
        boolean willNotCache = view.willNotCacheDrawing();
        // Caching is forced on for the capture, and the original flag saved here is restored at
        // the end.
        view.setWillNotCacheDrawing(false);
        // Reset the drawing cache background color to fully transparent
        // for the duration of this operation
        //如果ui有变化则释放该缓存再重刷新一个
        int color = view.getDrawingCacheBackgroundColor();
        view.setDrawingCacheBackgroundColor(0);
        if (color != 0) view.destroyDrawingCache();
        //启用缓存绘图后又重新build来获取bitmap
        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();
        // A null cache, such as for a view with zero width or height, returns before the restore
        // steps below run.
        if (cacheBitmap == null) return null;
        // The cache bitmap is copied because destroyDrawingCache releases it immediately
        // afterwards.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        //重新构建视图
        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }

    /**
     * 跳转到应用市场的详情页,失败时不指定市场重试
     */
    public static void openMarket(Context activity, String appPackageName, String marketPkg) {
        if (TextUtils.isEmpty(appPackageName)) {
            return;
        }
        try {
            Uri uri = Uri.parse("market://details?id=" + appPackageName);
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            // NEW_TASK lets a context that is not an Activity, such as the application, start the
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            if (!TextUtils.isEmpty(marketPkg)) {
                // The retry passes an empty marketPkg, so it skips setPackage and its own failure
                // is swallowed without recursing again, making two attempts at most.
                openMarket(activity, appPackageName, "");
            }
        }
    }


}
