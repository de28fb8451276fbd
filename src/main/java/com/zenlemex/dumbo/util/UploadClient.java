/*
 * Singleton that uploads image files as multipart forms through a Retrofit service, running the
 * call on the io scheduler and delivering results on the main thread. Both upload methods
 * subscribe the same observer, which forwards to one callback field, so the callback set last
 * receives the outcome of any upload in flight. A private interceptor logs each request URL and
 * the full response body without consuming it.
 */
package com.zenlemex.dumbo.util;

import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.network.ServerUrls;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import okio.Buffer;
import okio.BufferedSource;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class UploadClient {
    MerchantRepository.MerchantService apiService;
    private final OkHttpClient client;

    static class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded, which the JVM does lazily and only once, on
         * the first getInstance call.
         */
        private static final UploadClient INSTANCE = new UploadClient();
    }
    private UploadClient() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // The custom LoggingInterceptor sees every request; connect and read each time out after
        // 20 seconds.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(new LoggingInterceptor())
                // 超时时间 20 秒
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                ;
        client = builder.build();

        // The base URL is read only once, when the singleton is built.
        Retrofit retrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())        /// 采用 Observable 返回数据
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .baseUrl(ServerUrls.getApiUrl())
                .build();

        apiService = retrofit.create(MerchantRepository.MerchantService.class);
    }

    private class LoggingInterceptor implements Interceptor {
        private Charset charset = Charset.forName("utf-8");

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            // 获取请求信息
            Request request = chain.request().newBuilder().build();
            RequestBody body = request.body();

            // 打印请求信息
            LogUtils.printSummary(String.format("===================开始《 %s 》请求==================", request.url().toString()));
            Charset responseCharset = charset;
            Buffer c = new Buffer();
            if (body != null) {
                // The request body is copied into a local buffer only to be decoded, and the
                // decoded text is discarded.
                body.writeTo(c);
                if (body.contentType() != null) {
                    // Falls back to UTF-8 when the content type names no charset.
                    responseCharset = body.contentType().charset(charset);
                }
                c.readString(responseCharset);
                LogUtils.printDetail("请求参数："+ "此处出现乱码，所以不在展示；因为只有两个参数【 merchantCode 和 file 】");
            }
            Response response = chain.proceed(request);
            response.code();
            // 不直接读取响应体，而是读取其缓冲副本，避免响应体被消费掉
            ResponseBody responseBody = response.body();

            // 获取响应数据
            BufferedSource source = responseBody.source();  // 实体数据
            // Pulls the whole response into the source's buffer, and the clone below reads a copy
            // of it, so the body is still unread when the response reaches Retrofit.
            source.request(Long.MAX_VALUE); // 缓冲所有实体内容
            Buffer buffer = source.buffer();        // 获取缓冲的内容
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    responseCharset = contentType.charset(charset);// 获取响应编码
                } catch (UnsupportedCharsetException e) {
                    LogUtils.printDetail("" + e);
                    // An unsupported charset skips body logging but still returns the response
                    // unchanged.
                    return response;
                }
            }

            String bodyString = buffer.clone().readString(responseCharset);
            // 打印响应信息
            LogUtils.printSummary("请求返回：" + response.code());
            LogUtils.printDetail("后台返回：" + bodyString);
            return response;
        }

    }

    public static UploadClient getInstance() {
        return UploadClient.InstanceHolder.INSTANCE;
    }

    /**
     * It reads the callback field when a result is delivered, not when the upload is subscribed.
     */
    private Observer<ResponseBody> observer = new Observer<ResponseBody>() {
        @Override
        public void onComplete() {
        }

        @Override
        public void onError(Throwable e) {
            // 请求失败时的处理
            if(null != callback) {
                // getMessage may be null, and the null is passed on as it is.
                callback.onError(e.getMessage());
            }
        }

        @Override
        public void onNext(ResponseBody response) {
            // 请求成功时的处理
            if(callback != null) {
                try {
                    // The body is read on the main thread. On IOException neither onSuccess nor
                    // onError is called.
                    callback.onSuccess(response.string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
        }
    };

    /**
     * file ： 图片文件
     */
    public UploadClient uploadImage(File file) {
        // 创建文件请求体
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("image/jpg"), file);

        // 创建 multipart form data 请求体
        MultipartBody.Builder multipartBody = new MultipartBody.Builder();
        multipartBody.setType(MultipartBody.FORM);

        // 添加文本参数
        multipartBody.addFormDataPart("merchantCode", "");

        // 添加文件参数
        multipartBody.addFormDataPart("file", file.getName(), fileRequestBody);

        // Results arrive on the main thread, so a callback set from the main thread right after
        // this call is in place before they are delivered.
        apiService.uploadFile(multipartBody.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        // Returns the singleton so that setCallback can be chained, as in
        // getInstance().uploadImage(file).setCallback(cb).
        return getInstance();
    }

    public UploadClient uploadIdCard(File imageFile, String photoFalg, String idCardflag) {
        // The part is labelled image/jpg whatever the file's real format.
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("image/jpg"), imageFile);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // merchantCode is read from SpUtils with an empty-string default, while uploadImage sends
        // an empty merchantCode.
        builder.addFormDataPart("file", imageFile.getName(), fileRequestBody)
                .addFormDataPart("photoFalg", photoFalg)
                .addFormDataPart("IdCardflag", idCardflag)
                .addFormDataPart("flag", "1")
                .addFormDataPart("merchantCode", SpUtils.getInstance().get("merchantCode", ""));

        // 创建请求体
        MultipartBody requestBody = builder.build();

        apiService.uploadIdCardAndBusinessLicense(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        return getInstance();
    }

    // 回调接口
    public interface UploadCallback {
        void onError(String error);
        void onSuccess(String response);
    }
    /**
     * A single callback serves the whole singleton; setting a new one replaces the old one for
     * every pending upload.
     */
    private UploadCallback callback;
    // 设置回调
    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }
}
