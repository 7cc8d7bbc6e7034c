/*
 * Typed response carrying a NewbieTaskStatus payload; it declares nothing of its own.
 */
package com.gm.gumi.model.response;

import com.gm.gumi.model.entity.NewbieTaskStatus;

public class GetNewbieTaskStatusResponse extends CommonResultWithModelResponse<NewbieTaskStatus> {
}
