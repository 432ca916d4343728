/*
 * Lets the user pick, from grouped workflow participants, who should receive a supervision message
 * on a process, then sends it. onCreate reads the process info, creates the user-list and message
 * requests, finds the views and fetches the users. Each map entry becomes a title row followed by
 * one checkable row per user, all added to a single LinearLayout. Tapping a row toggles its
 * checkbox and keeps selectedUsers in step with it. Submit sends the message request. The view
 * getters supply the comma-joined participant ids and task ids, the typed content, the process id,
 * and empty email and wechat values. A successful send closes the screen.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;

import app.common.ImageLoader;
import app.presenter.impl.ApproveMessageRequest;
import app.presenter.impl.ApproveUserRequest;
import app.util.IntentKeys;
import app.util.ViewFinder;
import app.view.ApproveUserView;
import app.view.ContactView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import callback.RequestCallback;

import workflow.model.TaskInfo;
import workflow.model.WorkflowProcessInfo;

/**
 * 流程督办抄办用户选择页
 */
public class WFSuperviseCbActivity extends WqbBaseActivity implements
        ApproveUserView, ContactView {
    public RequestCallback approveUserPresenter;
    public RequestCallback submitPresenter;

    /**
     * Created in initView. It holds each chosen TaskInfo once, in the order the user picked them.
     * getTargetUserId and getTaskIds both walk this list, so their ids line up position by
     * position.
     */
    public List<TaskInfo> selectedUsers = null;

    // 用户列表
    public LinearLayout userListLayout = null;
    // 提交按钮
  public Button submitButton = null;
    // 督办内容
public EditText contentEditText = null;


    public WorkflowProcessInfo processInfo;
    public ImageLoader avatarLoader = null;

    /**
     * One shared listener that dispatches by view id. Only the submit button is handled.
     */
    public View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int vId = view.getId();
            if (vId == R.id.supervise_cb_submit_btn) {
                requestSubmit();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_flow_supervise_cb_activity);

        // Only the intent is checked for null; its extras are assumed present.
        if (getIntent() != null) {
            processInfo = (WorkflowProcessInfo) getIntent().getExtras().get(
                    IntentKeys.EXTRA_DATA);
        }

        approveUserPresenter = new ApproveUserRequest(this, this);
        submitPresenter = new ApproveMessageRequest(this, this);

        // initView must run before initListener, which needs submitButton. It must also run before
        // the request, whose callbacks use userListLayout, avatarLoader and selectedUsers.
        initView();
        initListener();

        requestApproveUsers();
    }

    /**
     * 创建标题项
     */
    public final View createTitleView(String title) {
        // Inflated with a null parent, so the root's layout_ attributes are not applied when the
        // row is added.
        View vTemp = LayoutInflater.from(this.context).inflate(
                R.layout.work_flow_supervise_cb_title_item, null);
        TextView txtTitle = (TextView) vTemp
                .findViewById(R.id.supervise_cb_user_title_txt);
        txtTitle.setText(title);

        return vTemp;
    }

    /**
     * 创建列表条目数据
     */
    public final View createUserItemView(final TaskInfo user) {
        View vTemp = LayoutInflater.from(this.context).inflate(
                R.layout.work_flow_supervise_cb_item, null);
        RelativeLayout itemLayout = (RelativeLayout) ViewFinder.findView(
                vTemp, R.id.supervise_cb_item_layout);
        final CheckBox cb = (CheckBox) ViewFinder.findView(vTemp,
                R.id.supervise_cb_user_checkbox);
        TextView nameTxt = (TextView) ViewFinder.findView(vTemp,
                R.id.supervise_cb_user_name_txt);
        TextView deptNameTxt = (TextView) ViewFinder.findView(vTemp,
                R.id.supervise_cb_user_dept_txt);
        ImageView headImg = (ImageView) ViewFinder.findView(vTemp,
                R.id.supervise_cb_user_head_iv);

        nameTxt.setText(user.getParticipantName());
        avatarLoader.loadImage(headImg, user.getUserPhoto(),
                user.getParticipantName());
        deptNameTxt.setText(user.getParticipantDeptName());

        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole row toggles the checkbox, and the new state is read afterwards. The
                // contains checks rely on TaskInfo equality and keep each user in the list at most
                // once.
                cb.setChecked(!cb.isChecked());
                if (cb.isChecked()) {
                    if (!selectedUsers.contains(user)) {
                        selectedUsers.add(user);
                    }
                } else {
                    if (selectedUsers.contains(user)) {
                        selectedUsers.remove(user);
                    }
                }
            }
        });

        return vTemp;
    }

    public final void requestApproveUsers() {
        showLoadingDialog();
        approveUserPresenter.send();
    }

    public final void requestSubmit() {
        showLoadingDialog();
        submitPresenter.send();
    }

    @Override
    public void onSuccessByApproveUser(Map<String, List<TaskInfo>> maps) {
        // Each key becomes a section header followed by its users. Sections appear in the map's
        // own iteration order.
        Iterator<String> it = maps.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            List<TaskInfo> list = maps.get(key);
            userListLayout.addView(createTitleView(key));
            for (int i = 0; i < list.size(); i++) {
                userListLayout.addView(createUserItemView(list.get(i)));
            }
        }
    }

    @Override
    public void onFinishByApproveUser() {
        dismissLoadingDialog();
    }

    @Override
    public void onFinish() {
        dismissLoadingDialog();
    }

    @Override
    public void onSuccess(String str) {
        finish();
    }

    @Override
    public String getTargetUserId() {
        // For example, participants 7 and 9 build "7,9,", and the trailing comma is cut to give
        // "7,9". With no selection the result is "".
        StringBuffer sbUserIdBuff = new StringBuffer();
        for (TaskInfo user : selectedUsers) {
            sbUserIdBuff.append(user.getParticipantId() + ",");
        }
        if (sbUserIdBuff.length() == 0) {
            return "";
        }
        return sbUserIdBuff.substring(0, sbUserIdBuff.length() - 1);
    }

    @Override
    public String getTaskIds() {
        // Built in the same order as getTargetUserId, so the nth task id belongs to the nth user
        // id.
        StringBuffer sbTaskIdsBuff = new StringBuffer();
        for (TaskInfo user : selectedUsers) {
            sbTaskIdsBuff.append(user.getTaskId() + ",");
        }
        if (sbTaskIdsBuff.length() == 0) {
            return "";
        }
        return sbTaskIdsBuff.substring(0, sbTaskIdsBuff.length() - 1);
    }

    @Override
    public String getContent() {
        // String.valueOf turns the editor's text into a plain String, empty if nothing was typed.
        return String.valueOf(contentEditText.getText());
    }

    @Override
    public String getProcessId() {
        return processInfo.getProcessId();
    }

    @Override
    public String getEmail() {
        // Email and wechat are always sent empty from this screen.
        return "";
    }

    @Override
    public String getWechat() {
        return "";
    }

    public final void initListener() {
        submitButton.setOnClickListener(onclick);
    }

    public final void initView() {
        selectedUsers = new ArrayList<TaskInfo>();
        avatarLoader = ImageLoader.getInstance(this);

        userListLayout = (LinearLayout) ViewFinder.findView(this,
            R.id.supervise_cb_user_list_layout);

        submitButton = (Button) ViewFinder.findView(this,
            R.id.supervise_cb_submit_btn);
        contentEditText = (EditText) ViewFinder.findView(this,
            R.id.supervise_cb_content_txt);
    }
}
