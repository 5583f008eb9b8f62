/*
 * Sends the rating module's GET and POST requests through one Retrofit instance, built in the
 * constructor against the channel server URL. GET passes the whole URL to RatingApi.doGet. POST
 * first splits the URL into a base, a sub path and form fields, adds common params to the caller's
 * headers, then posts. checkResponseException returns 0 for every throwable.
 */
package com.bytedance.ttgame.module.rating.configration;

import android.util.Pair;

import com.bytedance.ttgame.framework.module.network.IRetrofit;
import com.bytedance.ttgame.framework.module.network.IRetrofitService;
import com.bytedance.ttgame.framework.module.spi.ServiceManager;
import com.bytedance.ttgame.module.rating.api.RatingApi;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;

import app.optional.rating.RatingNetwork;

import app.main.CommonParams;
import app.main.UrlUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class PraiseDialogNetworkImpl implements RatingNetwork {
    private IRetrofit mRetrofit;

    public PraiseDialogNetworkImpl() {
        mRetrofit = ServiceManager.get().getService(IRetrofitService.class).createNewRetrofit(ChannelConstants.BSDK_SERVER_URL);
    }

    @Override
    public String executeGet(int retryCount, String url) throws Exception {
        // execute() blocks the calling thread, and Retrofit's body() is null for an unsuccessful
        // HTTP status, so a failed request can return null instead of throwing.
        return mRetrofit.create(RatingApi.class).doGet(true, url, retryCount).execute().body();
    }

    @Override
    public String executePost(int retryCount, String url, Map<String, String> headers) throws Exception {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        Pair<String, String> splitResult = UrlUtils.splitUrl(url, params);
        // A null split ends the call with null and sends no request; otherwise params, filled by
        // splitUrl, becomes the POST fields.
        if (splitResult == null) return null;
        url = splitResult.first;
        String subPath = splitResult.second;
        // The caller's headers map is handed over as is, so whatever putCommonParams adds goes out
        // with the request.
        CommonParams.putCommonParams(headers, true);
        return mRetrofit.create(RatingApi.class).doPost(retryCount, url + subPath, params, headers).execute().body();
    }

    @Override
    public int checkResponseException(Throwable throwable) {
        return 0;
    }
}
