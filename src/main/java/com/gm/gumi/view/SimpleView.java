/*
 * Keeps the presenter type parameter of ResponseView but adds no methods to it.
 */
package com.gm.gumi.view;

public interface SimpleView<P> extends ResponseView<P> {
}
