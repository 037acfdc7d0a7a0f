/*
 * Builds a Retrofit TokenApi with Moshi JSON conversion for the given base URL. It also keeps the
 * auth token and the app's package name for callers.
 */
package token.client;

import android.content.Context;

import com.squareup.moshi.Moshi;

import org.lanrebex.circuit.emulator.tool.iap.token.api.TokenApi;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * 通行证令牌客户端
 */
public final class TokenClient {

    public final TokenApi api;
    public final String authToken;
    public final String packageName;

    public TokenClient(final Context context, final String url, final String authToken) {
        this.authToken = authToken;
        final var builder = new Retrofit.Builder();
        // Retrofit rejects a base URL whose path lacks a trailing slash, so the url has to be
        // absolute and end in one.
        builder.baseUrl(url);

        final var retrofit = builder
                .addConverterFactory(MoshiConverterFactory.create(new Moshi.Builder().build()))
                .build();
        this.api = retrofit.create(TokenApi.class);

        this.packageName = context.getPackageName();
    }

}
