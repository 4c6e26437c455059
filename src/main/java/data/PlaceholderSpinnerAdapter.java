/*
 * Shows a wrapped spinner adapter with one extra row in front. Position 0 is an inflated text view
 * holding the account prompt and has no item. Each other position p goes to the wrapped adapter as
 * p - 1, and the count, item, id and view methods all keep this shift. Data set observers are
 * registered on the wrapped adapter, so its changes reach the spinner.
 */
package data;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import app.res.StringIds;

/**
 * Wraps a spinner adapter with a prompt row at position 0, shown until an account is picked:
 * every account moves down by one.
 */
public class PlaceholderSpinnerAdapter implements SpinnerAdapter {

    private final ArrayAdapter<?> adapter;
    private final int placeholderLayout;
    private final Context context;

    public PlaceholderSpinnerAdapter(ArrayAdapter<?> adapter, int placeholderLayout, Context context) {
        this.adapter = adapter;
        this.placeholderLayout = placeholderLayout;
        this.context = context;
    }

    private View placeholder(ViewGroup parent) {
        // The prompt view is inflated anew on each call; no recycled view is reused for it.
        TextView view = (TextView) LayoutInflater.from(context).inflate(placeholderLayout, parent, false);
        view.setText(StringIds.selectAccountPrompt);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // convertView is not passed on, because with a single view type the recycled view may be
        // the prompt row.
        return position == 0 ? placeholder(parent) : adapter.getDropDownView(position - 1, null, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return position == 0 ? placeholder(parent) : adapter.getView(position - 1, null, parent);
    }

    @Override
    public int getCount() {
        // Two accounts give three rows; zero accounts still give one row.
        return adapter.getCount() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The prompt row has no item, so callers must read null as "nothing picked".
        return position == 0 ? null : adapter.getItem(position - 1);
    }

    @Override
    public long getItemId(int position) {
        // The prompt row gets id -1, apart from the wrapped adapter's ids.
        return position == 0 ? -1 : adapter.getItemId(position - 1);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        // Never empty, because the prompt row is always there, even when the wrapped adapter has
        // no items.
        return false;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }
}
