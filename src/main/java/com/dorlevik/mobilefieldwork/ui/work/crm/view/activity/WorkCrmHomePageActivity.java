/*
 * Shows a sales dashboard for one user, with monthly and yearly targets, progress bars, shortcuts
 * to the record lists, and a popup for creating new records. On creation the views are bound, the
 * listeners and popup are set up, and the presenter is asked for data. The presenter calls the
 * setter callbacks, which fill the text views and string fields, and then onSuccess, which parses
 * those values and starts one background animation thread per progress bar. The user whose data is
 * shown is kept in the static RemindUtils.defaultValue. Picking a subordinate replaces that value
 * and reloads the data.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.ui.fragment.AccountHelper;
import com.dorlevik.mobilefieldwork.view.CircleProgressBar;
import com.dorlevik.mobilefieldwork.view.RectangleProgressBar;

import app.log2.Logger;

import app.crm.callback.CrmTargetCallback;

import app.common.ActivityNavigator;
import app.common.ImageLoader;

import app.localization.LocalizedStrings;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.util.IntentKeys;
import app.util.ViewFinder;

import model.OrgTreeNode;

import menu.CrmScheduleMenuItem;
import popup.SchedulePopupController;
import popup.SchedulePopupView;

import u3.AnimatorSetBuilder;
import u3.ObjectAnimatorUtils;

import app.schedule.util.RemindUtils;

import crm.CustomerHomePageLoader;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleVisitEditActivity;

/**
 * 首页
 */
public class WorkCrmHomePageActivity extends WqbBaseActivity implements CrmTargetCallback, View.OnClickListener {
    public TextView monthTargetMoneyView = null;       // 月度目标销售额
    public TextView yearTargetMoneyView = null;        // 年度目标
    public TextView yearDoneMoneyView = null;          // 年累计销售额
    public TextView monthRestDayView = null;           // 本月剩余天数

    public TextView customerView = null;   // 客户
    public TextView contactView = null;    // 联系人
    public TextView opportunityView = null;// 商机
    public TextView contractView = null;   // 合同
    public TextView visitView = null;      // 拜访记录

    public TextView userNameView = null;   // 用户姓名
    public TextView deptNameView = null;   // 部门名称
    public TextView subordinateView = null;    // 下属

    public ImageView userPhotoView = null; // 用户头像

    public ImageLoader imageLoader = null;
    public CustomerHomePageLoader presenter = null;

    public CircleProgressBar monthDoneCircle = null;
    public CircleProgressBar yearDoneCircle = null;

    public RectangleProgressBar monthTargetRect = null;
    public RectangleProgressBar monthDoneRect = null;
    public RectangleProgressBar monthBackMoneyRect = null;

    public String yearPercentage;
    public String completeRate;
    public String backMoney;
    public String completeMoney;

    /**
     * The monthly target bar's fill: 100 when the monthly target is positive, otherwise 0. Set in
     * onSuccess.
     */
    public float progressMax;          // 月目标进度
    /**
     * Money received back as a percentage of the monthly target, computed in onSuccess.
     */
    public float backMoneyRate;        // 回款比例

    /**
     * Milliseconds each animation thread sleeps between one-unit progress steps.
     */
    public int animationDelay = 20;

    public ScrollView homeScrollView = null;

    /**
     * Y of the last ACTION_DOWN on the scroll view. Later move events compare against it to get
     * the drag direction.
     */
    public float touchDownY;
    public SchedulePopupController popupWindow = null;
    public List<CrmScheduleMenuItem> menuItems;

    public ViewGroup topView=null;
    public ViewGroup cusLayout=null;
    public ViewGroup contentView=null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The views must be bound before the listeners and the popup are set up, because both use
        // the view fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_crm_home_page_activity);

        presenter = new CustomerHomePageLoader(this, this);
        imageLoader = ImageLoader.getInstance(context);

        // The account user is stored before loadData, because getCurrentUserId returns this static
        // value for the request.
        RemindUtils.defaultValue = AccountHelper.getUserId();
        initView();
        initListener();
        initAddMenu();

        loadData();

