/*
 * Shows one customer's details on a scrolling page. onViewCreated reads the customer from the
 * arguments bundle, looks up every view, attaches the listeners and then calls bindCustomerInfo,
 * which fills the text fields, the coded scale, source and kind labels, the action icons and the
 * share-people rows. onCustInfoEvent swaps in a newer customer and binds again, so it depends on
 * the view fields already being set. When the scroll view is at its top, drags on it are reported
 * as collapse or expand to a host activity that implements CollapseListener.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.collapse.CollapseListener;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.fragment.WqbBaseFragment;

import app.common.ActivityNavigator;
import app.common.DateFormatter;
import app.common.ImageLoader;

import app.util.IntentKeys;
import app.util.ViewFinder;

import crm.bean.CustomerDetail;
import crm.bean.CustomerInfo;
import crm.bean.SharePeople;

/**
 * 功能：客户详情
 * 
 */
public class WorkCrmCusDetailFragment extends WqbBaseFragment {
    /**
     * All view fields stay null until onViewCreated looks them up, so nothing that touches them
     * may run before then.
     */
    public ScrollView scrollView           = null;

    public TextView   cusNameView          = null;
    public TextView   shortNameView        = null;
    public TextView   addressView          = null;
    public TextView   telephoneView        = null;
    public TextView   emailView            = null;
    public TextView   urlView              = null;
    public TextView   descView             = null;
    public TextView   peopleScaleView      = null;                       // 公司规模
    public TextView   sourceView           = null;                       // 客户来源
    public TextView   typeView             = null;                       // 客户类别
    public TextView   kindView             = null;                       // 客户级别

    public ImageView  telImageView         = null;
    public ImageView  urlImageView         = null;
    public ImageView  emailImageView       = null;
    public ImageView  locationImageView    = null;

    public LinearLayout shareLayout        = null;
    public TextView   noDataView           = null;
    
    public ImageLoader imageLoader         = null;

