/*
 * Creates a new shift handover or edits an existing one; a duty id in the launching intent selects
 * edit mode. A new handover loads its check items through handoverPresenter. An edit fetches the
 * saved record through dutyInfoPresenter and reshapes it into the same item list, so both paths
 * end in onFinish4WorkShiftsSetList, which builds the header, the rows and the footer. The footer
 * button uploads local photos one row at a time through uploadNextFiles and onFileUploadSuccess,
 * which share uploadIndex. Once no row has local files left, submitShiftsInfo builds the JSON and
 * submits, and a finished submit opens the QR code screen for the duty id.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseRecyclerViewActivity;
import com.dorlevik.mobilefieldwork.ui.builder.WqbRVBaseVieHolder;
import com.dorlevik.mobilefieldwork.view.PhotoGridView;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;

import app.log2.Logger;

import app.common.BitmapHelper;
import app.common.FileUploader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.workbench.ShiftsDetailBean;
import app.workbench.ShiftsDetailItem;
import app.workbench.ShiftsListBean;
import app.workbench.ShiftsSetBean;
import app.workbench.ShiftsSetItem;

import app.util.IntentKeys;
import app.util.JsonUtils;
import app.util.ViewFinder;

import request.ShiftsInfoEditRequest;
import norvivia.request.ShiftsInfoRequest;
import request.ShiftsSetListRequest;

import iview.IGetShiftsInfoView;
import iview.IShiftsInfoEditView;
import iview.IWorkShiftsSetListView;

import org.json.JSONArray;
import org.json.JSONObject;

import upload.UploadResult;
import http.HttpError;

/**
 * 添加编辑新的交接班信息界面
 * 点击交班按钮时先逐项上传图片，全部上传完成后执行提交
 */
