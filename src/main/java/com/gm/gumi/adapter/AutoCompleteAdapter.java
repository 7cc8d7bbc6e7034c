/*
 * Feeds a dropdown of strings. getView inflates or recycles a row, writes the item text into it
 * and forwards row clicks to an optional listener. getFilter builds suggestions from a snapshot of
 * the list taken at construction. Each filtering pass prepends the typed constraint to every
 * snapshot entry, so typing "ab" against ["c", "d"] gives ["abc", "abd"]. publishResults then
 * stores that list in items and asks the adapter to redraw.
 */
package com.gm.gumi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.gm.gumi.R;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteAdapter extends ArrayAdapter<String>
{

    private OnItemClickListener itemClickListener;
    private List<String> items;
    /**
     * A copy made in the constructor, so later changes to the caller's list do not change what
     * performFiltering iterates.
     */
    private final List<String> originalItems;
    /**
     * Reassigned on every getView call, so it only holds the holder of the row being bound at that
     * moment.
     */
    private AutoCompleteAdapter.ItemViewHolder holder;
    private LayoutInflater inflater;

    public void setOnItemClickListener(OnItemClickListener itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }

    public AutoCompleteAdapter(Context context, int textViewResourceId,
                               List<String> objects)
    {
        super(context, textViewResourceId, objects);
        this.inflater = LayoutInflater.from(context);
        this.items = objects;
        this.originalItems = new ArrayList<>(objects);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        // A null convertView means no row is being recycled, so a fresh one is inflated and its
        // holder is cached in the view tag; recycled rows read the tag back and skip findViewById.
        if (view == null)
        {
            view = inflater.inflate(R.layout.adapter_search_auto_complete, parent, false);
            holder = new AutoCompleteAdapter.ItemViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
        }
        else
        {
            holder = (AutoCompleteAdapter.ItemViewHolder) view.getTag();
        }
        final String item = getItem(position);
        holder.nameView.setText(item);

        // A new listener is attached on every bind so a recycled row reports its current position
        // and text, not those of the row it showed before; the listener null check runs at click
        // time, so a listener set after rows exist still receives clicks.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (itemClickListener != null)
                {
                    itemClickListener.onItemClick(position, item);
                }
            }
        });

        return view;
    }

    @Override
    public Filter getFilter()
    {
        return new Filter()
        {
            @Override
            protected FilterResults performFiltering(CharSequence constraint)
            {
                FilterResults filterResults = new FilterResults();
                ArrayList<String> values = new ArrayList<>();
                // An empty snapshot gives a count of 0, and a null constraint is concatenated as
                // the text "null".
                for (String value : originalItems)
                {
                    values.add(constraint + value);
                }

                filterResults.values = values;
                filterResults.count = values.size();

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results)
            {
                // This runs on the UI thread; the next filtering pass reads the original list.
                items = (ArrayList<String>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public static class ItemViewHolder
    {
        TextView nameView;
    }

    public interface OnItemClickListener
    {
        void onItemClick(int position, String content);
    }
}
