/*
 * Holds what an upload to Alibaba Cloud OSS needs: the target url and, in ParamsBean, the signed
 * form fields (access key id, policy, signature, bucket and object key).
 */
package com.gm.gumi.model.entity;

/**
 * 阿里OSS上传授权
 */
public class AliOSSAccess extends BaseEntity {

    //上传地址
    private String url;
    //表单参数
    private ParamsBean params;

    public String getUrl() {
        return url;
    }

    public ParamsBean getParams() {
        return params;
    }

    /**
     * Extends BaseEntity as well, so the whole object stays Serializable when it is passed in an
     * Intent or Bundle.
     */
    public static class ParamsBean extends BaseEntity {
        private String OSSAccessKeyId;
        private String policy;
        private String signature;
        private String bucket;
        private String key;

        public String getOSSAccessKeyId() {
            return OSSAccessKeyId;
        }

        public String getPolicy() {
            return policy;
        }

        public String getSignature() {
            return signature;
        }

        public String getBucket() {
            return bucket;
        }

        public String getKey() {
            return key;
        }
    }
}
