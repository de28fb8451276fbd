/*
 * Lazily builds one Retrofit per holder on top of the OkHttpClient from a new ApiClient, so calls
 * made through it pass through that client's logging interceptor and handler messages. Response
 * bodies reach NullSafeConverterFactory first; it hands empty bodies back as null and defers all
 * others to the Gson converter registered after it. Service methods can return RxJava 2 types.
 */
package com.zenlemex.dumbo.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public class RetrofitHolder {

    private Retrofit retrofit = null;
    private OkHttpClient client;

    public Retrofit getRetrofit() {
        if (retrofit == null) {
            if (client == null) {
                // The ApiClient is created here, so its captured activity and Handler thread are
                // those current at the first getRetrofit call.
                client = new ApiClient().getClient();
            }

            Gson gson = new GsonBuilder()
                    .serializeNulls() //支持null转换成json时转换null转换为json的“key”:null
                    .create();
            // The base URL is read once, so later changes to the server property do not affect
            // this instance. Retrofit asks converter factories in registration order, so
            // NullSafeConverterFactory must come before Gson to see each body first.
            retrofit = new Retrofit.Builder()
                    .baseUrl(ServerUrls.getApiUrl())
                    .addConverterFactory(new NullSafeConverterFactory())
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();
        }

        return retrofit;
    }

    public class NullSafeConverterFactory extends Converter.Factory {

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // nextResponseBodyConverter skips this factory and returns the next one that can
            // handle the type, here the Gson converter.
            final Converter<ResponseBody, ?> delegate =
                    retrofit.nextResponseBodyConverter(this, type, annotations);

            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody body) throws IOException {
                    // When body.contentLength() is 0 the delegate is skipped and null is returned, so
                    // callers must accept a null result.
                    if (body.contentLength() == 0) return null;
                    return delegate.convert(body);
                }
            };
        }
    }

}
