/*
 * Caches the text view and check-mark image of one list row, looked up once when the holder is
 * created so binding code can set them without repeated lookups.
 */
package com.zenlemex.dumbo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlemex.dumbo.R;

public class CheckableTextViewHolder extends RecyclerView.ViewHolder {
    TextView text;
    ImageView checkMark;
    public CheckableTextViewHolder(View itemView) {
        super(itemView);
        text = (TextView) itemView.findViewById(R.id.textView);
        checkMark = (ImageView) itemView.findViewById(R.id.imageViewCheckMark);
    }

}
