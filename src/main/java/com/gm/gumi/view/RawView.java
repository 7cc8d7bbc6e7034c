/*
 * Declares no methods and extends the raw ResponseView, so no presenter type is checked.
 */
package com.gm.gumi.view;

public interface RawView extends ResponseView {
}
