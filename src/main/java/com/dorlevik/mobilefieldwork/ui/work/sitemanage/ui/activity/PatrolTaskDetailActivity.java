/*
 * Shows one patrol task as a sequence of item groups, one group at a time in the list, and lets
 * the user edit each item's result switch, remark and photos. onCreate reads the editable flag and
 * task bean from the intent, builds the views and sends PatrolTaskTitleRequest, which takes its id
 * from getTaskTitleId. onSuccessByGetDetail parses the reply into a task and, when a cached task
 * exists, resolveTask keeps the newer of the two. bindTask then fills the header and shows group 0
 * through refreshPage. Edits set the shared modified flag, which decides whether leaving prompts a
 * dialog and whether saving opens the upload screen.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseListviewActivity;
import com.dorlevik.mobilefieldwork.view.PhotoGridView;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.adapter.BaseListAdapter;
import bean.PatrolTask;
import app.workbench.PatrolTaskBean;
import bean.PatrolTaskGroup;
import bean.PatrolTaskItem;
import app.workbench.PhotoItem;
import views.PatrolTaskTitleView;
import callback.RequestCallback;
import app.dialog2.BaseRemindDialog;
import app.localization.LocalizedStrings;
import app.common.ActivityNavigator;
import menu.CrmScheduleMenuItem;
import popup.SchedulePopupView;
import popup.SchedulePopupController;
import norvivia.request.PatrolTaskTitleRequest;
import response.ErrorInfo;
import app.util.GsonUtil;
import app.util.IntentKeys;
import app.util.ViewFinder;

public class PatrolTaskDetailActivity extends WqbBaseListviewActivity<PatrolTaskItem> implements PatrolTaskTitleView {
    public MenuItem saveMenuItem = null;
    public TextView titleText;
    public RelativeLayout detailLayout;
    public TextView moreText;
    public TextView timeLabelText;
    public TextView timeText;
    public TextView item1LabelText;
    public TextView item1ValueText;
    public TextView item2LabelText;
    public TextView item2ValueText;
    public TextView item3LabelText;
    public TextView item3ValueText;
    public TextView showTipText;
    public BaseRemindDialog remindDialog=null;

    public TextView itemNameText;
    /**
     * Parallel arrays read in initView. bindTask finds the task's type in typeValues and shows the
     * name at the same index, so both arrays must share order and length.
     */
    public String[] typeNames;
    public String[] typeValues;
    public RequestCallback titleRequest;
    /**
     * Index into task.getTaskItem() of the group currently listed. refreshPage clamps it to
     * 0..size-1.
     */
    public int itemIndex=0;
    /**
     * Adapter position of the row whose photo grid was last tapped. setItemFilePath writes the
     * returned photos to this row.
     */
    public int selectedItemIndex;
    public PatrolTask cachedTask = null;//本地缓存
    public PatrolTask fetchedTask = null; //网络缓存
    /**
     * Task actually displayed and uploaded. It is either the fetched task or, in resolveTask,
     * whichever of cache and server is newer.
     */
    public PatrolTask task = null;
    public PatrolTaskBean taskBean;
    /**
     * Set when the upload screen returns OK. On exit with nothing pending, an editable screen then
     * returns RESULT_OK.
     */
    public boolean uploaded = false;
    /**
     * Unsaved edits. It is only set while editable, and it is cleared after a successful upload.
     */
    public boolean modified = false;
    /**
     * Becomes false when the intent tag is "2" or the server says the user is not the inspection
     * officer.
     */
    public boolean editable = true;

    // 供 RemarkWatcher 访问列表适配器
    public static BaseListAdapter adapterOf(PatrolTaskDetailActivity activity) {
        return activity.adapter;
    }

    @Override
    public View onCreateItemView(LayoutInflater inflater, int position, View view, ViewGroup parent,
                                final PatrolTaskItem t) {
        // Each call inflates a new row and stores its holder as the tag, which onUpdateItemView
        // reads back.
        View convertView = inflater.inflate(R.layout.patrol_task_detail_list_item, parent, false);
        final ItemViewHolder holder = new ItemViewHolder();
        holder.titleText = ViewFinder.findView(convertView, R.id.patrol_detail_item_title_txt);
        holder.standardText = ViewFinder.findView(convertView, R.id.patrol_detail_item_standard_value_txt);
        holder.wayText = ViewFinder.findView(convertView, R.id.patrol_detail_item_way_value_txt);
        holder.resultImage = ViewFinder.findView(convertView, R.id.patrol_detail_item_result_tgbtn);
        holder.noPicText = ViewFinder.findView(convertView, R.id.patrol_detail_item_no_pic_txt);
        holder.remarkEdit = ViewFinder.findView(convertView, R.id.patrol_detail_item_remark_edt);
        holder.photoGrid = ViewFinder.findView(convertView, R.id.patrol_detail_item_gridView);
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public void onUpdateItemView(final int position, View convertView, ViewGroup parent, final PatrolTaskItem item) {
        final ItemViewHolder holder = (ItemViewHolder) convertView.getTag();
        // The header label is rewritten on every row bind with that row's item name.
        itemNameText.setText(LocalizedStrings.getResourceText(R.string.site_manage_patrol_project)+item.getItemName());
        holder.titleText.setText(item.getContentName());
        holder.standardText.setText(item.getPatrolStandard());
        holder.wayText.setText(item.getPatrolWay());
        // No file path gives the normal title colour and no photos. Otherwise the comma-separated
        // paths become the grid, so "a.jpg,b.jpg" shows two photos and the title in the completed
        // colour.
        if(TextUtils.isEmpty(item.getFilePath())) {
            holder.titleText.setTextColor(getResources().getColor(R.color.patrol_detail_title_txt_color));
            holder.photoGrid.setPhotos(null);
        }else{
            holder.titleText.setTextColor(getResources().getColor(R.color.patrol_detail_title_complete_txt_color));
            List<String> filePaths = Arrays.asList(item.getFilePath().split(","));
            holder.photoGrid.setPhotos(filePaths);
        }
        // "0" shows the off switch. Any other value shows the on switch.
        holder.resultImage.setBackgroundResource(item.getPatrolResult().equals("0") ? R.drawable.switch_off_icon : R.drawable.switch_on_icon);

        holder.resultImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggles the result between "0" and "1" and flags the item. Only an editable
                // screen marks the activity as modified.
                if(editable) {
                    modified = true;
                }
                String result = item.getPatrolResult();
                String newValue = result.equals("0") ? "1" : "0";
                item.setPatrolResult(newValue);
                item.setIsModify(true);
                adapter.notifyDataSetChanged();
            }
        });
        // The row position is stored on the remark field so RemarkWatcher can find the matching
        // adapter item.
        holder.remarkEdit.setTag(position);
        holder.remarkEdit.addTextChangedListener(new RemarkWatcher(this, holder));
        holder.photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int photoPosition, long id) {
                // Records the row before any photo screen opens, so onActivityResult updates this
                // row.
                selectedItemIndex= position;
                // Read-only screens only browse the photos. Editable rows without photos pick new
                // ones (257), and rows with photos open the photo editor with the item and current
                // list (4102).
                if(!editable){
                    ActivityNavigator.openPhotoBrowser(context, holder.photoGrid.getDatas(), photoPosition, false);
                }else{
                    if(holder.photoGrid.getDatas() == null || holder.photoGrid.getDatas().size()<=0) {
                        startActivityForResult(new Intent(context, PhotoMgrListActivity.class), 257);
                    }else{
                        Intent intent = new Intent(context, PatrolTaskPhotoActivity.class);
                        intent.putExtra(IntentKeys.EXTRA_DATA,item);
                        intent.putExtra("extra_data1",(Serializable)holder.photoGrid.getDatas());
                        startActivityForResult(intent, 4102);
                    }
                }
            }
        });
        convertView.setTag(holder);

        // In read-only mode every control is disabled, an empty remark shows a placeholder text,
        // and the grid is hidden when there are no photos.
        if(!editable) {
            holder.photoGrid.setIsBrowse(true);
            holder.remarkEdit.setEnabled(false);
            holder.resultImage.setEnabled(false);
            String remark = TextUtils.isEmpty(item.getRemark()) ? LocalizedStrings.getResourceText(R.string.site_manage_patrol_result_null) : item
                    .getRemark();
            holder.remarkEdit.setText(remark);
            if(TextUtils.isEmpty(item.getFilePath())){
                holder.photoGrid.setVisibility(View.GONE);
            }else{
                holder.photoGrid.setVisibility(View.VISIBLE);
            }

        }else{
            holder.remarkEdit.setHint(LocalizedStrings.getResourceText(R.string.site_manage_patrol_result_edit_null));
            holder.remarkEdit.setText(item.getRemark());

        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.patrol_task_detail_activity;
    }

    @Override
    public void onPullDownRefresh() {
        // Steps back one group. refreshPage turns -1 into 0, so pulling down on the first group
        // just redisplays it.
        itemIndex--;
        refreshPage();
    }

    @Override
    public void onLoadMore() {
        // Steps forward one group. Past the last group, refreshPage clamps back and shows a
        // no-more-data toast.
        itemIndex++;
        refreshPage();
    }

    @Override
    public String getTaskTitleId() {
        if (taskBean != null) {
            return taskBean.getTaskTitleId();
        }
        // Without a task bean the request gets an empty id.
        return "";
    }

    @Override
    public PullToRefreshListView findListView() {
        return (PullToRefreshListView) findViewById(R.id.base_list_view);
    }

    public final void initView() {

        titleText = findViewById(R.id.patrol_detail_title_txt);
        detailLayout = findViewById(R.id.patrol_detail_layout);

        itemNameText = ViewFinder.findView(this, R.id.patrol_detail_item_name_txt);
        timeLabelText = ViewFinder.findView(this, R.id.patrol_detail_time_label_txt);
        timeText = ViewFinder.findView(this, R.id.patrol_detail_time_txt);
        moreText = ViewFinder.findView(this, R.id.patrol_detail_item_more_igv);

        item1LabelText = ViewFinder.findView(detailLayout, R.id.base_detail_item1_label_txt);
        item1ValueText = ViewFinder.findView(detailLayout, R.id.base_detail_item1_value_txt);
        item2LabelText = ViewFinder.findView(detailLayout, R.id.base_detail_item2_label_txt);
        item2ValueText = ViewFinder.findView(detailLayout, R.id.base_detail_item2_value_txt);
        item3LabelText = ViewFinder.findView(detailLayout, R.id.base_detail_item3_label_txt);
        item3ValueText = ViewFinder.findView(detailLayout, R.id.base_detail_item3_value_txt);
        showTipText = findViewById(R.id.patrol_detail_showtip_txt);
        // 隐藏item4和item5
        ViewFinder.findView(detailLayout, R.id.base_detail_item4_value_txt).setVisibility(View.GONE);
        ViewFinder.findView(detailLayout, R.id.base_detail_item4_label_txt).setVisibility(View.GONE);
        ViewFinder.findView(detailLayout, R.id.base_detail_item5_value_txt).setVisibility(View.GONE);
        ViewFinder.findView(detailLayout, R.id.base_detail_item5_label_txt).setVisibility(View.GONE);

        timeLabelText.setText(LocalizedStrings.getResourceText(R.string.site_manage_patrol_time));
        item1LabelText.setText(LocalizedStrings.getResourceText(R.string.site_manage_patrol_type));
        item2LabelText.setText(LocalizedStrings.getResourceText(R.string.site_manage_patrol_people));
        item3LabelText.setText(LocalizedStrings.getResourceText(R.string.site_manage_patrol_handler));

        // Loaded here because bindTask needs them after the fetch.
        typeNames = this.getResources().getStringArray(R.array.patrol_type_name);
        typeValues = this.getResources().getStringArray(R.array.patrol_type_value);
        showTipText.setOnClickListener(this);
        moreText.setOnClickListener(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleRequest = new PatrolTaskTitleRequest(this, this);
        String tagString=null;
        if (this.getIntent() != null) {
            tagString = this.getIntent().getStringExtra(IntentKeys.EXTRA_DATA);
            taskBean = (PatrolTaskBean) this.getIntent().getSerializableExtra("extra_data1");
        }
        // A missing tag defaults to "1". Only "2" opens the screen read-only.
        if(TextUtils.isEmpty(tagString)){
            tagString="1";
        }
        if("2".equals(tagString)){
            editable = false;
        }
        // Shown on exit when there are unsaved edits. Sure closes the screen without a result, and
        // cancel keeps it open.
        remindDialog = new BaseRemindDialog(this);
        remindDialog.setContent(R.string.site_manage_need_to_upload);
        remindDialog.setCancelHidden(false);
        remindDialog.setListener(new BaseRemindDialog.RemindCallback() {
            @Override
            public void onCancelBtnClick() {

            }

            @Override
            public void onSureBtnClick() {
                finish();
            }
        });
        // initView must run before loadDetail because bindTask uses these views and the type
        // arrays.
        initView();
        loadDetail();
    }

    public final void handleExit(){
        // Unsaved edits prompt the dialog instead of closing. Otherwise the screen closes,
        // reporting OK only if an upload happened while editable.
        if(modified){
            remindDialog.show();
        }else {
            if (editable && uploaded) {
                setResult(RESULT_OK);
            }
            finish();
        }
    }
    @Override
    public void onBackPressed() {
        handleExit();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.patrol_detail_item_more_igv) {
            showItemPopup();
        } else if (id == R.id.patrol_detail_showtip_txt) {
            if (detailLayout.isShown()) {
                detailLayout.setVisibility(View.GONE);
                showTipText.setText(LocalizedStrings.getResourceText(R.string.home_affair_show_detail));
            } else {
                detailLayout.setVisibility(View.VISIBLE);
                showTipText.setText(LocalizedStrings.getResourceText(R.string.home_affair_hide_detail));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_id_save) {
            if (!modified) {  // 没有修改，无需上传
                showToastRes(R.string.site_manage_no_need_upload);
                // Returns without calling super, so nothing else handles the item.
                return false;
            } else {
                // The upload screen gets the whole task, and its OK result (4103) clears the
                // modified state.
                Intent intent = new Intent(context, UploadPatrolTaskActivity.class);
                intent.putExtra(IntentKeys.EXTRA_DATA, task);
                startActivityForResult(intent, 4103);
            }
        }else if(item.getItemId() == android.R.id.home){
            handleExit();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The save action exists only if the screen is editable when the menu is built.
        // onSuccessByGetDetail can hide it later.
        if (editable) {
            obtainMenuInflater().inflate(R.menu.actionbar_save, menu);
            saveMenuItem = menu.findItem(R.id.menu_id_save);
        }
        return super.onCreateOptionsMenu(menu);
    }

    public final void loadDetail(){
        showLoadingDialog();
        titleRequest.send();
    }

    public final void showItemPopup() {
        SchedulePopupController controller = new SchedulePopupController(context);
        // One popup entry per group, in group order, so a chosen position is a valid itemIndex.
        List<CrmScheduleMenuItem> items = new ArrayList<>();
        for (int n = 0; n < task.getTaskItem().size(); n++) {
            CrmScheduleMenuItem item = new CrmScheduleMenuItem();
            item.title = ((PatrolTaskGroup) task.getTaskItem().get(n)).getItemName();
            items.add(item);
        }
        controller.setItems(items);
        controller.show(moreText);
        controller.setListener(new SchedulePopupView.SchedulePopupListener() {
            @Override
            public void onPopupWindowItemClick(SchedulePopupView popup, int pos) {
                itemIndex= pos;
                refreshPage();
            }
        });
    }

    @Override
    public void onFinishByGetDetail() {
        dismissLoadingDialog();
    }

    @Override
    public void onSuccessByGetDetail(String jsonStr) {
        // An empty reply is ignored. The loading dialog is closed separately in
        // onFinishByGetDetail.
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }
        // The TypeToken keeps the generic PatrolTask type so Gson can fill errorInfo.result.
        Type type = new TypeToken<ErrorInfo<PatrolTask>>() {}.getType();
        ErrorInfo<PatrolTask> errorInfo = (ErrorInfo<PatrolTask>) GsonUtil.fromJson(jsonStr, type);
        if (errorInfo != null && errorInfo.result != null) {
            fetchedTask = errorInfo.result;
            if (cachedTask == null) {
                task = fetchedTask;
                bindTask();
            } else {
                resolveTask(cachedTask, fetchedTask);
            }
            // Any value other than "1" makes the screen read-only and hides the save action.
            if(!"1".equals(fetchedTask.getIsInspectionOfficer())){
                editable = false;
                if(saveMenuItem != null) {
                    saveMenuItem.setVisible(false);
                }
            }
        }
    }

    /**
     * Sets the path on the adapter row at selectedItemIndex and flags the same index in the
     * current group of the task. The adapter's rows come from that group's list through
     * refreshPage.
     */
    public final void setItemFilePath(String path){
        ((PatrolTaskItem)adapter.getItems().get(selectedItemIndex)).setFilePath(path);
        ((PatrolTaskGroup) task.getTaskItem().get(itemIndex)).getTaskItemList().get(selectedItemIndex).setIsModify(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Joins the picked photo paths with commas and drops the trailing one, so paths p1 and
            // p2 give "p1,p2," and then "p1,p2". An empty list leaves the item unchanged.
            if (requestCode == 257) { // 从拍照或相册返回
                if(editable) {
                    modified=true;
                }
                List<PhotoItem> photos = (List<PhotoItem>) data.getSerializableExtra(IntentKeys.EXTRA_DATA);
                StringBuffer sb = new StringBuffer();
                for (PhotoItem photo : photos) {
                    sb.append(photo.getPath() + ",");
                }
                if (!TextUtils.isEmpty(sb)){
                    setItemFilePath(sb.toString().substring(0, sb.length() - 1));
                }

            } else if (requestCode == 4102) { // 从巡检图片页返回
                if(editable) {
                    modified=true;
                }
                Bundle bundle = data.getExtras();
                // The photo editor returns the item's full path string, which replaces the old
                // one.
                String photoPaths = bundle.getString(IntentKeys.EXTRA_DATA);
                setItemFilePath(photoPaths);

            }else if (requestCode == 4103) { // 从上传信息返回
                // After upload, each item in each group has its modify flag cleared and its
                // progress reset to 0.
                uploaded=true;
                modified=false;
                for (int n = 0; n < task.getTaskItem().size();n++) {
                    List<PatrolTaskItem>items=((PatrolTaskGroup) task.getTaskItem().get(n)).getTaskItemList();
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).setIsModify(false);
                        items.get(i).setProgress(0);
                    }
                }
            }
        }
    }

    public final void resolveTask(PatrolTask cacheTask, PatrolTask fetchedTask) {
        // A value without a space gets " 00:00:00" appended so it matches the full pattern below.
        String timeString = fetchedTask.getOperateDate();
        if (!timeString.contains(" ")) {
            timeString += " 00:00:00";
        }
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = fmt.parse(timeString);
            // Only a server time strictly newer than the cache's save time wins, so equal times
            // keep the cache. A parse failure falls back to the server task, and the task is bound
            // in every case.
            if (date.getTime() > cacheTask.getSaveTime()) {
                task = fetchedTask;
            } else {
                task = cacheTask;
            }
        } catch (Exception e) {
            task = fetchedTask;
            e.printStackTrace();
        } finally {
            bindTask();
        }
    }

    public final void refreshPage(){
        // Before a task arrives there is nothing to page, so only the refresh indicator is
        // stopped.
        if (task == null) {
            listView.onRefreshComplete();
            return;
        }
        // Out-of-range indexes are clamped without reloading the list. With 3 groups, index 3
        // becomes 2, a toast appears and the label reads "3/3".
        if(itemIndex <0){
            itemIndex =0;
        }else if (itemIndex >= task.getTaskItem().size()){
            itemIndex = task.getTaskItem().size()-1;
            showToastRes(R.string.wqb_base_no_more_data);

        }else if(task.getTaskItem().size()> itemIndex){
            List<PatrolTaskItem> item = ((PatrolTaskGroup) task.getTaskItem().get(itemIndex)).getTaskItemList();
            adapter.setData(item);
            adapter.notifyDataSetChanged();
        }
        moreText.setText((itemIndex +1)+"/"+task.getTaskItem().size());
        // Waits 200 ms before ending the refresh and scrolling the list back to its top.
        runDelayed(new Runnable() {
            @Override
            public void run() {
                listView.onRefreshComplete();
                listView.getRefreshableView().smoothScrollToPosition(0);
            }
        },200);
    }

    public final void bindTask(){
        if (task!=null){
            titleText.setText(task.getTaskName());
            timeText.setText(task.getPortalDate());
            item2ValueText.setText(task.getSchemeLeaderName());
            item3ValueText.setText(task.getBaseName());
            moreText.setVisibility(View.VISIBLE);

            // Shows the type name whose value matches the task's type. If none matches, the field
            // is left unchanged.
            for (int m = 0; m < typeValues.length; m++) {
                if (typeValues[m].equals(task.getPortalType())) {
                    item1ValueText.setText(typeNames[m]);
                }
            }
            // Rebinding always returns to the first group, but only when the task has groups.
            if (task.getTaskItem().size() > 0) {
                itemIndex=0;
                refreshPage();
            }
        }
    }

    /**
     * Row views cached per row through the view tag.
     */
    public class ItemViewHolder {
        public TextView titleText;
        public TextView standardText;
        public TextView wayText;
        public ImageView resultImage;
        public TextView noPicText;
        public PhotoGridView photoGrid;
        public EditText remarkEdit;
    }

    /**
     * Inner abstract watcher that forwards only finished edits, together with its row holder, to
     * onRemarkChanged. The other two callbacks do nothing.
     */
    public abstract class RemarkWatcherBase implements TextWatcher {
        public PatrolTaskDetailActivity.ItemViewHolder holder;

        public RemarkWatcherBase(PatrolTaskDetailActivity.ItemViewHolder holder) {
            super();
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            onRemarkChanged(s, holder);
        }

        public abstract void onRemarkChanged(Editable s, PatrolTaskDetailActivity.ItemViewHolder holder);
    }
}
