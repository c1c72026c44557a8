/*
 * An HttpException with only a message that also carries an MD5 string, returned unchanged by
 * getMD5.
 */
package com.almelor.cassava.net.library.exception;

/**
 * 文件 MD5 校验异常
 */
public final class FileMD5Exception extends HttpException {

    private final String mMD5;

    public FileMD5Exception(String message, String md5) {
        super(message);
        mMD5 = md5;
    }

    public String getMD5() {
        return mMD5;
    }
}
