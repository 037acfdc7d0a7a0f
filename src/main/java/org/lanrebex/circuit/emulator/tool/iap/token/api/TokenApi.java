package org.lanrebex.circuit.emulator.tool.iap.token.api;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

import org.lanrebex.circuit.emulator.tool.iap.token.dto.TokenRequest;
import org.lanrebex.circuit.emulator.tool.iap.token.dto.TokenResponse;

import kotlin.Metadata;

@Metadata(d1 = {"\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001J \u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\u00050\u00042\b\b\u0001\u0010\u0003\u001a\u00020\u0002H\u00a7@\u00a2\u0006\u0004\b\u0006\u0010\u0007\u00a8\u0006\b"}, d2 = {"Lorg/lanrebex/circuit/emulator/tool/iap/token/api/TokenApi;", "", "Lorg/lanrebex/circuit/emulator/tool/iap/token/dto/TokenRequest;", "request", "Lin/a0;", "Lorg/lanrebex/circuit/emulator/tool/iap/token/dto/TokenResponse;", "verifyToken", "(Lorg/lanrebex/circuit/emulator/tool/iap/token/dto/TokenRequest;Lni/d;)Ljava/lang/Object;", "PROTO-v1.31.0(73)-3ed196ab_release"}, k = 1, mv = {1, 9, 0})
public interface TokenApi {

    @POST(value = "verify")
    public abstract Object verifyToken(@Body
    TokenRequest request,
    Continuation<? super Response<TokenResponse>> continuation);
}
