package com.zenlemex.dumbo.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import f.f0;
import f.z;

import i.e_2;
import i.n;
import i.q.a.h_2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public class RetrofitHolder {

    private n retrofit = null;
    private z client;

    /**
     * Built once per holder. The base URL is read at that moment, so later environment changes do
     * not reach this instance.
     */
    public n getRetrofit() {
        if (retrofit == null) {
            if (client == null) {
                // A new ApiClient captures whatever activity is current at this moment.
                client = new ApiClient().getClient();
            }

            Gson gson = new GsonBuilder()
                    .serializeNulls() //支持null转换成json时转换null转换为json的“key”:null
                    .create();
            // NullSafeConverterFactory is passed before the Gson factory.
            retrofit = new n.b_2()
                    .c(ServerUrls.getApiUrl())
                    .b(new NullSafeConverterFactory())
                    .b(i.r.a.a_2.b(gson))
                    .a(h_2.d())
                    .h(client)
                    .e();
        }

        return retrofit;
    }

    public class NullSafeConverterFactory extends e_2.a_2 {

        @Override
        public e_2<f0, ?> responseBodyConverter(Type type, Annotation[] annotations, n retrofit) {
            final e_2<f0, ?> delegate =
                    retrofit.m(this, type, annotations);

            return new e_2<f0, Object>() {
                @Override
                public Object convert(f0 body) throws IOException {
                    // When body.I() is 0 the delegate is skipped and null is returned, so callers
                    // must accept a null result.
                    if (body.I() == 0) return null;
                    return delegate.convert(body);
                }
            };
        }
    }

}
