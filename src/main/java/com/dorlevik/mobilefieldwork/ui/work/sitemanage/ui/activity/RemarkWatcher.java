/*
 * Copies each remark edit back into the matching patrol item in the activity's adapter and marks
 * the item and the activity as modified when the text changes.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity;

import android.text.Editable;

import bean.PatrolTaskItem;

public class RemarkWatcher extends PatrolTaskDetailActivity.RemarkWatcherBase {

    public final PatrolTaskDetailActivity activity;

    public RemarkWatcher(PatrolTaskDetailActivity activity, PatrolTaskDetailActivity.ItemViewHolder holder) {
        // The base watcher is an inner class of the activity, so its constructor is called on that
        // activity instance to bind the enclosing object.
        activity.super(holder);
        this.activity = activity;
    }

    @Override
    public void onRemarkChanged(Editable s, PatrolTaskDetailActivity.ItemViewHolder holder) {
        // The position comes from the tag set in onUpdateItemView. Positions beyond the current
        // list are ignored.
        int position = (Integer) holder.remarkEdit.getTag();
        if(position >= PatrolTaskDetailActivity.adapterOf(this.activity).getItems().size()){
            return;
        }
        PatrolTaskItem item = (PatrolTaskItem) PatrolTaskDetailActivity.adapterOf(this.activity).getItems().get(position);
        // The item is flagged only when the text differs from the stored remark, which must
        // therefore not be null. The activity is marked modified only while it is editable.
        if (!item.getRemark().equals(s.toString())) {
            item.setIsModify(true);
            if (this.activity.editable) {
                this.activity.modified = true;
            }
        }
        item.setRemark(s.toString());
        PatrolTaskDetailActivity.adapterOf(this.activity).getItems().set(position, item);
    }
}
