package com.gm.gumi.model.entity;

/**
 * 上传到OSS的文件
 */
public class AliOSSFile extends BaseEntity {

}
