/*
 * Shows one customer contact in read-only fields, with icons to text, call or mail that appear
 * only when the matching field has a value. newInstance stores the contact in the arguments.
 * onViewCreated reads it, finds the views, loads the sex and relationship label arrays, then runs
 * bindData and bindClickListeners in that order. onActivityResult for request 258 either replaces
 * the contact and rebinds, or finishes the host after a deletion. Drags on the root view are
 * passed to the host's CollapseListener, set in onAttach, as collapse or expand calls.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.collapse.CollapseListener;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.fragment.WqbBaseFragment;

import app.common.DateFormatter;

import app.util.IntentKeys;
import app.util.ViewFinder;

import app.schedule.util.RemindUtils;

import crm.bean.CustomerContacter;

/**
 * <p/>
 * 联系人详情Fragment
 *
 */
public class WorkCrmContactDetailFragment extends WqbBaseFragment implements View.OnTouchListener {
    /**
     * 客户名称
     */
    public TextView companyText = null;
    /**
     * 职位
     */
    public TextView postText = null;
    /**
     * 移动电话
     */
    public TextView mobileText = null;
    /**
     * 工作电话
     */
    public TextView workPhoneText = null;
    /**
     * 电子邮箱
     */
    public TextView emailText = null;
    /**
     * 性别
     */
    public TextView sexText = null;
    /**
     * 生日
     */
    public TextView birthdayText = null;
    /**
     * 爱好
     */
    public TextView hobbyText = null;
    /**
     * 备注
     */
    public TextView remarkText = null;
    /**
     * 与主联系人关系
     */
    public TextView relationshipText = null;
    /**
     * 短信
     */
    public ImageView msgImage;
    /**
     * 移动电话拨号
     */
    public ImageView mobileImage;
    /**
     * 工作电话
     */
    public ImageView workPhoneImage;
    /**
     * 邮件
     */
    public ImageView emailImage;
    /**
     * 联系人
     */
    public CustomerContacter contact = null;
    /**
     * Touch起始Y坐标
     */
    public float touchStartY;
    /**
     * 折叠动作监听
     */
    public CollapseListener listener = null;
    /**
     * 性别类型
     */
    public String[] sexNames;
    /**
     * 性别值
     */
    public String[] sexValues;
    /**
     * 关系类型
     */
    public String[] relationshipNames;
    /**
     * 关系值
     */
    public String[] relationshipValues;