        imageLoader.loadImage(userPhotoView, AccountHelper.getAvatarUrl(), AccountHelper.getUserName());
        userNameView.setText(AccountHelper.getUserName());
        deptNameView.setText(AccountHelper.getDeptName());
        // Shows the days left in the month, today included.
        monthRestDayView.setText(getString(R.string.work_crm_home_page_rest_day_txt, getRestDayOfMonth()));

        // Posted so it runs after layout, when the heights are no longer zero.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                // Makes the scroll view taller by the top area's height. When onCollapsed shifts
                // everything up by that height, the scroll view still reaches the bottom of the
                // screen.
                int height=topView.getHeight()+homeScrollView.getHeight();
                ViewGroup.LayoutParams lp=homeScrollView.getLayoutParams();
                lp.height=height;
                homeScrollView.requestLayout();
            }
        });
    }

    /**
     * 添加菜单
     */
    public final void initAddMenu() {
        popupWindow = new SchedulePopupController(this);

        // The order of the items is their index in the click switch below. Reordering or inserting
        // items means updating the switch cases too.
        menuItems = new ArrayList<CrmScheduleMenuItem>();

        CrmScheduleMenuItem areaItem = new CrmScheduleMenuItem();
        areaItem.iconId = R.drawable.work_crm_customer;
        areaItem.title = getString(R.string.work_crm_customer_txt);
        menuItems.add(areaItem);

        CrmScheduleMenuItem lineItem = new CrmScheduleMenuItem();
        lineItem.iconId = R.drawable.work_crm_contact;
        lineItem.title = getString(R.string.work_crm_contact_txt);
        menuItems.add(lineItem);

        CrmScheduleMenuItem scheduleItem = new CrmScheduleMenuItem();
        scheduleItem.iconId = R.drawable.work_crm_opportunity;
        scheduleItem.title = getString(R.string.work_crm_business_txt);
        menuItems.add(scheduleItem);

        CrmScheduleMenuItem vehicleItem = new CrmScheduleMenuItem();
        vehicleItem.iconId = R.drawable.work_crm_contract;
        vehicleItem.title = getString(R.string.work_crm_contract_txt);
        menuItems.add(vehicleItem);

        CrmScheduleMenuItem vehicleItems = new CrmScheduleMenuItem();
        vehicleItems.iconId = R.drawable.crm_schedule_add_visit_icon;
        vehicleItems.title = getString(R.string.work_crm_visit_txt);
        menuItems.add(vehicleItems);

        popupWindow.setItems(menuItems);
        popupWindow.setListener(new SchedulePopupView.SchedulePopupListener() {
            @Override
            public void onPopupWindowItemClick(SchedulePopupView popupWindow, int index) {
                // Indices 0 to 4 open the editors for customer, contact, business opportunity,
                // contract and visit, matching the order the items were added. Other indices do
                // nothing.
                switch (index){
                    case 0:
                        startActivity(new Intent(WorkCrmHomePageActivity.this.context,WorkCrmCusEditActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(WorkCrmHomePageActivity.this.context,WorkCrmContactEditActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(WorkCrmHomePageActivity.this.context,CrmBusinessEditActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(WorkCrmHomePageActivity.this.context,CrmContractEditActivity.class));
                        break;
                    case 4:
                        startActivity(new Intent(WorkCrmHomePageActivity.this.context,CrmScheduleVisitEditActivity.class));
                        break;
                }
            }
        });
    }

    public final void initListener() {
        homeScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The top area collapses or expands only while the list is scrolled to its top. Up
                // and other actions are ignored.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownY = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float upY = motionEvent.getY();
                        if (view.getScrollY() == 0) {
                            // A positive difference means the finger moved up. For example, down
                            // at 300 and now at 280 gives 20, so the top collapses. Each move
                            // event starts a new animator set.
                            if ((touchDownY-upY) > 0) {
                                onCollapsed();
                            } else {
                                onExpanded();
                            }
                        }
                        break;
                }

                // Returning false leaves the event unconsumed, so the ScrollView still scrolls
                // normally.
                return false;
            }
        });

        customerView.setOnClickListener(this);
        contactView.setOnClickListener(this);
        opportunityView.setOnClickListener(this);
        contractView.setOnClickListener(this);
        visitView.setOnClickListener(this);
        subordinateView.setOnClickListener(this);
    }

    public final void initView() {
        topView= ViewFinder.findView(this,R.id.work_crm_top_view);
        cusLayout= ViewFinder.findView(this,R.id.work_crm_cus_layout);
        contentView= ViewFinder.findView(this,R.id.work_crm_content_view);

        homeScrollView = ViewFinder.findView(this, R.id.work_crm_home_scrollview);

        monthTargetMoneyView = ViewFinder.findView(this, R.id.crm_month_target_money);
        yearTargetMoneyView = ViewFinder.findView(this, R.id.crm_year_target_money);
        yearDoneMoneyView = ViewFinder.findView(this, R.id.crm_year_done_money);

        monthRestDayView = ViewFinder.findView(this, R.id.crm_month_rest_day_txt);

        monthDoneCircle = findViewById(R.id.crm_month_done_cb);
        yearDoneCircle = findViewById(R.id.crm_year_done_cb);
        monthTargetRect = findViewById(R.id.crm_month_target_rb);
        monthDoneRect = findViewById(R.id.crm_month_done_rb);
        monthBackMoneyRect = findViewById(R.id.crm_month_back_money_rb);

        customerView = ViewFinder.findView(this, R.id.work_crm_customer);
        contactView = ViewFinder.findView(this, R.id.work_crm_contact);
        opportunityView = ViewFinder.findView(this, R.id.work_crm_opportunity);
        contractView = ViewFinder.findView(this, R.id.work_crm_contract);
        visitView = ViewFinder.findView(this, R.id.work_crm_visit);

        userNameView = ViewFinder.findView(this, R.id.work_crm_user_name);
        deptNameView = ViewFinder.findView(this, R.id.work_crm_user_DeptName);
        subordinateView = ViewFinder.findView(this, R.id.work_crm_subordinate);

        userPhotoView = ViewFinder.findView(this, R.id.work_crm_user_photo);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.menu_id_add) {
            // Opens the new-record popup from the add action, anchored to the window's decor view.
            popupWindow.show(getWindow().getDecorView());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        obtainMenuInflater().inflate(R.menu.actionbar_add, menu);
        // The add item's title comes from LocalizedStrings instead of the menu resource.
        menu.findItem(R.id.menu_id_add).setTitle(LocalizedStrings.getResourceText(R.string.rs_base_add));
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 加载数据
     */
    public final void loadData() {
        // The dialog stays up until the presenter calls onFinish, which dismisses it.
        showLoadingDialog();
        presenter.send();
    }

    /**-----------------------------进度条效果---------------------------**/

    /**
     * 动画显示年完成进度
     *
     * @param progress    进度
     * @param progressMax 最大进度
     */
    public final void animateYearDoneCircle(final float progress, final float progressMax) {
        // The maximum is set before the thread starts, so every step is drawn against the final
        // scale.
        yearDoneCircle.setMaxProgress(progressMax);
        new Thread() {
            @Override
            public void run() {
                float currProgress = 0;
                // Counts up by one every animationDelay ms, while the count is still at or below
                // progress. A fractional target stops at its whole part: 45.5 draws 0 to 45 in 46
                // steps, about 920 ms. A negative progress draws nothing.
                while (currProgress <= progress) {
                    // The thread-safe setter is needed because this loop runs off the UI thread.
                    yearDoneCircle.setProgressNotInUiThread(currProgress);
                    currProgress++;
                    try {
                        Thread.sleep(animationDelay);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * 动画显示月回款比例
     *
     * @param progress    进度
     * @param progressMax 最大进度
     */
    public final void animateMonthBackMoneyRect(final float progress, final float progressMax) {
        // The same counting animation as the year circle, applied to the money-back bar.
        monthBackMoneyRect.setMaxProgress(progressMax);
        new Thread() {
            @Override
            public void run() {
                float currProgress = 0;
                while (currProgress <= progress) {
                    monthBackMoneyRect.setProgressNotInUiThread(currProgress);
                    currProgress++;
                    try {
                        Thread.sleep(animationDelay);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * 动画显示月完成比例
     *
     * @param progress    进度
     * @param progressMax 最大进度
     */
    public final void animateMonthDoneRect(final float progress, final float progressMax) {
        // The same counting animation, applied to the monthly completion bar.
        monthDoneRect.setMaxProgress(progressMax);
        new Thread() {
            @Override
            public void run() {
                float currProgress = 0;
                while (currProgress <= progress) {
                    monthDoneRect.setProgressNotInUiThread(currProgress);
                    currProgress++;
                    try {
                        Thread.sleep(animationDelay);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * 动画显示月目标完成进度
     *
     * @param progress    进度
     * @param progressMax 最大进度
     */
    public final void animateMonthTargetRect(final float progress, final float progressMax) {
        // The same counting animation, applied to the monthly target bar. It is driven by the
        // field progressMax, which is 100 or 0.
        monthTargetRect.setMaxProgress(progressMax);
        new Thread() {
            @Override
            public void run() {
                float currProgress = 0;
                while (currProgress <= progress) {
                    monthTargetRect.setProgressNotInUiThread(currProgress);
                    currProgress++;
                    try {
                        Thread.sleep(animationDelay);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * 动画显示月度完成进度
     * @param progress 进度
     * @param progressMax 最大进度
     */
    public final void animateMonthDoneCircle(final float progress, final float progressMax) {
        // The same counting animation, applied to the monthly completion circle.
        monthDoneCircle.setMaxProgress(progressMax);
        new Thread() {
            @Override
            public void run() {
                float currProgress = 0;
                while (currProgress <= progress) {
                    monthDoneCircle.setProgressNotInUiThread(currProgress);
                    currProgress++;
                    try {
                        Thread.sleep(animationDelay);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * 获取月剩余天数
     * @return 月剩余天数
     */
    public int getRestDayOfMonth() {
        Calendar c = Calendar.getInstance();
        int dayInMonth = c.get(Calendar.DAY_OF_MONTH);
        int maxDayOfMonth = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The + 1 counts today. For example, on the 28th of a 30-day month this gives 30 - 28 + 1
        // = 3.
        return (maxDayOfMonth - dayInMonth) + 1;
    }

    /**-----------------------------进度条效果end---------------------------**/

    @Override
    public void onSuccess(String result) {
        try {
            // The result argument is not read. All values come from the fields and text views that
            // the setter callbacks filled earlier. Empty strings count as 0.
            float monthDoneRate = Float.valueOf(TextUtils.isEmpty(completeRate) ? "0" : completeRate);
            // A null yearPercentage throws here, as does a non-numeric value in any parse below.
            // The catch logs it. All parsing happens before the first animation starts, so in that
            // case no bar moves.
            yearPercentage = yearPercentage.replace("%", "");
            float yearDoneRate = Float.valueOf(TextUtils.isEmpty(yearPercentage) ? "0" : yearPercentage);
            // The monthly target is read back from the text view that setTargetMoney filled. Text
            // that Float.valueOf cannot parse ends in the catch.
            float monthTarget = Float.valueOf(TextUtils.isEmpty(monthTargetMoneyView.getText().toString()) ? "0" : monthTargetMoneyView.getText().toString());
            float backMoneyMoney = Float.valueOf(TextUtils.isEmpty(backMoney) ? "0" : backMoney);
            // A zero target divides by 1, so the rate becomes the raw amount times 100. For
            // example, 500 back against a target of 2000 gives 25.
            backMoneyRate = (backMoneyMoney / (monthTarget == 0 ? 1 : monthTarget)) * 100;
            float progressMax = monthTarget>0?100:0;
            this.progressMax = progressMax;
            // The shared scale grows to fit an over-achieved month. With a completion rate of 120,
            // the scale becomes 120, and the target bar fills to 100 of 120. Every bar, including
            // the year circle, uses this same scale.
            progressMax = (monthDoneRate > progressMax) ? monthDoneRate : progressMax;
            animateMonthDoneCircle(monthDoneRate, progressMax);
            animateMonthTargetRect(this.progressMax, progressMax);
            animateMonthDoneRect(monthDoneRate, progressMax);
            animateMonthBackMoneyRect(backMoneyRate, progressMax);
            animateYearDoneCircle(yearDoneRate, progressMax);
        } catch (Exception e) {
            Logger.debug("getCustomerHomePageList is error.", e);
        }
    }

    @Override
    public void onFinish() {
        // Closes the dialog opened in loadData.
        dismissLoadingDialog();
    }

    @Override
    public void setYearTarget(String yearTarget) {
        // An empty string is shown as "0". Any other value is shown as given.
        yearTargetMoneyView.setText("".equals(yearTarget) ? "0" : yearTarget);
    }

    @Override
    public void setYearContractMoney(String YearContractMoney) {
        yearDoneMoneyView.setText("".equals(YearContractMoney) ? "0" : YearContractMoney);
    }

    @Override
    public void setYearPercentage(String YearPercentage) {
        // Stored for onSuccess, which removes the "%" before parsing.
        yearPercentage = YearPercentage;
    }

    @Override
    public void setCompleteRate(String completeRate) {
        // A monthly completion percentage, parsed in onSuccess.
        this.completeRate = completeRate;
    }

    @Override
    public void setBackMoney(String backMoney) {
        // A money-back amount, divided by the monthly target in onSuccess.
        this.backMoney = backMoney;
    }

    @Override
    public void setTargetMoney(String targetMoney) {
        // This text is also the input onSuccess parses for the monthly target, so it must stay a
        // plain number.
        monthTargetMoneyView.setText("".equals(targetMoney) ? "0" : targetMoney);
    }

    @Override
    public void setCompleteMoney(String completeMoney) {
        // Stored only. Nothing in this class reads it.
        this.completeMoney = completeMoney;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The five shortcut views open their list screens. The subordinate view opens an
        // organisation picker whose result returns through onActivityResult with request code 259.
        if (id == R.id.work_crm_customer) {
            startActivity(new Intent(this, WorkCrmCusInfoListActivity.class));

        } else if (id == R.id.work_crm_contact) {
            startActivity(new Intent(this, WorkCrmContactListActivity.class));

        } else if (id == R.id.work_crm_opportunity) {
            startActivity(new Intent(this, WorkCrmBusinessListActivity.class));

        } else if (id == R.id.work_crm_contract) {
            startActivity(new Intent(this, WorkCrmContractActivity.class));

        } else if (id == R.id.work_crm_visit) {
            startActivity(new Intent(this, WorkCrmVisitActivity.class));

        } else if (id == R.id.work_crm_subordinate) {
            ActivityNavigator.startOrgSelectForResult(this.context, 259);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the picker with code 259 is handled. A null node leaves the
        // screen unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 259) {
                OrgTreeNode node = (OrgTreeNode) data.getSerializableExtra(IntentKeys.EXTRA_DATA);
                if (node != null) {
                    imageLoader.loadImage(userPhotoView, node.userPhoto, node.user_name);
                    userNameView.setText(node.user_name);
                    deptNameView.setText(node.dept_name);
                    // Switching the shared user id makes getCurrentUserId return the chosen
                    // subordinate. The reload that follows fetches that person's figures. The
                    // change also stays visible to any other reader of the static field.
                    RemindUtils.defaultValue = node.user_id;
                    loadData();
                }
            }
        }
    }

    @Override
    public String getCurrentUserId() {
        // Returns the user the dashboard currently shows: the account user at first, or the last
        // subordinate picked.
        return RemindUtils.defaultValue;
    }

    /**
     * 顶部区域展开动画
     */
    public final void onExpanded() {
        AnimatorSetBuilder animatorSet = new AnimatorSetBuilder();
        // The top area, the customer layout and the scroll view move back to their resting
        // positions together, over one second.
        animatorSet.playTogether(ObjectAnimatorUtils.ofFloat(topView, "translationY", 0),
                ObjectAnimatorUtils.ofFloat(cusLayout, "translationY", 0),ObjectAnimatorUtils.ofFloat(homeScrollView,"translationY",0));
        animatorSet.setDuration(1000).start();
    }

    /**
     * 顶部区域收起动画
     */
    public final void onCollapsed(){
        AnimatorSetBuilder animatorSet = new AnimatorSetBuilder();
        // All three views move up by exactly the top area's height, hiding it. The height change
        // posted in onCreate fills the space left at the bottom.
        animatorSet.playTogether(ObjectAnimatorUtils.ofFloat(topView, "translationY", -topView.getHeight()),
                ObjectAnimatorUtils.ofFloat(cusLayout, "translationY", -topView.getHeight()),ObjectAnimatorUtils.ofFloat(homeScrollView,"translationY",-topView.getHeight()));
        animatorSet.setDuration(1000).start();
    }
}
