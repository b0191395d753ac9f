package tr.com.pelrino.fta.mhrs.data;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tr.com.pelrino.fta.mhrs.R;

/**
 * Builds the Retrofit services against the base URL in R.string.base_url. Every @POST path is
 * absolute, so only the scheme, host and port of that URL are used. One Retrofit is kept per base
 * URL. Callbacks arrive on the main thread.
 */
public class ServiceGenerator {

    private static final Map<String, Retrofit> retrofits = new HashMap<>();

    private final Retrofit retrofit;

    public static ServiceGenerator with(Context context) {
        return new ServiceGenerator(context.getString(R.string.base_url));
    }

    private ServiceGenerator(String baseUrl) {
        Retrofit cached = retrofits.get(baseUrl);
        if (cached == null) {
            // A request that takes longer than 30 s fails with SocketTimeoutException, which
            // ApiResponseHandler.parseThrowable turns into the timeout message.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            cached = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofits.put(baseUrl, cached);
        }
        retrofit = cached;
    }

    public <S> S createService(Class<S> serviceClass) {
        return retrofit.create(serviceClass);
    }
}
