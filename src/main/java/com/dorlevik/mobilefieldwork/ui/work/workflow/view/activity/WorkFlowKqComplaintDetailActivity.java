/*
 * Shows one attendance complaint inside an approval flow and, for the "kq_complaint_beian" form,
 * lets the approver pick an adjusted status for each attendance row. initHeaderView reads the task
 * from the intent, shows its state and handler, and sends the detail request; that request's
 * callbacks fill the header through the setters and pass the rows to updateView, which rebuilds
 * listLayout. Tapping a row records selectedIndex and opens WorkFlowKqStatusActivity; its result
 * is written onto that row and the list is rebuilt. selectedIndex survives recreation, and a
 * result that arrives before the rows have loaded is held and replayed by updateView. The reply
 * menu item forwards the complaint id and rows to the common approval screen.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.work.workflow.WFApproveDetailBaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.WFCommonApproveActivity;

import app.log2.Logger;
import app.util.DateUtils;
import app.util.IntentKeys;
import app.util.ViewFinder;
import app.view.ComplaintDetailView;
import app.presenter.impl.KqComplaintDetailRequest;
import workflow.model.AttendanceComplaintBean;
import workflow.model.ComplaintRecord;
import workflow.model.TaskJumpBean;

import java.util.ArrayList;

/**
 * 考勤投诉审批流——详情界面
 */
public class WorkFlowKqComplaintDetailActivity extends WFApproveDetailBaseActivity implements ComplaintDetailView {
    /**
     * Both come from the TaskJumpBean in the intent and are returned by getComplaintId and
     * getProcessId for the detail request.
     */
    public String          complaintId     = null;           // 投诉业务ID
    public String          processId       = null;           // 流程实例ID          
    public ImageView       userPhotoView       = null;           // 用户头像
    public TextView        applyStaffView      = null;           // 用户名
    public TextView        deptNameView        = null;           // 用户部门       
    public TextView        titleView           = null;           // 投诉标题
    public TextView        operatTimeView      = null;           // 创建时间
    public TextView        statusView           = null; ;           // 当前流程状态
    public TextView        handlerView   = null; 
    public TextView        handlerTagView      = null; 
    public KqComplaintDetailRequest detailRequest   = null;            // 详情数据请求
    public String[]                  statusNames    = null;
    public LinearLayout             listLayout     = null;            // 布局容器

    /**
     * Last bean returned by the status picker; only its names and types are copied onto the
     * selected row.
     */
    public AttendanceComplaintBean     resultBean;// 结果实体
    public ArrayList<AttendanceComplaintBean>  complaintBeans;// 待投诉的考勤列表
    /**
     * Index into complaintBeans of the row whose picker is open, -1 until a row is tapped.
     */
    public int selectedIndex = -1;
    /**
     * Holds a picker result that came back while complaintBeans was still null; updateView
     * consumes it once.
     */
    private Intent pendingResultData = null;

    public void setChar1(String char1) {

    }

    public void setChar2(String char2) {

    }

    public void setComplaintId(String complaintId) {

    }

    public void setComplaintText(String complaintText) {

    }

    public void setInUse(String inUse) {

    }

    public void setApplyStaffCardid(String applyStaffCardid) {

    }

    public void setApplyStaffId(String applyStaffId) {

    }

    public void setBelongUnitStruId(String belongUnitStruId) {

    }

    public void setBelongUnitStruName(String belongUnitStruName) {

    }

    public void setOperator(String operator) {

    }

    public void setRecordPerson(String recordPerson) {

    }

    public void setRecordPersonName(String recordPersonName) {

    }

    public void setUserIds(String userIds) {

    }

    public void setUserNames(String userNames) {

    }

    public void setStatus(String status) {

    }

