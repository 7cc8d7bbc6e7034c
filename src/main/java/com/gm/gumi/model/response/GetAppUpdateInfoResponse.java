package com.gm.gumi.model.response;

import com.gm.gumi.model.entity.AppUpdateInfo;

/**
 * 升级信息
 */
public class GetAppUpdateInfoResponse extends CommonResultWithModelResponse<AppUpdateInfo> {

}