    /**
     * The customer being shown. It comes from the arguments and is replaced by onCustInfoEvent,
     * and bindCustomerInfo does nothing while it is null.
     */
    public CustomerInfo custInfo           = null;
    /**
     * Y position of the last ACTION_DOWN on the scroll view. Later move events are compared
     * against it to tell drag direction.
     */
    public float        touchStartY;
    /**
     * Holds the host activity only when it implements CollapseListener. While this is null, drags
     * are not reported to anyone.
     */
    public CollapseListener listener       = null;
    /**
     * Stores the customer as a Serializable under EXTRA_DATA, the key that onViewCreated reads
     * back.
     */
    public static WorkCrmCusDetailFragment newInstance(CustomerInfo custInfo) {
        WorkCrmCusDetailFragment fragment = new WorkCrmCusDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(IntentKeys.EXTRA_DATA, custInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /** 客户详情信息回调 */
    public void onCustInfoEvent(CustomerDetail response) {
        // A response without a customer keeps the current data on screen instead of clearing it.
        if (response.custInfo != null) {
            custInfo = response.custInfo;
            // Writes into the view fields, so this only works after onViewCreated has found them.
            bindCustomerInfo();
        }
    }

    /**
     * Builds one share-person row and does not attach it; bindCustomerInfo adds it to shareLayout.
     * The user name is passed to the image loader along with the image URL.
     */
    public final View createSharePersonView(final SharePeople people) {
        View itemView = LayoutInflater.from(getActivity()).inflate(
                R.layout.work_crm_share_people_item_layout, null);

        ImageView itemView_image = ViewFinder.findView(itemView,
                R.id.work_crm_contact_item_img);
        TextView itemView_name = ViewFinder.findView(itemView,
                R.id.work_crm_contact_item_name_tv);
        TextView itemView_post = ViewFinder.findView(itemView,
                R.id.work_crm_contact_item_post_tv);
        TextView itemView_phone = ViewFinder.findView(itemView,
                R.id.work_crm_contact_item_phone_tv);
        ImageView itemView_phone_img = ViewFinder.findView(itemView,
                R.id.work_crm_contact_item_phone_img);
        
        imageLoader.loadImage(itemView_image, people.getImageUrl(), people.getUserName());
        itemView_name.setText(people.getUserName());
        itemView_post.setText(people.getUserPost());
        itemView_phone.setText(people.getMobile());

        // The call icon is hidden when there is no mobile number. The click handler checks again,
        // so a tap with an empty number does nothing.
        itemView_phone_img.setVisibility(TextUtils.isEmpty(people.getMobile()) ? View.GONE : View.VISIBLE);
        itemView_phone_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(people.getMobile())) {
                    DateFormatter.callPhone(getActivity(),
                            people.getMobile());
                }
            }
        });

        return itemView;
    }
    
    @SuppressWarnings("deprecation")
    public final void bindCustomerInfo() {
        if (custInfo == null) {
            return;
        }

        cusNameView.setText(custInfo.customerName);
        shortNameView.setText(custInfo.shortName);
        addressView.setText(custInfo.customerAddr);
        telephoneView.setText(custInfo.customerTel);
        emailView.setText(custInfo.customerEmail);
        urlView.setText(custInfo.customerWebsate);
        descView.setText(custInfo.customerDesc);
        typeView.setText(custInfo.customerTypeName);
        // Scale, source and kind arrive as 1-based numeric strings and are mapped to array entries
        // by subtracting one. For example, peopleScale "3" becomes index 2. A value of 0 stays 0,
        // so "0" and "1" both show the first entry. A non-number, a negative value or a value past
        // the array end throws, the empty catch ignores it, and any coded fields after the failing
        // one in this block are skipped.
        try {
        	if(!TextUtils.isEmpty(custInfo.peopleScale)){
        		String[] scales  = getResources().getStringArray(R.array.rs_crm_customer_scale_name);
        		int keys = Integer.valueOf(custInfo.peopleScale);
        		keys = keys>=1 ? keys-1 : keys;
        		peopleScaleView.setText(scales[keys]);
        	}
        	if(!TextUtils.isEmpty(custInfo.customerFrom)){
        		String[] names  = getResources().getStringArray(R.array.rs_crm_customer_from_name);
        		int keys = Integer.valueOf(custInfo.customerFrom);
        		keys = keys>=1 ? keys-1 : keys;
        		sourceView.setText(names[keys]);
        	}
        	if(!TextUtils.isEmpty(custInfo.customerKind)){
        		String[] names  = getResources().getStringArray(R.array.work_crm_customer_kind_name);
        		int keys = Integer.valueOf(custInfo.customerKind);
        		keys = keys>=1 ? keys-1 : keys;
        		kindView.setText(names[keys]);
        	}
        } catch (Exception e) {
        }
        
        // Each action icon is shown only when its field has text, so its click handler never
        // receives an empty value from the screen.
        locationImageView
        .setVisibility(TextUtils.isEmpty(custInfo.customerAddr) ? View.GONE
                : View.VISIBLE);
        telImageView.setVisibility(TextUtils.isEmpty(custInfo.customerTel) ? View.GONE
                : View.VISIBLE);
        urlImageView.setVisibility(TextUtils.isEmpty(custInfo.customerWebsate) ? View.GONE
                : View.VISIBLE);
        emailImageView.setVisibility(TextUtils.isEmpty(custInfo.customerEmail) ? View.GONE
                : View.VISIBLE);

        // New rows are built only when the list has entries. A null or empty list shows the
        // no-data text instead.
        if (custInfo.sharePeopleList != null
                && custInfo.sharePeopleList.size() > 0) {
            // Old rows are removed first, so binding again, for example from onCustInfoEvent, does
            // not duplicate people.
            shareLayout.removeAllViews();
            noDataView.setVisibility(View.GONE);
            for (SharePeople people : custInfo.sharePeopleList) {
                shareLayout.addView(createSharePersonView(people));
            }
        } else {
            noDataView.setVisibility(View.VISIBLE);
        }
    }
    
    public final void bindClickListeners() {
        // Always returns false, so the scroll view still scrolls normally. Direction is reported
        // only while scrollY is 0. A finger moving up (start Y greater than current Y) collapses;
        // anything else, including no movement, expands. Example: down at 400 and a move to 380
        // gives 400 - 380 = 20 > 0, so onCollapsed is called.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, android.view.MotionEvent event) {
                int actionMasked = event.getAction();
                switch (actionMasked) {
                case MotionEvent.ACTION_DOWN:
                    touchStartY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float y = event.getY();
                    final int scrollY = v.getScrollY();
                    if(listener != null){
                        if(scrollY==0){
                            if (touchStartY-y > 0) {
                                listener.onCollapsed();
                            } else {
                                listener.onExpanded();
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    break;
                case MotionEvent.ACTION_CANCEL:
                break;
                }
                return false;
            }
        });
        
        // Passes whatever customer is held at click time, including one replaced by
        // onCustInfoEvent.
        locationImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityNavigator.startCustomerLocation(getActivity(), custInfo);
            }
        });

        // The phone, website and email handlers read the text currently shown in the matching
        // field, so they follow the latest bind.
        telImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DateFormatter.callPhone(getActivity(),
                        telephoneView.getText().toString());
            }
        });

        urlImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DateFormatter.openUrl(getActivity(), urlView.getText()
                        .toString());
            }
        });

        emailImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DateFormatter.sendEmail(getActivity(), emailView.getText()
                        .toString());
            }
        });
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Another activity type is accepted silently. listener then stays null and no collapse or
        // expand events are sent.
        if(activity instanceof CollapseListener){
            listener = (CollapseListener) activity;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view.
        return inflater.inflate(R.layout.work_crm_cus_detail_fragment, null);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // The customer is read before bindCustomerInfo runs below, so the first bind has data when
        // arguments were given.
        if (getArguments() != null) {
            custInfo = (CustomerInfo) getArguments().get(IntentKeys.EXTRA_DATA);
        }
        
        imageLoader = ImageLoader.getInstance(getActivity());

        scrollView = ViewFinder.findView(view, R.id.work_crm_cus_detail_scrollview);
        cusNameView = (TextView) ViewFinder.findView(view,
                R.id.work_crm_cus_name);
        shortNameView = (TextView) ViewFinder.findView(view,
                R.id.work_crm_cus_short_name);
        addressView = (TextView) ViewFinder.findView(view,
                R.id.work_crm_cus_address);
        telephoneView = (TextView) ViewFinder.findView(view,
                R.id.work_crm_cus_telephone);
        emailView = (TextView) ViewFinder.findView(view,
                R.id.work_crm_cus_email);
        urlView = ViewFinder.findView(view, R.id.work_crm_cus_url);
        descView = ViewFinder.findView(view, R.id.work_crm_cus_desc);
        peopleScaleView = ViewFinder.findView(view, R.id.work_crm_cus_people_scale);
        sourceView = ViewFinder.findView(view, R.id.work_crm_cus_source);
        typeView = ViewFinder.findView(view, R.id.work_crm_cus_type);
        kindView = ViewFinder.findView(view, R.id.work_crm_cus_kind);
        
        telImageView = (ImageView) ViewFinder.findView(view,
                R.id.work_crm_cus_tel_img);
        urlImageView = (ImageView) ViewFinder.findView(view,
                R.id.work_crm_cus_url_img);
        emailImageView = (ImageView) ViewFinder.findView(view,
                R.id.work_crm_cus_email_img);
        locationImageView = (ImageView) ViewFinder.findView(view,
                R.id.work_crm_cus_location_img);
        
        shareLayout = (LinearLayout) ViewFinder.findView(view,
                R.id.work_crm_cus_share_people_layout);
        noDataView = (TextView) ViewFinder.findView(view,
                R.id.work_crm_cus_share_people_no_data_txt);

        // Listeners come before the first bind. Both steps need every view found above, so they
        // must stay after the lookups.
        bindClickListeners();
        bindCustomerInfo();
    }
}
