/*
 * Runs a payment scan screen. In onCreate it binds the views, builds the scanner and reads the
 * amount, remark and mobile from the launching Intent. Each decoded code that is purely
 * alphanumeric is sent with the amount as a "scan" request through the presenter, and replies come
 * back into showCapture keyed by a flag string. A "scanSuccess" reply stores the order number and
 * hands orderPoller to handlerTimer, which sends "order" status requests until a later reply
 * cancels it. orderPending records that an order is outstanding, so leaving the page also cancels
 * the poller and hides the loading view.
 */
package com.zenlemex.dumbo.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.model.CaptureEntity;
import com.zenlemex.dumbo.presenter2.CaptureContract;
import com.zenlemex.dumbo.presenter2.CapturePresenterImpl;
import com.zenlemex.dumbo.util.RepeatingTaskScheduler;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.widget.AlertDialogBuilder;
import com.king.zxing.ViewfinderView;
import com.king.zxing.e_2;
import com.king.zxing.n;

import java.util.HashMap;
import java.util.regex.Pattern;

public class CameraActivity extends LifecycleBaseActivity<CaptureContract.CapturePresenter>
        implements
        CaptureContract.CaptureView,n {

    Activity activity;

    @BindView(R.id.tv_custom_amt)
    TextView mAmt;
    @BindView(R.id.tv_custom_title)
    TextView mToolbarTitle;
    @BindView(R.id.img_custom_back)
    ImageView mToolbarBack;

    Toolbar toolbar = null;

    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.viewfinderView)
    ViewfinderView viewfinderView;

    /**
     * Built in initScanner. Every lifecycle, touch and flash call below goes through this object,
     * so it must exist before onResume.
     */
    private e_2 captureHelper;
    /**
     * Read from the "key_continuous_scan" extra, defaulting to false.
     */
    private boolean continuousScan;

    /**
     * Empty until a "scanSuccess" reply supplies the order number; orderPoller sends whatever
     * value it holds each time it runs.
     */
    String orderNum = "";
    public String amount = "";
    public String remark = "";
    public String mobile = "";

    /**
     * Posts on a Handler bound to the main looper, so orderPoller and the presenter call it makes
     * run on the UI thread.
     */
    private RepeatingTaskScheduler handlerTimer;
    /**
     * Built once in initViews and reused for every schedule and cancel, because cancel is given
     * the same Runnable instance that was posted.
     */
    private Runnable orderPoller;

    /**
     * One dialog instance is shared by every branch of showCapture, and each use starts with
     * reset() before setting the message and button.
     */
    private AlertDialogBuilder dialog;
    /**
     * Set true by "scanSuccess" and by some "orderFailed" replies, and set false only by trade
     * status "1"; exitPage checks it to decide whether the poller and loading view must also be
     * cleaned up.
     */
    private boolean orderPending;

    /**
     * Must run first in onCreate: binding fills the view fields that initScanner and
     * initAmountInfo use, and dialog and the poller must exist before any reply reaches
     * showCapture.
     */
    public void initViews() {
        activity = this;
        ButterKnife.bind(this);
        dialog = new AlertDialogBuilder(this).create();

        orderPending = false;


        handlerTimer = new RepeatingTaskScheduler(new Handler(getMainLooper()));
        orderPoller = new Runnable() {
            @Override
            public void run() {
                // Each run builds a fresh copy of the status request for the current orderNum and
                // tags it "order" for the presenter.
                presenter.fetch(new HashMap<>(ApiRequests.queryOrderStatus(orderNum)), "order");
            }
        };
    }

    // Scan results are handled by the callback registered in initScanner
    @Override
    public boolean A0(String result) {
        return false;
    }

    /**
     * Every retry button and the non-alphanumeric check call this; it only delegates to
     * captureHelper.D().
     */
    private void restartScan(){
        captureHelper.D();
    }

    /**
     * An amount with no decimal point gets ".00" appended: "12" is shown as "￥12.00" and later
     * sent as "12.00", while "12.5" is kept as is. This must run after binding because it writes
     * to mAmt and mToolbarTitle.
     */
    private void initAmountInfo(){
        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra, and contains is called on amount
        // directly below, so the AMT extra is expected to be present. Remark and mobile are passed
        // on as they are, null included.
        amount = intent.getStringExtra("AMT");
        remark = intent.getStringExtra("REMARK");
        mobile = intent.getStringExtra("MOBILE");
        if (amount.contains(".")){
            mAmt.setText("￥" + amount);
        }else {
            amount = String.valueOf(amount + ".00");
            mAmt.setText("￥" + amount);
        }
        mToolbarTitle.setText(R.string.scan);
    }


    private void initScanner(){
        continuousScan = getIntent().getBooleanExtra("key_continuous_scan", false);
        // Needs activity and the bound surfaceView and viewfinderView, which is why initViews runs
        // before this.
        captureHelper = new e_2(activity,surfaceView,viewfinderView);
        captureHelper.a();
        captureHelper.y(false)
                .H(false)
                .C(true)
                .t(false)
                .J(true);
        // Scan results arrive here rather than through the activity's own A0. The callback returns
        // true for both accepted and rejected codes.
        captureHelper.F(new n(){

            @Override
            public boolean A0(String result) {
                // Deletes every character outside a-z, A-Z and 0-9. For "AB-12" the cleaned text
                // is "AB12", which differs from the input, so the code is rejected and scanning
                // restarts. "AB12" passes unchanged and is sent as the payment code.
                String alphanumeric = Pattern.compile("[^a-zA-Z0-9]").matcher(result.toString()).replaceAll("").trim();
                if(!result.equals(alphanumeric)){
                    showToast(getResources().getString(R.string.scan_the_correct_code));
                    restartScan();
                }else{
                    // Sends the amount with any ".00" suffix added by initAmountInfo, together
                    // with the raw scanned code, remark and mobile, tagged "scan".
                    presenter.fetch(new HashMap<>(ApiRequests.createPayment(amount,result,remark,mobile,activity)),"scan");
                }
                return true;
            }
        });
    }

    /**
     * The view's selected state is the only record of whether the torch is on. An unselected
     * button turns the torch on and becomes selected, and the next tap reverses both.
     */
    private void toggleFlash(View view){

        if(view.isSelected()){
            turnFlashOff();
            view.setSelected(false);
        }else{
            turnFlashOn();
            view.setSelected(true);
        }
    }

    public void turnFlashOn() {
        // Reads the current Camera parameters, changes only the flash mode and writes them back,
        // so other camera settings are kept.
        Camera camera = captureHelper.g().f().a();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);
    }

    /**
     * Same read-modify-write as turnFlashOn, with FLASH_MODE_OFF.
     */
    private void turnFlashOff() {
        Camera camera = captureHelper.g().f().a();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

   @OnClick({
           R.id.img_custom_back,
           R.id.ivFlash
   })
    public void Click(View view){
        // The back icon goes through exitPage so that any live order poll is cancelled too; the
        // flash icon toggles the torch.
        switch (view.getId()){
            case R.id.img_custom_back: //返回
                exitPage();
                break;
            case  R.id.ivFlash:
                toggleFlash(view);
                break;
        }
   }

    /**
     * Both branches finish the top activity through AppManager. Only when an order is pending does
     * it also cancel orderPoller and hide the loading view.
     */
    public void exitPage() {
        if (!orderPending){
            AppManager.getInstance().finishLastActivity();
        }else {
            AppManager.getInstance().finishLastActivity();
            handlerTimer.cancel(orderPoller);
            hideLoading();
        }
    }



    @Override
    public CaptureContract.CapturePresenter createPresenter() {
        return new CapturePresenterImpl(this,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        // Order matters: views are bound before the scanner is built on them, and the amount text
        // is written only after binding.
        initViews();
        initScanner();
        initAmountInfo();

    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so that no further status request is queued once the
        // screen is going away.
        handlerTimer.cancel(orderPoller);
        super.onDestroy();
        captureHelper.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means only the first event of a held Back key triggers exitPage; the
        // event still goes to the default handler afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exitPage();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureHelper.c();
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureHelper.b();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are forwarded to captureHelper before normal handling, and the default result is
        // returned.
        captureHelper.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public void showCapture(CaptureEntity captureEntity,String flag){
        // Dispatches on six flags: "scanSuccess", "scanFailed", "orderSuccess", "orderFailed",
        // "scanException" and "orderException". Any other flag does nothing.
        if ("scanSuccess".equals(flag)){

            //扫码成功，获取到订单号，查询支付状态
            orderNum = captureEntity.getData().getOrderNum();
            orderPending = true;
            orderNum = captureEntity.getData().getOrderNum();
            // Hands orderPoller to handlerTimer.postRepeating with 3000 ms. Later branches stop it
            // with handlerTimer.cancel(orderPoller).
            handlerTimer.postRepeating(orderPoller,3000L,true);

        }else if ("scanFailed".equals(flag)){

            //扫码失败，再次进行扫码操作
            if (StringUtils.isEmpty(captureEntity.getErrorCode())){
                dialog.reset()
                        .setMessage(getString(R.string.scan_the_correct_code))
                        .setCancelable(false)
                        .setNegativeButton(getString(R.string.please_try_again), R.color.orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                restartScan();
                            }
                        })
                        .show();
            }else if (captureEntity.getErrorCode().equals("072")||captureEntity.getErrorCode().equals("078")||captureEntity.getErrorCode().equals("079")||captureEntity.getErrorCode().equals("080")||captureEntity.getErrorCode().equals("081")||captureEntity.getErrorCode().equals("082")){
                // These six codes end the method here with no dialog and no restart.
                return;
            }else {
                dialog.reset()
                        .setMessage(getString(R.string.scan_the_correct_code))
                        .setCancelable(false)
                        .setNegativeButton(getString(R.string.please_try_again), R.color.orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                restartScan();
                            }
                        })
                        .show();
            }

        }else if ("orderSuccess".equals(flag)){

            //订单查询成功
            String tradeStatus = String.valueOf(captureEntity.getData().getTradeState());

            if (tradeStatus.equals("1")){//交易成功
                // Cleared first so that exitPage no longer sees a pending order for this screen.
                orderPending = false;
                hideLoading();
                Intent intent = new Intent(activity, PaymentDetailsActivity.class);
                // The "" + prefix turns each value into text, so a null amount, order number or
                // time is passed as "null"; channelCode and remarks are passed as returned.
                intent.putExtra("amt",""+captureEntity.getData().getAmt());
                intent.putExtra("channelCode",captureEntity.getData().getPayTypeName());
                intent.putExtra("orderNum",""+captureEntity.getData().getOrderNum());
                intent.putExtra("createTime",""+captureEntity.getData().getCreateTime());
                intent.putExtra("remarks",captureEntity.getData().getRemarks());
                startActivity(intent);
                handlerTimer.cancel(orderPoller);
                // The poller is cancelled and this screen finished only after the details screen
                // has been started.
                AppManager.getInstance().finishLastActivity();

            }else if (tradeStatus.equals("2")){
                // Status "2" only stops polling. orderPending stays true, so a later back press
                // still takes the cleanup path in exitPage.
                handlerTimer.cancel(orderPoller);

            }else if (tradeStatus.equals("3") || tradeStatus.equals("9")){
                // Statuses "3" and "9" return without cancelling orderPoller.
                return;
            }else if (tradeStatus.equals("4")){ //支付失败
                dialog.reset()
                        .setMessage("支付失败")
                        .setCancelable(false)
                        .setNegativeButton("请重新扫描", R.color.orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                restartScan();
                            }
                        })
                        .show();
                // Status "4", status "5" and any unlisted status each show a dialog whose button
                // restarts scanning, then cancel the poller. orderPending is left true in all
                // three cases.
                handlerTimer.cancel(orderPoller);

            }else if (tradeStatus.equals("5")){//支付超时
                dialog.reset()
                        .setMessage("支付超时")
                        .setCancelable(false)
                        .setNegativeButton("请重新扫描", R.color.orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                restartScan();
                            }
                        })
                        .show();
                handlerTimer.cancel(orderPoller);

            }else { //状态异常
                dialog.reset()
                        .setMessage("该订单异常")
                        .setCancelable(false)
                        .setNegativeButton("请重新扫描", R.color.orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                restartScan();
                            }
                        })
                        .show();
                handlerTimer.cancel(orderPoller);
            }
        }else if ("orderFailed".equals(flag)){

            //订单查询失败
            if (StringUtils.isEmpty(captureEntity.getErrorCode())){
                orderPending = true;
                handlerTimer.cancel(orderPoller);
                showToast(captureEntity.getMessage());
            }else if (captureEntity.getErrorCode().equals("072")||captureEntity.getErrorCode().equals("078")||captureEntity.getErrorCode().equals("079")||captureEntity.getErrorCode().equals("080")||captureEntity.getErrorCode().equals("081")||captureEntity.getErrorCode().equals("082")){
                return;
            }else {
                orderPending = true;
                handlerTimer.cancel(orderPoller);
                showToast(captureEntity.getMessage());
            }
        }else if ("scanException".equals(flag)){
            // Unlike the other dialogs, this one takes its message from the reply and its button
            // calls finish() rather than restarting the scan.
            dialog.reset()
                    .setMessage(captureEntity.getMessage())
                    .setCancelable(false)
                    .setNegativeButton("知道了", R.color.blue, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    })
                    .show();
        }else if ("orderException".equals(flag)){
            // The button restarts scanning; this branch does not touch orderPoller or
            // orderPending.
            dialog.reset()
                    .setMessage(getString(R.string.network_timeout))
                    .setCancelable(false)
                    .setNegativeButton(getString(R.string.please_re_scan), R.color.blue, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            restartScan();
                        }
                    })
                    .show();
        }
    }

    @Override
    public void showError(Throwable e){
        // Errors are only logged with the error_log prefix; nothing is shown to the user and
        // polling is unchanged.
        LogUtils.log(getString(R.string.error_log) + e.getMessage());
    }

}
