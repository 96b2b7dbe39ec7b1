/*
 * Binds a list of CharacterData to item_gallery rows, showing each face and label, and reports
 * taps by adapter position through the listener. One dimming flag, shared by all rows, lowers
 * every face's alpha, and changing it rebinds the rows. The list is kept as passed, not copied, so
 * the owner's later changes show only after a notify call.
 */
package com.prinetec.watchpass.gallery;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinetec.watchpass.R;
import com.prinetec.watchpass.data.CharacterData;

import java.util.ArrayList;

/**
 * The gallery's clocks, each its face and label; a tap reports its position.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    public interface onSelectCharacterListener {
        void onSelectCharacter(int position);
    }

    private final Context context;
    private final ArrayList<CharacterData> characterData;
    /**
     * Must be set before any item is tapped, because the click handler calls it without a null
     * check.
     */
    private onSelectCharacterListener selectCharacterListener;
    private boolean dimming = false;

    public GalleryAdapter(Context context, ArrayList<CharacterData> characterData) {
        this.context = context;
        this.characterData = characterData;
    }

    public void setSelectCharacterListener(onSelectCharacterListener listener) {
        selectCharacterListener = listener;
    }

    public boolean getDimming() {
        return dimming;
    }

    public void setDimming(boolean dimming) {
        this.dimming = dimming;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView add the row itself, while the parent
        // still supplies the layout params.
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gallery, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time rather than captured at bind time, so it stays
                // right after rows move. It can be RecyclerView.NO_POSITION while the adapter is
                // being updated.
                selectCharacterListener.onSelectCharacter(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CharacterData data = characterData.get(position);
        holder.image.setImageResource(data.image);
        // Gives 0.3 when dimmed and 1 otherwise. It is set on every bind because a recycled holder
        // keeps the alpha of its previous row.
        holder.image.setAlpha(dimming ? 0.3f : 1f);
        holder.name.setText(data.name);
    }

    @Override
    public int getItemCount() {
        return characterData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView image;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imgClock);
            name = itemView.findViewById(R.id.txtName);
        }
    }
}
