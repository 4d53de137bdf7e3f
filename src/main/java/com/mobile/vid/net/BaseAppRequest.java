package com.mobile.vid.net;

import okhttp3.CacheControl;
import okhttp3.Response;

import com.mobile.indiapp.common.utils.Md5Utils;
import com.mobile.indiapp.common.utils.ZipUtils;
import com.uc.M9Secure;

import java.util.Map;

/**
 * A request whose string body can be zipped and encoded. For method 2 the final url reflects those
 * choices.
 */
public class BaseAppRequest<T> extends BaseRequestWrapper<T> {

    public static final String ENCRYPT_TYPE_AES = "AES";
    public static final String ENCRYPT_TYPE_ATLAS = "ATLAS";
    private String mSuffixUrl = null;
    private String mStrBody;
    private byte[] mBodyData = null;
    private boolean mNeedEncrypt;
    private String mEncryptType = ENCRYPT_TYPE_ATLAS;
    private boolean mPostNeedZip = false;

    private boolean mMd5VerifyByPost = false;

    private String postBodyMd5 = null;

    public BaseAppRequest(Builder builder) {
        // This url is provisional. For method 2 it is rebuilt below with the zip, encryption and
        // MD5 values.
        super(builder.method, HttpUtil.buildAppParamsUrl(builder.serverUrl, builder.suffixUrl, builder.params),
                builder.listener);
        mStrBody = builder.strBody;
        mNeedEncrypt = builder.encrypt;
        // Whether to zip is decided from the string body alone, before any bytes are produced.
        mPostNeedZip = HttpUtil.needZip(mStrBody);
        mSuffixUrl = builder.suffixUrl;
        mCache = builder.cache;
        mEncryptType = builder.encryptType;
        mMd5VerifyByPost = builder.md5VerifyByPost;
        // Method 2 is the branch that handles a body. Other methods take clearCache instead.
        if (2 == method) {
            if (mMd5VerifyByPost) {
                // The body is built before the url so that its MD5 can go into the url. It stays
                // in mBodyData for getBody to reuse.
                mBodyData = getBody();
                if (null != mBodyData) {
                    postBodyMd5 = Md5Utils.md5(mBodyData);
                }
            }
            this.url = HttpUtil.buildAppParamsUrl(builder.serverUrl, builder.suffixUrl, builder.params, mPostNeedZip, mNeedEncrypt,
                    mEncryptType, postBodyMd5);
        } else {
            mClearCache = builder.clearCache;
        }
        // Common headers are added for every method.
        addHeaders(HttpUtil.buildCommonHeader());
    }

    public String getPostBodyMd5() {
        return this.postBodyMd5;
    }

    public String getSuffixUrl() {
        return mSuffixUrl;
    }

    public boolean isPostNeedZip() {
        return mPostNeedZip;
    }

    @Override
    public byte[] getBody() {
        // Built once and then reused. A null result, meaning no body, is rebuilt on every call.
        if (null == mBodyData) {
            mBodyData = genPostBodyDataByStr(mStrBody, mPostNeedZip, mNeedEncrypt, mEncryptType);
        }
        return mBodyData;
    }

    /**
     * Bytes are taken in the platform default charset, compressed, then encoded, in that order. A
     * null body gives null.
     */
    public static byte[] genPostBodyDataByStr(String strBody, boolean isNeedZip, boolean isNeedEncrypt, String encryptType) {
        byte[] data = null;
        if (null != strBody) {
            data = strBody.getBytes();
        }
        if (isNeedZip && null != strBody) {
            data = ZipUtils.compress(data);
        }
        if (isNeedEncrypt && null != data) {
            data = M9Secure.m9Encode(data);
        }
        return data;
    }

    @Override
    protected T parseResponse(Response response, String content) throws Exception {
        // Always returns null.
        return null;
    }

    public static class Builder<T> {
        private BaseRequestWrapper.ResponseListener<T> listener;
        private Map<String, String> params;
        private String suffixUrl = null;
        private String strBody;
        private boolean encrypt;
        private String encryptType = ENCRYPT_TYPE_ATLAS;
        private boolean md5VerifyByPost;
        private String serverUrl;
        private CacheControl cache;
        private boolean clearCache = false;
        /**
         * The default method 1 takes the non-body branch of the constructor.
         */
        private int method = 1;

        public Builder<T> method(int method) {
            this.method = method;
            return this;
        }

        public Builder<T> suffixUrl(String suffixUrl) {
            this.suffixUrl = suffixUrl;
            return this;
        }

        public Builder<T> body(String body) {
            this.strBody = body;
            return this;
        }

        public Builder<T> encrypt(boolean encrypt) {
            this.encrypt = encrypt;
            return this;
        }

        public Builder<T> md5VerifyByPost(boolean verifyByPost) {
            this.md5VerifyByPost = verifyByPost;
            return this;
        }

        public Builder<T> encryptType(String encryptType) {
            this.encryptType = encryptType;
            return this;
        }

        public Builder<T> params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder<T> cache(CacheControl cache) {
            this.cache = cache;
            return this;
        }

        public Builder<T> clearCache(boolean clearCache) {
            this.clearCache = clearCache;
            return this;
        }

        public Builder listener(BaseRequestWrapper.ResponseListener<T> listener) {
            this.listener = listener;
            return this;
        }

        public Builder<T> serverUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

    }


}
