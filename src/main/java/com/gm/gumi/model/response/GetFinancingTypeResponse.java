/*
 * Typed response carrying a FinancingType payload; it declares nothing of its own.
 */
package com.gm.gumi.model.response;

import com.gm.gumi.model.entity.FinancingType;

public class GetFinancingTypeResponse extends CommonResultWithModelResponse<FinancingType> {
}
