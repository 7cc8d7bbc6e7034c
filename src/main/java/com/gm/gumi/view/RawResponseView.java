/*
 * Adds no methods to the raw ResponseView, so the presenter type argument goes unchecked.
 */
package com.gm.gumi.view;

public interface RawResponseView extends ResponseView {
}
