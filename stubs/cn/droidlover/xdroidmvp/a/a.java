// Stand-in for XDroidMvp's SimpleRecAdapter (cn.droidlover.xdroidmvp.a.a), written from its callers.
package cn.droidlover.xdroidmvp.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.droidlover.xrecyclerview.d;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items that all use the layout b(). Subclasses make a holder
 * from an inflated item view with a(View) and fill it with a(holder, position).
 */
public abstract class a<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** The context given at construction. */
    protected Context a;

    /** The items shown. */
    protected List<T> b_4 = new ArrayList<>();

    private d<T, ?> recItemClick;

    public a(Context context) {
        this.a = context;
    }

    /** Item layout resource. */
    public abstract int b();

    /** A holder for an inflated item view. */
    public abstract VH a(View view);

    /**
     * Fills the holder for the item at position. Subclasses override this or onBindViewHolder
     * itself.
     */
    public void a(VH holder, int position) {
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(b(), parent, false);
        return a(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        a(holder, position);
    }

    @Override
    public int getItemCount() {
        return a();
    }

    /** Number of items shown. */
    public int a() {
        return b_4.size();
    }

    /** Replaces the items; null leaves the list empty. */
    public void setData(List<T> data) {
        b_4.clear();
        if (data != null) {
            b_4.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** Appends items; null adds none. */
    public void b(List<T> data) {
        if (data != null) {
            b_4.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        b_4.clear();
        notifyDataSetChanged();
    }

    /** A string resource from the context. */
    protected String e(int resId) {
        return a.getString(resId);
    }

    /** The item list itself. */
    public List<T> f() {
        return b_4;
    }

    /** Sets the item click callback; its holder type may be narrower than VH. */
    public void setOnItemClickListener(d<T, ?> recItemClick) {
        this.recItemClick = recItemClick;
    }

    /** The item click callback, or null. */
    @SuppressWarnings("unchecked")
    public d<T, VH> g() {
        return (d<T, VH>) recItemClick;
    }
}
