/*
 * Wraps one OkHttpClient whose interceptor logs each request and response and turns HTTP status
 * codes, and the JSON errorCode in 200 responses, into numbered messages for a Handler. The
 * interceptor only posts message codes. The Handler's dispatchMessage does the UI work: it shows
 * toasts, or non-cancelable dialogs whose single button calls logout. Toasts, dialogs and logout
 * all use the activity captured when the ApiClient was created. logout clears SpUtils storage,
 * removes the push alias and restarts at LoginActivity, but only while a userId is stored.
 */
package com.zenlemex.dumbo.network;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresPermission;
import android.view.View;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.activity.LoginActivity;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.helper.ToastUtils;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.widget.AlertDialogBuilder;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import okio.Buffer;
import okio.BufferedSource;

import java.io.IOException;
import java.net.Proxy;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {
    /**
     * Read once at construction, so the handler, dialogs and logout all use this instance, not
     * whichever activity is current when a message later arrives.
     */
    Activity activity = AppManager.getCurrentActivity();
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs ApiClient;
     * messages posted from the interceptor are dispatched on that thread, which must be able to
     * create dialogs.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressLint("NewApi")
        @Override
        public void dispatchMessage(Message msg) {
            // Keeps the default dispatch (the message callback or handleMessage) before the checks
            // on msg.what below.
            super.dispatchMessage(msg);
            // Codes 300, 404 and 500 come from the interceptor's connectivity check and HTTP
            // status; codes 1 to 6 come from errorCode values found in a 200 response body.
            if (msg.what == 401) {
                if (activity != null && !activity.isDestroyed()) {
                }
            } else if (msg.what == 300) {
                // Posted when isNetworkAvailable reports no usable network; the request is still
                // sent after this toast is queued.
                ToastUtils.showToast(activity, "网络异常~~~", Toast.LENGTH_LONG);
            } else if (msg.what == 404) {
                ToastUtils.showToast(activity, "小象迷路了~~~", Toast.LENGTH_LONG);
            } else if (msg.what == 500) {
                ToastUtils.showToast(activity, "服务器异常~~~", Toast.LENGTH_LONG);
            } else if (msg.what == 1){
                // Every code from 1 to 6 builds a fresh AlertDialogBuilder on the stored activity
                // and overwrites the dialog field, so only the latest dialog stays referenced.
                dialog = new AlertDialogBuilder(activity).create();
                // Code 1 picks one of two texts by comparing the stored token with a fixed value;
                // either way the dialog cannot be cancelled and its button logs out.
                if (SpUtils.getInstance().getString("token", "").equals("123")) {
                    dialog.reset()
                            .setTitle("更新配置")
                            .setMessage("您小象支付Plus更新之后,需要重新登陆。")
                            .setCancelable(false)
                            .setPositiveButton("重新登录", R.color.deepskyblue, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // logout acts only when a non-empty userId is stored.
                                    logout();
                                }
                            })
                            .show();
                } else {
                    dialog.reset()
                            .setTitle("下线通知")
                            .setMessage(BaseApplication.getInstance().getString(R.string.elephant_login))
                            .setCancelable(false)
                            .setPositiveButton("重新登录", R.color.deepskyblue, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    logout();
                                }
                            });
                }

                // Displays the dialog built in the else branch, whose builder chain does not call
                // show itself.
                dialog.show();
            } else if (msg.what == 2){
                // Codes 2 to 6 each show a fixed-text, non-cancelable dialog whose only button
                // calls logout; they differ only in title, message and button label.
                dialog = new AlertDialogBuilder(activity).create();
                dialog.reset()
                        .setTitle("风险提示")
                        .setMessage("您的账号存在风险，已经被平台冻结，如果您有问题，请联系客服，客服电话：400-000-0000")
                        .setCancelable(false)
                        .setPositiveButton("退出登录", R.color.deepskyblue, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                logout();
                            }
                        }).show();
            } else if (msg.what == 3) {
                dialog = new AlertDialogBuilder(activity).create();
                dialog.reset()
                        .setTitle("提示")
                        .setMessage("您的账号已被注销，如需使用商户收银业务，可以重新注册并登录。")
                        .setCancelable(false)
                        .setPositiveButton("确定", R.color.deepskyblue, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                logout();
                            }
                        }).show();
            } else if (msg.what == 4) {
                dialog = new AlertDialogBuilder(activity).create();
                dialog.reset()
                        .setTitle("风险提示")
                        .setMessage("您所归属的商户账号存在风险，已被平台冻结，请联系您的商户解决。")
                        .setCancelable(false)
                        .setPositiveButton("退出登录", R.color.deepskyblue, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                logout();
                            }
                        }).show();
            } else if (msg.what == 5) {
                dialog = new AlertDialogBuilder(activity).create();
                dialog.reset()
                        .setTitle("提示")
                        .setMessage("您所归属的商户已被注销，如需使用收银业务可以重新注册并登陆。")
                        .setCancelable(false)
                        .setPositiveButton("确定", R.color.deepskyblue, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                logout();
                            }
                        }).show();
            } else if (msg.what == 6) {
                dialog = new AlertDialogBuilder(activity).create();
                dialog.reset()
                        .setTitle("风险提示")
                        .setMessage("您所归属的代理商账号已被注销，如有问题请联系您的代理商。")
                        .setCancelable(false)
                        .setPositiveButton("退出登录", R.color.deepskyblue, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                logout();
                            }
                        }).show();
            }
        }
    };
    /**
     * Created lazily by getClient; each ApiClient builds its own client, so separate ApiClient
     * objects do not share a connection pool.
     */
    public OkHttpClient client;
    /**
     * Holds the most recently built dialog; replaced whenever a code from 1 to 6 is handled.
     */
    private AlertDialogBuilder dialog;

    /**
     * Builds the client on the first call and returns the same one afterwards: it retries on
     * connection failure, uses 30-second connect, write and read timeouts, adds LoggingInterceptor
     * as an application interceptor, and sets NO_PROXY so system proxy settings are ignored.
     */
    public OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .addInterceptor(new LoggingInterceptor())
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .proxy(Proxy.NO_PROXY)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS).build();
        }

        return client;
    }


    /**
     * Returns false when there is no active network, otherwise the active network's isAvailable
     * flag; this reports whether a network is attached, not whether the server answers.
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    public Boolean isNetworkAvailable(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo == null) {
            return false;
        } else {
            return mNetworkInfo.isAvailable();
        }
    }

    /**
     * Order of steps: remove the push alias with sequence 0, clear all SpUtils data, write
     * LoginBool false, open LoginActivity, then finish every activity tracked by AppManager.
     */
    public void logout() {
        if (!SpUtils.getInstance().getString("userId", "").equals("") && SpUtils.getInstance().getString("userId", "") != null) {
            JPushInterface.deleteAlias(activity,0);
            SpUtils.getInstance().clear();
            // commit writes synchronously, so the flag is stored before LoginActivity starts.
            activity.getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putBoolean("LoginBool", false).commit();
            IntentUtils.startActivity(activity, LoginActivity.class);
            AppManager.getInstance().finishAllActivities();
        }
    }

    /**
     * Returns the proceeded response itself, so Retrofit still reads the full body after logging.
     */
    private class LoggingInterceptor implements okhttp3.Interceptor {

        /**
         * Default used when a body has no Content-Type or its Content-Type names no charset.
         */
        private Charset charset = Charset.forName("utf-8");

        @Override
        public Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            // Only posts code 300 as a warning; it does not stop the call.
            if (!isNetworkAvailable(BaseApplication.instance.getApplicationContext()))
                handler.sendEmptyMessage(300);

            //请求，如果需要增加其他参数在请求头尾需要添加
            Request request1 = request.newBuilder().build();
            // request1 is built from request with no changes and is the request that is logged and
            // sent.
            RequestBody requestBody = request1.body();

            LogUtils.e(String.format("===================开始《 %s 》请求==================", request1.url().toString()));

            Charset charset = this.charset;
            Buffer requestBuffer = new Buffer();
            if (requestBody != null) {
                // Serializes the body into a scratch buffer for logging; OkHttp writes the body
                // again when proceed sends the request.
                requestBody.writeTo(requestBuffer);
                if (requestBody.contentType() != null) {
                    // A charset in the Content-Type wins: text/plain; charset=ISO-8859-1 logs with
                    // ISO-8859-1, while a bare application/json falls back to UTF-8.
                    charset = requestBody.contentType().charset(this.charset);
                }
                LogUtils.debug("请求参数：" + requestBuffer.readString(charset));

            }


            //返回
            Response response = chain.proceed(request1);
            int codeCode = response.code();
            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();
            // Pulls the whole response body into the source's own buffer so it can be logged; the
            // bytes stay in that buffer, so the caller still reads all of them.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    // An unsupported charset name ends the method early: the response is returned
                    // without logging its body or posting any handler message.
                    charset = contentType.charset(this.charset);
                } catch (UnsupportedCharsetException e) {
                    LogUtils.debug(e.toString());
                    return response;
                }
            }
            // clone reads a copy, leaving the original buffer intact for the downstream converter.
            String bodyString = buffer.clone().readString(charset);

            LogUtils.e("请求返回：" + response.code());
            LogUtils.debug("后台返回：" + bodyString);

            // The listed non-200 statuses become messages with the same number; other statuses,
            // such as 302 or 502, post nothing.
            if (codeCode == 401) {
                handler.sendEmptyMessage(401);
            } else if (codeCode == 402) {
                handler.sendEmptyMessage(402);
            } else if (codeCode == 403) {
                handler.sendEmptyMessage(403);
            } else if (codeCode == 404) {
                handler.sendEmptyMessage(404);
            } else if (codeCode == 500) {
                handler.sendEmptyMessage(500);
            } else if (codeCode == 200) {
                // A 200 body must be a JSON object with an errorCode key; an empty body, an array
                // or a missing key throws JSONException, which is printed and ignored.
                try {
                    JSONObject jsonObject = new JSONObject(bodyString);
                    // String.valueOf lets both string and numeric errorCode values be compared as
                    // text, but a number loses leading zeros: 72 becomes "72" and matches none of
                    // the cases below, whereas the string "072" does.
                    String errorCode = String.valueOf(jsonObject.get("errorCode"));
                    // Maps the six codes, in order, to handler messages 1 to 6; any other
                    // errorCode posts nothing.
                    if (errorCode.equals("072")) {
                        handler.sendEmptyMessage(1);
                    } else if (errorCode.equals("078")) {
                        handler.sendEmptyMessage(2);
                    } else if (errorCode.equals("079")) {
                        handler.sendEmptyMessage(3);
                    } else if (errorCode.equals("080")) {
                        handler.sendEmptyMessage(4);
                    } else if (errorCode.equals("081")) {
                        handler.sendEmptyMessage(5);
                    } else if (errorCode.equals("082")) {
                        handler.sendEmptyMessage(6);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Returns the proceeded response after any message has been posted; the interceptor
            // never replaces or blocks a call.
            return response;
        }

    }

}
