/*
 * Keeps both type parameters of TypedResponseView and adds no members of its own.
 */
package com.gm.gumi.view;

public interface TypedView<P, T> extends TypedResponseView<P, T> {
}
