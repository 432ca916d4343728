/*
 * Plain ViewHolder subclass that adds nothing to RecyclerView.ViewHolder.
 */
package com.dorlevik.rssdk.app.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RVBaseVieHolder extends RecyclerView.ViewHolder {
    public RVBaseVieHolder(@NonNull View itemView) {
        super(itemView);
    }
}
