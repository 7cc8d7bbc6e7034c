/*
 * Adds no methods to the raw ResponseView type, so the presenter type argument goes unchecked.
 */
package com.gm.gumi.view;

public interface PlainView extends ResponseView {
}
