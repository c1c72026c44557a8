package com.almelor.cassava.net.library.config;

/**
 * 请求服务器配置：host and body type of the server the requests go to.
 */
public interface IRequestServer extends IRequestHost, IRequestType {
}
