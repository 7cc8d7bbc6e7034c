package com.gm.gumi.model.entity;

/**
 * 广告栏信息
 */

public class Ad extends GMBanner {

}
