/*
 * Base RecyclerView adapter over a list of items of type T. It inflates one layout for each row,
 * finds a primary image view and an optional secondary image view in that row, and leaves binding
 * and click behaviour to subclasses. Clicks are wired only when setupClickListeners is called.
 * That method sends taps on the primary image to onItemClick and then rebinds the same holder.
 * Taps on the secondary image go to onImageClick.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lib.util.text.codec.ShaderStrings;

public abstract class GenericListAdapter<T> extends RecyclerView.Adapter<GenericListAdapter<T>.ItemViewHolder>
{
    public Context context;
    public List<T> items;
    public int layoutId;
    public int primaryImageId;
    /**
     * Zero unless set from outside. It must be set before holders are created, because the holder
     * constructor only looks up a secondary image when this is non-zero.
     */
    public int secondaryImageId;

    public GenericListAdapter(Context context, List<T> items, int primaryImageId, int layoutId)
    {
        this.context = context;
        this.items = items;
        this.primaryImageId = primaryImageId;
        this.layoutId = layoutId;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        Log.e(ShaderStrings.decode("srGviexiZmi{Lsphiv>$"), ShaderStrings.decode("srGviexiZmi{Lsphiv>$i|igyxih"), null);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(layoutId, parent, false);
        return new ItemViewHolder(v);
    }

    //用于更新视图内容
    public abstract void onBindViewHolder(final ItemViewHolder holder, final int position);

    @Override
    //回调函数，返回数据项的总量（即视图有多少个，多少行）
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    //返回该位置数据项的哈希值作为id
    public long getItemId(int position)
    {
        // Ids come from the item's hashCode, so equal items, or any two whose hashes collide,
        // report the same id.
        return items.get(position).hashCode();
    }

    public abstract void onItemClick(View v, int pos);

    public abstract void onImageClick(ItemViewHolder holder, int pos);

    //绑定点击监听，独立
    public void setupClickListeners(final ItemViewHolder holder, final int position)
    {
        holder.imageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The subclass handles the click first. The same holder is then rebound directly
                // so its views show any state onItemClick changed, with no notify call.
                GenericListAdapter.this.onItemClick(v, position);
                //刷新展示视图
                GenericListAdapter.this.onBindViewHolder(holder, position);
            }
        });

        // This is null when secondaryImageId was zero or the id was not found in the row, and then
        // no listener is attached.
        if (holder.secondaryImage != null)
        {
            holder.secondaryImage.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    GenericListAdapter.this.onImageClick(holder, position);
                }
            });
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView imageView;
        public ImageView secondaryImage;

        public ItemViewHolder(View itemView)
        {
            super(itemView);
            imageView = itemView.findViewById(primaryImageId);

            if (secondaryImageId != 0)
                secondaryImage = itemView.findViewById(secondaryImageId);
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        // Returning the position gives every row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }
}