    public void setRecordTime(String recordTime) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored so that a picker result delivered after recreation still updates the row
            // that was tapped.
            selectedIndex = savedInstanceState.getInt("selectedIndex", -1);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selectedIndex", selectedIndex);
    }

    @Override
    public View initHeaderView() {
        // The base class calls this to build the header; it also creates and sends the detail
        // request, so loading starts here.
        View mHeaderView = getLayoutInflater().inflate(R.layout.work_flow_kq_complaint_detail_activity, null);
        userPhotoView = ViewFinder.findView(mHeaderView, R.id.work_workflow_common_user_photo);
        applyStaffView = ViewFinder.findView(mHeaderView, R.id.work_workflow_common_user_name);
        deptNameView = ViewFinder.findView(mHeaderView, R.id.work_workflow_common_user_DeptName);
        titleView = ViewFinder.findView(mHeaderView, R.id.work_workflow_kq_complaint_title);
        operatTimeView = ViewFinder.findView(mHeaderView, R.id.work_workflow_kq_complaint_time);
        listLayout = ViewFinder.findView(mHeaderView, R.id.work_workflow_kq_complaint_list);
        statusView = ViewFinder.findView(mHeaderView, R.id.work_workflow_kq_complaint_status);
        handlerView = ViewFinder.findView(mHeaderView, R.id.work_workflow_kq_complaint_handler);
        handlerTagView = ViewFinder.findView(mHeaderView,R.id.work_workflow_kq_complaint_handler_tag);
        
        statusNames = getResources().getStringArray(R.array.attend_status);

        detailRequest = new KqComplaintDetailRequest(this, this);

        // 从上个界面传递过来的数据
        if (getIntent() != null) {
            // Expects a TaskJumpBean under the "extra_data2" key; its business key and process id
            // identify the complaint for the detail request.
            TaskJumpBean detailBean = (TaskJumpBean) getIntent().getExtras().get("extra_data2");
            complaintId = detailBean.getBusinessKey();
            processId = detailBean.getProcessId();
            Logger.debug("mComplaintId: " + complaintId + "mProcessId: " + processId);
            statusView.setText(detailBean.getCurState());
            // The handler label and value are made visible only when a handler name is present.
            if(!TextUtils.isEmpty(detailBean.getHandler())) {
                handlerTagView.setVisibility(View.VISIBLE);
                handlerView.setVisibility(View.VISIBLE);
                handlerView.setText(detailBean.getHandler());
            }
        }
        detailRequest.send();
        return mHeaderView;
    }

    @Override
    public void onFinish() {
        onDetailLoadFinish();
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	// 判断审批
        if (item.getItemId() == R.id.menu_id_reply) {
        	Logger.debug("intentJumpBean.formId: " + intentJumpBean.getFormId());
        	// Only "WAITING" tasks open the approval screen; every other case falls through to the
        	// base class.
        	if (intentJumpBean.getType().equals("WAITING")) {
        		ComplaintRecord complaintRecord = new ComplaintRecord();
        		complaintRecord.complaintId = complaintId;
        		// The beans are the same objects the picker results were written into, so the
        		// approval screen receives any adjusted statuses chosen here.
        		complaintRecord.kqComplaintBeanArrayList = complaintBeans;
                intentJumpBean.setDetailBean(complaintRecord);
                Intent waitApproveIntent = new Intent(this, WFCommonApproveActivity.class);
                waitApproveIntent.putExtra(IntentKeys.EXTRA_DATA, intentJumpBean);
                startActivity(waitApproveIntent);
                return true;
			}
	        
		}
		return super.onOptionsItemSelected(item);
    }

    @Override
    public void onApproveDetailListFinish() {
        dismissLoadingDialog();
    }

    @Override
    public void requestDetail() {
        detailRequest.send();
    }

    public void onSuccess(String TAG) {
        
    }

    @Override
    public String getComplaintId() {
        return complaintId;
    }

    public String getUserPhoto() {
        return null;
    }

    @Override
    public void setUserPhoto(String userPhoto) {
    	// Passes the name currently shown, which comes from setApplyStaff.
    	imageLoader.loadImage(userPhotoView, userPhoto, applyStaffView.getText().toString());
    }

    public String getApplyStaff() {
        return null;
    }

    @Override
    public void setApplyStaff(String applyStaff) {
        applyStaffView.setText(applyStaff);
    }

    public String getBelongUnitStruName() {
        return null;
    }

    public String getApplyStaffId() {
        return null;
    }

    public String getApplyStaffCardid() {
        return null;
    }

    @Override
    public void setDeptName(String deptName) {
        deptNameView.setText(deptName);
    }

    @Override
    public String getProcessId() {
        return processId;
    }

    public String getKqComplaintTitle() {
        return null;
    }

    @Override
    public void setKqComplaintTitle(String kqComplaintTitle) {
        titleView.setText(kqComplaintTitle);
    }

    public String getOperatTime() {
        return null;
    }

    @Override
    public void setOperatTime(String operatTime) {
        operatTimeView.setText(operatTime);
    }

    public String getChar1() {
        return null;
    }

    public String getChar2() {
        return null;
    }

    public String getComplaintText() {
        return null;
    }

    public String getInUse() {
        return null;
    }

    public String getBelongUnitStruId() {
        return null;
    }

    public String getOperator() {
        return null;
    }

    public String getRecordPerson() {
        return null;
    }

    public String getRecordPersonName() {
        return null;
    }

    public String getUserIds() {
        return null;
    }

    public String getUserNames() {
        return null;
    }

    public String getStatus() {
        return null;
    }

    public String getRecordTime() {
        return null;
    }

    @Override
    public void updateView(ArrayList<AttendanceComplaintBean> complaintBeans) {
    	Logger.debug("KqComplaintList: ", complaintBeans.toString());
    	this.complaintBeans = complaintBeans;
    	// The field is cleared before the replay, so the nested onActivityResult call back into
    	// updateView takes the normal path, rebuilds the list and does not loop.
    	if (pendingResultData != null) {
    		Intent pending = pendingResultData;
    		pendingResultData = null;
    		onActivityResult(0x1006, Activity.RESULT_OK, pending);
    		return;
    	}
    	listLayout.removeAllViews();
    	// Every row except the last gets a divider: with three rows, indexes 0 and 1 show the line
    	// and index 2 hides it.
    	for (int i = 0; i < complaintBeans.size(); i++) {
    		Boolean b = (i >= complaintBeans.size() - 1) ? false : true;
            View childView = createItemView(complaintBeans.get(i), b, i);
            listLayout.addView(childView);
        }
    }
    
    /**
     * 构建考勤投诉条目
     */
    public final View createItemView(final AttendanceComplaintBean bean, Boolean isShowLine, final int position) {
    	View itemView = LayoutInflater.from(context).inflate(R.layout.work_flow_kq_complaint_beian_item_layout, null);
    	TextView StatusTextView = ViewFinder.findView(itemView, R.id.wf_kq_complaint_item_status_tv);
        TextView WorkDayTextView = ViewFinder.findView(itemView, R.id.wf_kq_complaint_item_workday_tv);
        TextView BeianStatusTextView = ViewFinder.findView(itemView, R.id.wf_kq_complaint_item_beian_status_tv);
        View bottomLine = ViewFinder.findView(itemView, R.id.wf_kq_complaint_item_bottom_line);
        
        WorkDayTextView.setText(DateUtils.extractDate(bean.getWorkDay()));
        bottomLine.setVisibility(isShowLine ? View.VISIBLE : View.GONE);
        Drawable rightDrawable = getResources().getDrawable(R.drawable.arrow_right);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first.
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        
        // Stays 0 when kqStatus is not a number, which leads to the note-only branch below.
        int statusIndex = 0;
        try {
        	statusIndex = Integer.valueOf(bean.getKqStatus());
        } catch (Exception e) {
        	Logger.debug(e.toString());
        }
        
        // As in the add screen, only statuses 3 and 5 prefix the label from statusNames to the
        // note.
        if (statusIndex == 3 || statusIndex == 5) {
        	StatusTextView.setText(String.format("%s(%s)", statusNames[statusIndex], bean.getNote()));
        }else {
        	StatusTextView.setText(bean.getNote());
        }
        Logger.debug("isAdjust: " + bean.isAdjust);
        // Rows already adjusted (isAdjust "1") show the adjusted label from statusNames and get no
        // click handler.
        if ("1".equals(bean.isAdjust)) {
        	Logger.debug("adjustStatus: " + bean.adjustStatus);
        	try {
        		statusIndex = Integer.valueOf(bean.adjustStatus);
        		BeianStatusTextView.setText("调整为：" + statusNames[statusIndex]);
            } catch (Exception e) {
            	Logger.debug(e.toString());
            }
        }else {
        	if (intentJumpBean != null) {
        		Logger.debug("intentJumpBean.formId: " + intentJumpBean.getFormId());
        		// On the beian form a row shows the chosen status, or a default text if none has
        		// been chosen yet, and is marked with kqStatusBeiAnType "1" in that case; a right
        		// arrow and a click handler are added.
        		if (intentJumpBean.getFormId() != null && intentJumpBean.getFormId().equals("kq_complaint_beian")) {
        			if ( bean.formatStatusName != null && !bean.formatStatusName.isEmpty()) {
        				BeianStatusTextView.setText("调整为：" + bean.formatStatusName);
    				}else {
    					BeianStatusTextView.setText(R.string.work_flow_kq_complaint_default);
    					bean.setKqStatusBeiAnType("1");
    				}
        			BeianStatusTextView.setCompoundDrawables(null, null, rightDrawable, null);
        			// 设置跳转
        			itemView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Remembered so onActivityResult knows which row the returned status
							// belongs to.
							selectedIndex = position;
							Intent intent = new Intent(context, WorkFlowKqStatusActivity.class);
							startActivityForResult(intent, 0x1006);
						}
					});
				}else {
					// On other forms the adjustment text and the arrow are cleared.
					BeianStatusTextView.setText("");
					BeianStatusTextView.setCompoundDrawables(null, null, null, null);
				} 
				
			}else {
				BeianStatusTextView.setText("");
			} 
		}
        return itemView;
    }
    
    /**
     * 选择考勤状态结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0x1006:
                	// This happens when the activity was recreated and the detail request has not
                	// yet delivered rows; the result is replayed from updateView.
                	if (complaintBeans == null) {
                		pendingResultData = data;
                		break;
                	}
                	resultBean = (AttendanceComplaintBean) data.getSerializableExtra(IntentKeys.EXTRA_DATA);
                	// With status name "A", qq name "B" and qj name "C" the result is "A(B)"; with
                	// an empty qq name it is "A(C)"; with an empty status name it stays "", so the
                	// rebuilt row shows the default text and is re-marked with type "1".
                	String nameSuffix = "";
                	String beianStatusName = resultBean.getKqStatusBeiAnName();
                	if(! "".equals(beianStatusName)) {
                		nameSuffix = resultBean.getKqStatusBeiAnName();
                        if( ! "".equals(resultBean.getQqTypeBeiAnName())) {
                        	nameSuffix = String.format("%s(%s)", resultBean.getKqStatusBeiAnName(), resultBean.getQqTypeBeiAnName());
                        }else if( ! "".equals(resultBean.getQjTypeBeiAnName())) {
                        	nameSuffix = String.format("%s(%s)", resultBean.getKqStatusBeiAnName(), resultBean.getQjTypeBeiAnName());
                        }
                    }
                	// The values are written onto the tapped row, and updateView then rebuilds
                	// every row so the new formatStatusName is shown.
                	complaintBeans.get(selectedIndex).formatStatusName = nameSuffix;
                	complaintBeans.get(selectedIndex).setKqStatusBeiAnType(resultBean.getKqStatusBeiAnType());
                	complaintBeans.get(selectedIndex).setQjTypeBeiAnType(resultBean.getQjTypeBeiAnType());
                	complaintBeans.get(selectedIndex).setQqTypeBeiAnType(resultBean.getQqTypeBeiAnType());
                	updateView(complaintBeans);
                	
                    break;
            }
        }
    }

}