public class WorkShiftsEditActivityEdit extends WqbBaseRecyclerViewActivity<ShiftsSetItem>
        implements IWorkShiftsSetListView, FileUploader.UploadListener
        , IShiftsInfoEditView, IGetShiftsInfoView {
    public ShiftsSetListRequest handoverPresenter = null;
    public ShiftsInfoEditRequest submitPresenter = null;

    // 详情
    public ShiftsInfoRequest dutyInfoPresenter = null;

    /**
     * This activity is passed as the upload listener, so onFileUploadSuccess and
     * onFileUploadFailure receive the outcome of each row's upload.
     */
    public FileUploader uploadPresenter = null;

    // 启动时如果包含了值则编辑已有交接班，否则新建（但是是相同页面）
    public String shiftingDutyId = null;
    // 注意：添加的时候是json数组格式
    public String shiftingFilesJson;  //变更班次设置附件信息
    /**
     * Both are JSON array strings with one object per row in list order, written by
     * submitShiftsInfo and read by the two getters for the submit. They stay null before the first
     * submit, and the getters then return "".
     */
    public String shiftingContentsJson;  //填写后的提交值信息

    // 上传文件后再逐条提交，当前上传的项目索引
    public int uploadIndex = 0;
    /**
     * Holds an adapter position, where the header is position 0, not a data index;
     * onActivityResult subtracts one to reach the row.
     */
    public int pendingPhotoPosition = -1;  //点击图片所在的列表位置，-1表示无
    // 已上传图片的路径到图片id的映射，提交时使用picid + "#" + picpath以逗号隔开
    public Map<String, String> picPathToIdMap = null;

    @Override
    public PullToRefreshBase.Mode getPullToRefreshMode() {
        return PullToRefreshBase.Mode.DISABLED;
    }

    @Override
    public void loadData() {
        handoverPresenter.load();
    }

    /**
     * 进入二维码界面
     *
     * @param dutyId 发起新交接班后返回的shiftingDutyId或者查看列表后的值！！！
     */
    public final void goToQrCode(String dutyId) {
        // RESULT_OK is set before finishing so the screen that started this one for a result sees
        // success; the list screen reloads on it.
        setResult(RESULT_OK);

        Intent qrocdeIntent = new Intent(this, WorkShiftsQrCodeActivity.class);
        qrocdeIntent.putExtra(IntentKeys.EXTRA_DATA, dutyId);
        startActivity(qrocdeIntent);

        // Finishing here takes the form off the stack, so leaving the QR screen returns to the
        // caller rather than to the form.
        finish();
    }

    /**
     * 把详情项转成编辑项，并通过picPathToIdMap保存已上传图片的路径与id
     *
     * @param detail 详情内部对象
     * @return 编辑项
     */
    public final ShiftsSetItem toEditItem(ShiftsDetailItem detail) {
        // Existing photo paths stay in shiftingFiles so the grid shows them. The map lets
        // uploadNextFiles find the id of each remote path later.
        ShiftsSetItem item = new ShiftsSetItem();
        item.checkItemName = detail.checkItemName;
        item.desc = detail.descriptions;
        item.shiftingFiles = detail.shiftingPicPath;
        item.reply = detail.shiftingContent;
        // 已经上传了，原先的id+路径保持即可
        item.shiftingPicIds = detail.shiftingPicIds;

        if (!TextUtils.isEmpty(item.shiftingFiles) && !TextUtils.isEmpty(detail.shiftingPicIds)) {
            String[] picIds = detail.shiftingPicIds.split(",");
            String[] picPaths = detail.shiftingPicPath.split(",");

            // 意味着一定要满足此条件
            if (picIds.length == picPaths.length) {
                // Ids and paths are paired by position only when the two lists have the same
                // length. For example, ids "a,b" with paths "u1,u2" map u1 to a and u2 to b. A
                // length mismatch adds nothing, so those photos later have no id and are left out
                // of picPathByEdit.
                for (int i = 0; i < picIds.length; i++) {
                    picPathToIdMap.put(picPaths[i], picIds[i]);
                }
            }
        }

        return item;
    }

    @Override
    public void onFinish4ShiftsInfoEdit(final ShiftsListBean bean) {
        dismissLoadingDialog();

        // 编辑进入时使用原来的id，新添加时使用返回值
        if (!TextUtils.isEmpty(shiftingDutyId)) {
            // An edit keeps its existing id, and a new handover uses the id in the response. A
            // null response closes the dialog and leaves the form open.
            goToQrCode(shiftingDutyId);
        } else {
            if (bean != null) {
                goToQrCode(bean.shiftingDutyId);
            }
        }
    }

    @Override
    public String getShiftingContents4ShiftsInfoEdit() {
        return TextUtils.isEmpty(shiftingContentsJson) ? "" : shiftingContentsJson;
    }

    @Override
    public String getShiftingDutyId4GetShiftsInfo() {
        return shiftingDutyId;
    }

    @Override
    public String getShiftingDutyId4ShiftsInfoEdit() {
        return shiftingDutyId;
    }

    /**
     * 上传完成所有的图片后拼接提交数据，然后提交
     */
    public final void submitShiftsInfo() {
        // Runs only after uploadNextFiles has handled every row. By then each row's shiftingFiles
        // holds id#path pairs from its upload or is empty.
        Logger.debug("submitShiftsInfo.");

        /**
         * 循环拼出提交的相关信息
         */
        JSONArray contentObjs = new JSONArray();
        JSONArray fileObjs = new JSONArray();

        // Rows are read in adapter order, so the n-th content object and the n-th file object both
        // describe the n-th row.
        List<ShiftsSetItem> shiftsList = getRVAdapter().getItems();
        for (ShiftsSetItem shiftItem : shiftsList) {
            JSONObject contentItem = new JSONObject();
            JsonUtils.putSafely(contentItem, "content", shiftItem.reply);
            contentObjs.put(contentItem);

            // Joins the kept remote photos with the new uploads. For example, picPathByEdit "3#x"
            // and shiftingFiles "7#p1" give "3#x,7#p1", and a row with neither gives an empty
            // string.
            StringBuffer tempBuff = new StringBuffer();
            if (!TextUtils.isEmpty(shiftItem.picPathByEdit)) {  //已上传到服务器上的图片信息
                tempBuff.append(shiftItem.picPathByEdit);
            }
            if (!TextUtils.isEmpty(shiftItem.shiftingFiles)) {  //新上传的图片信息
                if (tempBuff.length() > 0) {
                    tempBuff.append(",");
                }

                tempBuff.append(shiftItem.shiftingFiles);
            }
            JSONObject fileItem = new JSONObject();
            JsonUtils.putSafely(fileItem, "file", tempBuff.toString());
            fileObjs.put(fileItem);
        }

        // With zero rows both arrays are empty, and any earlier JSON is kept.
        if (contentObjs.length() > 0) {
            shiftingContentsJson = contentObjs.toString();
        }

        if (fileObjs.length() > 0) {
            shiftingFilesJson = fileObjs.toString();
        }

        submitPresenter.submit();
    }

    @Override
    public String getShiftingFiles4ShiftsInfoEdit() {
        return TextUtils.isEmpty(shiftingFilesJson) ? "" : shiftingFilesJson;
    }

    @Override
    public int getRVCreateItemLayoutId(int viewType) {
        return R.layout.work_shifts_add_list_item_layout;
    }

    @Override
    public void onRVBindItemViewHolder(final WqbRVBaseVieHolder vieHolder, final int index, final int dataPosition, ShiftsSetItem itemBean) {
        TextView nameTv = ViewFinder.find(vieHolder.itemView, R.id.work_shifts_add_list_item_name_tv);
        TextView descTv = ViewFinder.find(vieHolder.itemView, R.id.work_shifts_add_list_item_desc_tv);
        final EditText replyEditTv = ViewFinder.find(vieHolder.itemView, R.id.work_shifts_add_list_item_reply_edit);
        final PhotoGridView photoGridView = ViewFinder.find(vieHolder.itemView, R.id.work_shifts_add_list_item_photo_gv);

        nameTv.setText(itemBean.checkItemName);
        descTv.setText(itemBean.desc);

        // The grid is rebuilt from the comma-separated shiftingFiles on every bind. A new
        // ArrayList copy is passed because Arrays.asList gives a fixed-size view.
        List<String> picList = new ArrayList<>();
        if (!TextUtils.isEmpty(itemBean.shiftingFiles)) {
            picList = Arrays.asList(itemBean.shiftingFiles.split(","));
        }
        photoGridView.setPhotos(new ArrayList<>(picList));

        // The tag is overwritten on every bind, so the watcher updates the row the view shows when
        // the text changes, not the row captured when the watcher was made.
        replyEditTv.setTag(dataPosition);
        replyEditTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int tempTgPos = (int) replyEditTv.getTag();
                ShiftsSetItem item = getRVAdapter().getItem(tempTgPos);
                item.reply = s.toString();
            }
        });
        // The text is set after the watcher is attached, so the watcher writes the same value back
        // into reply for the tagged row.
        replyEditTv.setText(itemBean.reply);

        // 先记录点击的列表位置，选图返回后根据pendingPhotoPosition回传给对应的图片控件
        photoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.debug("position = " + index);

                // The row's adapter position is recorded rather than the grid cell, so
                // onActivityResult can find this row's holder after the picker returns.
                pendingPhotoPosition = index;

                photoGridView.onItemClick(parent, view, position, id);
            }
        });
    }

    @Override
    public void getRVItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);

        // Adapter position 0 and the last position get no bottom gap, and every other row gets 32
        // pixels below it. Once the header and footer are set, these two positions are those
        // views.
        if (itemPosition != 0 && itemPosition != parent.getAdapter().getItemCount() - 1) {
            outRect.set(0, 0, 0, 32);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == 17 ||
                requestCode == 18 ||
                requestCode == 261) {
            // No row was recorded as the source of the pick, so the result is ignored.
            if (-1 == pendingPhotoPosition) {
                return;
            }

            // The holder is looked up by adapter position and is null for a row that is not laid
            // out. In that case the pick is dropped and the pending position is cleared.
            WqbRVBaseVieHolder vh = (WqbRVBaseVieHolder) refreshView.getRefreshableView().findViewHolderForAdapterPosition(pendingPhotoPosition);
            if (vh == null) {
                pendingPhotoPosition = -1;

                return;
            }

            PhotoGridView photoGv = ViewFinder.find(vh.itemView, R.id.work_shifts_add_list_item_photo_gv);
            if (photoGv == null) {
                pendingPhotoPosition = -1;

                return;
            }

            photoGv.onPickerResult(requestCode, resultCode, data);

            // Rebuilds shiftingFiles from the grid's full list after the picker result is applied.
            // For example, paths a and b give "a,b" once the trailing comma is cut, and an empty
            // grid gives "".
            StringBuffer picSb = new StringBuffer();
            for (String item : photoGv.getDatas()) {
                picSb.append(item);
                picSb.append(",");
            }
            // 列表有头部，数据索引比列表位置小1
            if (picSb.length() > 0) {
                getRVAdapter().getItem(pendingPhotoPosition - 1).shiftingFiles = picSb.substring(0, picSb.length() - 1);
            } else {
                getRVAdapter().getItem(pendingPhotoPosition - 1).shiftingFiles = "";
            }
            getRVAdapter().notifyItemChanged(pendingPhotoPosition);

            // Cleared so a later result with no fresh tap is ignored.
            pendingPhotoPosition = -1;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            // The duty id arrives under "extra_data1", where the list screen puts a failed
            // handover's id. A missing id selects create mode.
            shiftingDutyId = intent.getStringExtra("extra_data1");
        }

        handoverPresenter = new ShiftsSetListRequest(this, this);
        submitPresenter = new ShiftsInfoEditRequest(this, this);
        dutyInfoPresenter = new ShiftsInfoRequest(this, this);
        uploadPresenter = new FileUploader(this, this);
        // The map must exist before toEditItem runs in onFinish4IGetShiftsInfo.
        picPathToIdMap = new HashMap<>();

        if (TextUtils.isEmpty(shiftingDutyId)) {
            setActionBarTitleRes(R.string.work_shifts_handover_add_activity_title);

            loadData();
        } else {
            setActionBarTitleRes(R.string.work_shifts_handover_edit_activity_title);

            showLoadingDialog();  // 获取交接班详情
            dutyInfoPresenter.send();
        }
    }

    @Override
    public void onFileUploadSuccess(UploadResult data) {
        // 继续上传并提交结果，否则提交数据即可
        if (uploadIndex < getRVAdapter().getDataItemCount()) {
            // The result belongs to the row at uploadIndex, which uploadNextFiles set before it
            // started the upload. fileId and savePath are split together, so "7,9" with "p1,p2"
            // becomes "7#p1,9#p2". A count mismatch clears the row's new photos.
            String[] picIds = data.fileId.split(",");
            String[] picUrl = data.savePath.split(",");
            ShiftsSetItem item = getRVAdapter().getItem(uploadIndex);
            // 意味着一定要满足此条件
            if (picIds.length == picUrl.length) {
                StringBuffer ids = new StringBuffer();
                for (int i = 0; i < picIds.length; i++) {
                    ids.append(picIds[i]).append("#").append(picUrl[i]).append(",");
                }
                if (ids.length() > 0) {
                    item.shiftingFiles = ids.substring(0, ids.length() - 1);
                } else {
                    item.shiftingFiles = "";
                }
            } else {
                item.shiftingFiles = "";
            }

            // Moves past the row just stored, so the next scan starts at the following row.
            uploadIndex++;
            uploadNextFiles();
        } else {
            // uploadIndex is already past the last row, so nothing is left to upload.
            submitShiftsInfo();
        }
    }

    @Override
    public void onFileUploadFailure(HttpError error, int index) {
        // The chain stops here: uploadIndex stays on the failed row and nothing is submitted.
        dismissLoadingDialog();

        showToastRes(R.string.wqb_image_upload_failure);
    }

    /**
     * Scans the rows from uploadIndex. In each row with photos, a path containing "http" counts as
     * already on the server and is written into picPathByEdit as id#trimmed path through
     * picPathToIdMap; a path with no known id is dropped. Other paths are local files. The first
     * row with local files is uploaded, and the method returns so that onFileUploadSuccess
     * continues the chain. If no row has local files, it submits directly.
     */
    public final void uploadNextFiles() {
        // 逐项上传本地图片，全部上传完毕后调用提交
        if (uploadIndex < getRVAdapter().getDataItemCount()) {
            for (int i = uploadIndex; i < getRVAdapter().getDataItemCount(); i++) {
                ShiftsSetItem itemCell = getRVAdapter().getItem(i);
                if (!TextUtils.isEmpty(itemCell.shiftingFiles)) {
                    String[] paths = itemCell.shiftingFiles.split(",");

                    List<String> validFiles = new ArrayList<>();
                    StringBuffer picBuff = new StringBuffer();
                    for (int j = 0; j < paths.length; j++) {
                        if (paths[j].contains("http")) {
                            String id = picPathToIdMap.get(paths[j]);
                            if (!TextUtils.isEmpty(id)) {
                                picBuff.append(id).append("#").append(BitmapHelper.trimUploadPath(paths[j])).append(",");
                            }
                        } else {
                            validFiles.add(paths[j]);
                        }
                    }

                    // 先拼出已经上传好的
                    if (picBuff.length() > 0) {
                        itemCell.picPathByEdit = picBuff.substring(0, picBuff.length() - 1);
                    } else {
                        itemCell.picPathByEdit = "";
                    }

                    // 再拼出需要上传的
                    if (validFiles.size() > 0) {  //有数据的时候去上传就行
                        // Recorded so that onFileUploadSuccess writes the result into this row.
                        uploadIndex = i;

                        uploadPresenter.upload(validFiles);

                        return;
                    }
                    // Only remote photos were left, and they are already in picPathByEdit.
                    // Clearing shiftingFiles stops submitShiftsInfo from appending the raw paths a
                    // second time.
                    itemCell.shiftingFiles = "";
                }
            }
        }

        // 直接提交即可
        submitShiftsInfo();
    }

    @Override
    public void onFinish4WorkShiftsSetList(ShiftsSetBean setBean) {
        dismissLoadingDialog();
        // A null bean or item list closes the screen, because there is nothing to fill in.
        if (null != setBean && null != setBean.ChangeShiftsSetList) {
            // 头部显示班次名称和时间
            View headerView = LayoutInflater.from(this).inflate(R.layout.work_shifts_add_header_layout,
                    refreshView.getRefreshableView(), false);
            TextView banciNameTv = ViewFinder.find(headerView, R.id.work_shifts_add_header_banciname_tv);
            TextView banciTimeTv = ViewFinder.find(headerView, R.id.work_shifts_add_header_bancitime_tv);
            banciNameTv.setText(setBean.banciName);
            banciTimeTv.setText(setBean.startTime + "-" + setBean.endTime);

            getRVAdapter().setHeaderView(headerView);

            // 尾部容器生成
            View footerView = LayoutInflater.from(this).inflate(R.layout.work_shifts_add_footer_layout,
                    refreshView.getRefreshableView(), false);
            TextView submitBtn = ViewFinder.find(footerView, R.id.work_shifts_add_footer_handover_btn);
            submitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 点击按钮直接实现上传文件操作，循环上传即可！！！
                    showLoadingDialog();

                    // The scan resumes from the current uploadIndex and ends in submitShiftsInfo
                    // once no row has local files left.
                    uploadNextFiles();
                }
            });

            getRVAdapter().setFooterView(footerView);

            setRVData(setBean.ChangeShiftsSetList);
        } else {
            finish();
        }
    }

    @Override
    public void onFinish4IGetShiftsInfo(ShiftsDetailBean detailBean) {
        dismissLoadingDialog();

        // 直接解析出编辑对象相关数据然后按原逻辑走即可！！！！！
        if (null != detailBean) {
            // The saved record is reshaped into the bean a new handover loads, so header, footer
            // and rows come from one code path, and toEditItem fills picPathToIdMap along the way.
            // A null detail only closes the dialog.
            ShiftsSetBean setBean = new ShiftsSetBean();
            setBean.banciName = detailBean.bcName;
            setBean.startTime = detailBean.startTime;
            setBean.endTime = detailBean.endTime;

            // 转为编辑对象
            List<ShiftsSetItem> itemList = new ArrayList<>();
            if (detailBean.itemList != null && detailBean.itemList.size() > 0) {
                for (ShiftsDetailItem detailItem : detailBean.itemList) {
                    itemList.add(toEditItem(detailItem));
                }
            }
            setBean.ChangeShiftsSetList = itemList;

            // 触发最新的界面信息
            onFinish4WorkShiftsSetList(setBean);
        }
    }
}
