/*
 * Typed response whose payload is a single Ad entity.
 */
package com.gm.gumi.model.response;

import com.gm.gumi.model.entity.Ad;

public class GetAdResponse extends CommonResultWithModelResponse<Ad> {
}
