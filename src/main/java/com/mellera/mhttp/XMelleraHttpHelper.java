package com.mellera.mhttp;

import com.mellera.mhttp.converter.HikGsonConverterFactory;
import com.selnedex.common.base.BaseServer;
import com.selnedex.common.utils.TokenHelper;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Points MelleraHttp at the message platform the user logs in to (BaseServer.SERVER_IP): replies
 * are unwrapped from the platform's envelope, service methods may return RxJava Observables, and
 * every request carries the user's token (header Token, as the module's file requests send it).
 */
public class XMelleraHttpHelper {

    public static MelleraHttp initMelleraHttp() {
        String base = BaseServer.getSERVER_IP();
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        return new MelleraHttp.Config()
                .baseUrl(base)
                .addConverterFactory(HikGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Token", TokenHelper.INSTANCE.getAppToken()).build()))
                .config();
    }
}