    /**
     * The contact is stored under IntentKeys.EXTRA_DATA, the key onViewCreated later reads.
     */
    public static WorkCrmContactDetailFragment newInstance(CustomerContacter contact) {
        WorkCrmContactDetailFragment fragment = new WorkCrmContactDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(IntentKeys.EXTRA_DATA, contact);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fills the text fields and sets icon visibility from contact. It returns early on a null
     * contact, so the icons then keep whatever visibility the layout gives them.
     */
    public final void bindData() {
        if (null == contact) {
            return;
        }
        companyText.setText(contact.customerName);
        postText.setText(contact.contacterPost);
        mobileText.setText(contact.contacterMobilephone);
        workPhoneText.setText(contact.contacterTel);
        emailText.setText(contact.contacterEmail);
        birthdayText.setText(contact.contacterBirth);
        hobbyText.setText(contact.hobby);
        remarkText.setText(contact.contacterDesc);

        // Sex and relationship are stored as codes; each is passed with its parallel names/values
        // arrays to RemindUtils.findKeyByValue to get the label shown.
        sexText.setText(RemindUtils.findKeyByValue(sexNames, sexValues, contact.contacterSex));
        relationshipText.setText(RemindUtils.findKeyByValue(relationshipNames, relationshipValues, contact.relationship));

        // The message and mobile-call icons share one condition, the mobile number. Example: an
        // empty contacterMobilephone with a non-empty contacterTel hides both mobile icons and
        // shows only the work-phone icon.
        if (TextUtils.isEmpty(contact.contacterMobilephone)) {
            msgImage.setVisibility(View.GONE);
            mobileImage.setVisibility(View.GONE);
        } else {
            msgImage.setVisibility(View.VISIBLE);
            mobileImage.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(contact.contacterTel)) {
            workPhoneImage.setVisibility(View.GONE);
        } else {
            workPhoneImage.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(contact.contacterEmail)) {
            emailImage.setVisibility(View.GONE);
        } else {
            emailImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each listener reads contact when clicked, not when bound, so after onActivityResult swaps in
     * an edited contact the icons act on the new number or address without being bound again.
     */
    public final void bindClickListeners() {
        // msg
        msgImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateFormatter.sendSms(getActivity(), contact.contacterMobilephone);
            }
        });
        // mobile call
        mobileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateFormatter.callPhone(getActivity(), contact.contacterMobilephone);
            }
        });
        // work phone call
        workPhoneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateFormatter.callPhone(getActivity(), contact.contacterTel);
            }
        });
        // email
        emailImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateFormatter.sendEmail(getActivity(), contact.contacterEmail);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is handled before the super call, and only RESULT_OK results are looked at.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 258: {
                    // The "extra_data1" value defaults to 1, so a missing extra is treated as an
                    // edit; only 2 counts as a deletion.
                    int result = data.getIntExtra("extra_data1", 1);
                    if (result == 2) {//删除
                        // After a deletion the host finishes with RESULT_OK and no result intent.
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    } else {
                        // Any value other than 2 replaces contact with the one returned. bindData
                        // then also re-evaluates which icons are visible.
                        contact = (CustomerContacter) data.getSerializableExtra(IntentKeys.EXTRA_DATA);
                        bindData();
                    }
                }
                break;
            }


        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // listener stays null unless the host implements CollapseListener; onTouch checks before
        // use.
        if (activity instanceof CollapseListener) {
            this.listener = (CollapseListener) activity;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.work_crm_contact_info_fragment, null);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // ACTION_DOWN stores the start Y. On ACTION_MOVE with the view unscrolled, start 400 and
        // current 380 gives 20 > 0, so onCollapsed; current 420 gives onExpanded. It returns
        // false, so the view's own handling still runs.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                float moveY = event.getY();
                int scrollY = view.getScrollY();
                if (null != listener && scrollY == 0) {
                    if (touchStartY - moveY > 0) {
                        listener.onCollapsed();
                    } else {
                        listener.onExpanded();
                    }
                }
            }
            break;
            case MotionEvent.ACTION_DOWN: {
                touchStartY = event.getY();
            }
            break;
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 取参数
        if (null != getArguments()) {
            // The contact comes from the arguments, which newInstance filled.
            contact = (CustomerContacter) getArguments().get(IntentKeys.EXTRA_DATA);
        }
        // GUI
        companyText = (TextView) ViewFinder.findView(view, R.id.work_crm_contact_company);
        postText = ViewFinder.findView(view, R.id.work_crm_contact_post);
        mobileText = ViewFinder.findView(view, R.id.work_crm_contact_mobile);
        workPhoneText = ViewFinder.findView(view, R.id.work_crm_contact_work_phone);
        emailText = ViewFinder.findView(view, R.id.work_crm_contact_email);
        sexText = ViewFinder.findView(view, R.id.work_crm_contact_sex);
        birthdayText = ViewFinder.findView(view, R.id.work_crm_contact_birthday);
        hobbyText = ViewFinder.findView(view, R.id.work_crm_contact_hobby);
        remarkText = ViewFinder.findView(view, R.id.work_crm_contact_remark);
        relationshipText = ViewFinder.findView(view, R.id.work_crm_contact_relationship_edit);
        // 图片
        msgImage = ViewFinder.findView(view, R.id.work_crm_contact_msg_img);
        mobileImage = ViewFinder.findView(view, R.id.work_crm_contact_mobile_img);
        workPhoneImage = ViewFinder.findView(view, R.id.work_crm_contact_work_phone_img);
        emailImage = ViewFinder.findView(view, R.id.work_crm_contact_email_img);
        // 资源初始化
        sexNames = getResources().getStringArray(R.array.rs_crm_contacter_sex_name);
        sexValues = getResources().getStringArray(R.array.rs_crm_contacter_sex_values);
        relationshipNames = getResources().getStringArray(R.array.rs_crm_contacter_relationship_name);
        relationshipValues = getResources().getStringArray(R.array.rs_crm_contacter_relationship_values);
        // 事件
        view.setOnTouchListener(this);
        // 数据绑定
        bindData();
        // Listeners are bound after bindData; they read contact only when clicked.
        bindClickListeners();
    }
}
