/*
 * List adapter of ArchiveTypeNode items with section headers. Each row shows a node's name and a
 * selection checkbox. Rows are grouped under headers keyed by the first character of the node's
 * pyFirstStr. Header and row views are recycled through holder objects kept as view tags, so text
 * and checked state are bound again on every call.
 */
package app.ralrafen;

import app.adapter.BaseListAdapter;
import app.borrow.model.ArchiveTypeNode;
import app.util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.honghai.ehr.R;

import listheader.ItemActionListener;

/**
 * Class Name: ArchiveBrowAdapter
 *
 */
public class ArchiveBrowAdapter extends BaseListAdapter<ArchiveTypeNode> implements ItemActionListener {

    public ArchiveBrowAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public long getHeaderId(int position) {
        ArchiveTypeNode node = this.getItem(position);
        return node.pyFirstStr.charAt(0);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup arg2) {

        HeadHolder holder = null;

        if (convertView == null) {
            // Inflates with no parent, so the layout's root layout parameters are not applied from
            // a parent.
            convertView = inflater.inflate(R.layout.work_archive_brow_content_head_item, null);

            holder = new HeadHolder();
            holder.text = convertView.findViewById(R.id.archive_brow_add_content_header_tv);
            holder.checkBox = convertView.findViewById(R.id.archive_brow_add_content_header_cb);

            convertView.setTag(holder);
        } else {
            // A recycled view already carries its HeadHolder, so the view lookups are not
            // repeated.
            holder = (HeadHolder) convertView.getTag();
        }

        ArchiveTypeNode node = this.getItem(position);

        // The header shows parent_fi_name and isParentSelected from the item at this position.
        holder.text.setText(node.parent_fi_name);
        holder.checkBox.setChecked(node.isParentSelected);
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContentHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.work_archive_brow_content_item, null);

            holder = new ContentHolder();
            holder.text = ViewFinder.find(convertView, R.id.archive_brow_content_type_txt);
            holder.checkBox = ViewFinder.find(convertView, R.id.archive_brow_content_cb);

            convertView.setTag(holder);
        } else {
            holder = (ContentHolder) convertView.getTag();
        }

        ArchiveTypeNode node = this.getItem(position);

        holder.text.setText(node.getFi_name());

        // Checked state is set on every bind, so a recycled row never keeps the previous item's
        // tick.
        holder.checkBox.setChecked(node.isSelected);

        return convertView;
    }

    /**
     * Cached views for a content row. It is an inner, non-static class, so each holder keeps a
     * reference to its adapter.
     */
    public class ContentHolder {
        public TextView text;

        public CheckBox checkBox;
    }


    public class HeadHolder {
        public TextView text;

        public CheckBox checkBox;
    }

}
