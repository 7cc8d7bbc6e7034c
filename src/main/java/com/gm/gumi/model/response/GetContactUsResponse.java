/*
 * Typed response carrying a ContactUsSet payload; it declares nothing of its own.
 */
package com.gm.gumi.model.response;

import com.gm.gumi.model.entity.ContactUsSet;

public class GetContactUsResponse extends CommonResultWithModelResponse<ContactUsSet> {
}
