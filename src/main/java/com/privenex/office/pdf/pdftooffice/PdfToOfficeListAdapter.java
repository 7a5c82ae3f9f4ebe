/*
 * Binds PdfToOfficeListItem entries to rows of a list, showing each entry's category label in a
 * text view. FmtPDFToOffice creates it with its row layout and reads items back by position when a
 * row is tapped.
 */
package com.privenex.office.pdf.pdftooffice;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.privenex.office.link.R;

import java.util.ArrayList;

public class PdfToOfficeListAdapter extends ArrayAdapter<PdfToOfficeListItem> {
    public PdfToOfficeListAdapter(Context context, int resource, ArrayList<PdfToOfficeListItem> itemList) {
        super(context, resource, itemList);
        mLayoutId = resource;
    }

    @Override
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View localView = convertView;
        // Reuses the recycled row when the list offers one, inflating the stored layout only for
        // new rows.
        if (localView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            localView = inflater.inflate(mLayoutId, parent, false);
        }

        TextView tvDescription = (TextView)localView.findViewById(R.id.textDescription);
        PdfToOfficeListItem item = getItem(position);
        // The label comes from the category's string resource id, so the row layout must contain a
        // textDescription TextView.
        tvDescription.setText(item.getCategory().getStringId());
        return localView;
    }

    private int mLayoutId;
}
