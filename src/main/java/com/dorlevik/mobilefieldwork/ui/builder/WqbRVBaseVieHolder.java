/*
 * A bare RecyclerView.ViewHolder; adapters bind by reading its itemView directly.
 */
package com.dorlevik.mobilefieldwork.ui.builder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class WqbRVBaseVieHolder extends RecyclerView.ViewHolder {
    public WqbRVBaseVieHolder(View itemView) {
        super(itemView);
    }
}
