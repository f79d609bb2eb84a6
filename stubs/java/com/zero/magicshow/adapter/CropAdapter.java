// Stand-in for the unserved com.zero.magicshow library: horizontal list of crop ratios.
package com.zero.magicshow.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class CropAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface Listener {
        void onRatioClick(Item item);
    }

    public static class Item {
        private final String name;
        private final int x, y;

        Item(String name, int x, int y) { this.name = name; this.x = x; this.y = y; }

        public boolean isFixed() { return x > 0; }

        public int getRatioX() { return x; }

        public int getRatioY() { return y; }
    }

    private final Item[] items = {new Item("自由", 0, 0), new Item("1:1", 1, 1), new Item("3:4", 3, 4),
            new Item("4:3", 4, 3), new Item("9:16", 9, 16), new Item("16:9", 16, 9)};
    private int checked, checkedColor = 0xFFFFFFFF, color = 0xFFFFFFFF;
    private Listener listener;
    public void setCheckedTextColor(int c) { checkedColor = c; notifyDataSetChanged(); }
    public void setTextColor(int c) { color = c; notifyDataSetChanged(); }
    public void setOnRatioClickListener(Listener l) { listener = l; }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        int p = (int) (12 * parent.getResources().getDisplayMetrics().density);
        tv.setPadding(p, p, p, p);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(14);
        return new RecyclerView.ViewHolder(tv) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView tv = (TextView) holder.itemView;
        tv.setText(items[position].name);
        tv.setTextColor(position == checked ? checkedColor : color);
        tv.setOnClickListener(v -> {
            checked = position;
            notifyDataSetChanged();
            if (listener != null) listener.onRatioClick(items[position]);
        });
    }

    @Override
    public int getItemCount() { return items.length; }
}
