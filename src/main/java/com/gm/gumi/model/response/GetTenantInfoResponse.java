/*
 * Typed response carrying a TenantInfo payload; it declares nothing of its own.
 */
package com.gm.gumi.model.response;

import com.gm.gumi.model.entity.TenantInfo;

public class GetTenantInfoResponse extends CommonResultWithModelResponse<TenantInfo> {
}
