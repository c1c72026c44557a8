package com.almelor.cassava.net.request.server;

import androidx.annotation.NonNull;

import com.almelor.cassava.net.library.config.IRequestServer;
import com.almelor.cassava.net.library.model.BodyType;

/**
 * 正式环境：the API server. Runs and tests set the system property cassava.server to the stub server.
 */
public class ReleaseServer implements IRequestServer {

    @NonNull
    @Override
    public String getHost() {
        String host = System.getProperty("cassava.server");
        return host != null && !host.isEmpty() ? host : "https://app.mintly.example/v1/";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        // 以 Json 格式提交参数
        return BodyType.JSON;
    }
}
