// Stand-in for XRecyclerView's RecItemClick (cn.droidlover.xrecyclerview.d), written from its callers.
package cn.droidlover.xrecyclerview;

/**
 * Item click callback that adapters call with the position, the item, a tag telling which part of
 * the item was hit, and the view holder. Both methods do nothing until overridden.
 */
public abstract class d<T, VH> {

    /** Item click. */
    public void a(int position, T item, int tag, VH holder) {
    }

    /** Item long click. */
    public void b(int position, T item, int tag, VH holder) {
    }
}
