/*
 * Typed response carrying a FreeExperienceInfo payload; it declares nothing of its own.
 */
package com.gm.gumi.model.response;

import com.gm.gumi.model.entity.FreeExperienceInfo;

public class GetFreeExperienceInfoResponse extends CommonResultWithModelResponse<FreeExperienceInfo> {

}
