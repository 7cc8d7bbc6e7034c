/*
 * Joins FinishView and ResponseView and adds onItem, which hands over one typed item with a
 * showType.
 */
package com.gm.gumi.view;

public interface TypedResponseView<P, T> extends FinishView<P>, ResponseView<P> {

    void onItem(int showType, T item);

}
