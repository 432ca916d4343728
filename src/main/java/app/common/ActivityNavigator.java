package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.dorlevik.mobilefieldwork.ui.PhotoBrowserActivity;
import com.dorlevik.mobilefieldwork.ui.WelcomActivity;
import com.dorlevik.mobilefieldwork.ui.WqbH5WebViewActivity;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.ui.guide.GuideActivity;
import com.dorlevik.mobilefieldwork.ui.login.ui.LoginActivity;

import java.io.File;

import app.util.IntentKeys;

/**
 * 页面跳转
 */
public class ActivityNavigator {

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开引导页
     *
     * @param fromLaunch 是否由启动页进入(引导结束后继续进入登录流程)
     */
    public static void openGuide(Context context, boolean fromLaunch) {
        Intent intent = new Intent(context, GuideActivity.class);
        intent.putExtra(GuideActivity.EXTRA_FROM_LAUNCH, fromLaunch);
        start(context, intent);
    }

    /**
     * 进入首页
     */
    public static void toHome(Context context) {
        start(context, new Intent(context, HomeActivity.class));
    }

    /**
     * 打开登录页
     */
    public static void openLogin(Context context) {
        start(context, new Intent(context, LoginActivity.class));
    }

    /**
     * 重启应用：清空任务栈，从启动页重新进入
     */
    public static void restart(Context context) {
        Intent intent = new Intent(context, WelcomActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * 安装apk
     *
     * @param apkPath apk文件路径
     */
    public static void installApk(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri apkUri = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N
                ? androidx.core.content.FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", new File(apkPath))
                : Uri.fromFile(new File(apkPath));
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, intent);
    }

    /**
     * 查看图片列表中 position 位置的图片（网络图片或本地图片）
     */
    public static void openPhotoBrowser(Context context, java.util.List<String> photos, int position, boolean editable) {
        if (photos == null || position < 0 || position >= photos.size()) {
            return;
        }
        Intent intent = new Intent(context, PhotoBrowserActivity.class);
        intent.putExtra(IntentKeys.EXTRA_DATA, new java.util.ArrayList<>(photos));
        intent.putExtra(PhotoBrowserActivity.EXTRA_POSITION, position);
        intent.putExtra(PhotoBrowserActivity.EXTRA_EDITABLE, editable);
        if (editable && context instanceof Activity) {
            // 可删除图片：返回剩余图片(requestCode 261, IntentKeys.SELECTED_PHOTOS)
            ((Activity) context).startActivityForResult(intent, 261);
        } else {
            start(context, intent);
        }
    }

    /**
     * 拍照意图，照片保存到 file
     */
    public static Intent createCameraIntent(Context context, File file) {
        Uri uri = androidx.core.content.FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /**
     * 打开页面
     */
    public static void startActivity(Context context, Class<?> activityClass) {
        start(context, new Intent(context, activityClass));
    }

    /**
     * 打开排班编辑(新增排班)页; 该页尚未在构建内, 按类名打开
     *
     * @param forResult 是否等待返回(返回后刷新排班列表, requestCode 4103)
     */
    public static void openPage(Activity activity, boolean forResult) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.dorlevik.mobilefieldwork.ui.work.workschedule.WorkAdjustMiretoEditActivity");
        if (forResult) {
            activity.startActivityForResult(intent, 4103);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * 打开事务(议事/回复)详情; 详情页尚未在构建内, 按类名打开
     *
     * @param fkId 事务id
     */
    public static void openAffairDetail(Context context, String fkId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.dorlevik.mobilefieldwork.ui.home.affair.view.activity.AffairDetailActivity");
        intent.putExtra(IntentKeys.EXTRA_DATA, fkId);
        start(context, intent);
    }

    /**
     * 打开审批详情; 详情页尚未在构建内, 按类名打开
     *
     * @param fkId 审批id
     * @param type 1 审批, 0 批示审批, 3 抄送审批
     */
    public static void openApproveDetail(Context context, String fkId, int type) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.dorlevik.mobilefieldwork.ui.home.approval.view.activity.ApprovalDetailActivity");
        intent.putExtra(IntentKeys.EXTRA_DATA, fkId);
        intent.putExtra("extra_data1", type);
        start(context, intent);
    }

    /**
     * 工作流-打开审批页(审批后返回 RESULT_OK)
     */
    public static void startReplyForResult(Context context, java.io.Serializable jumpBean, int requestCode) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.dorlevik.mobilefieldwork.ui.work.workflow.WFCommonApproveActivity");
        intent.putExtra(IntentKeys.EXTRA_DATA, jumpBean);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 打开流程申请页(type: 0 申请); 申请页尚未在构建内, 按类名打开
     */
    public static void startApply(Context context, int type) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WorkFlowApplyActivity");
        intent.putExtra(IntentKeys.EXTRA_DATA, type);
        start(context, intent);
    }

    /**
     * 流程申请提交后回到审批列表(关闭其上的申请页)
     */
    public static void goBackToList(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WorkFlowApprovalListActivity");
        intent.putExtra(IntentKeys.EXTRA_DATA, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(context, intent);
    }

    /**
     * 选择人员(返回 DateFormatter.getSelectedUserFields); 选人页尚未在构建内, 按类名打开
     *
     * @param multiSelect 是否多选
     */
    public static void openPersonSelector(Context context, boolean multiSelect, int requestCode) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.dorlevik.mobilefieldwork.ui.module.org.OrgSelectionUserActivity");
        intent.putExtra("extra_boolean", multiSelect);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 部门人员列表(按部门选人; struId: IntentKeys.EXTRA_DATA)
     */
    public static void openUserList(Context context, String struId, boolean multiSelect) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.dorlevik.mobilefieldwork.ui.module.org.OrgSelectionUserActivity");
        intent.putExtra(IntentKeys.EXTRA_DATA, struId);
        intent.putExtra("extra_boolean", multiSelect);
        start(context, intent);
    }

    /**
     * 选部门（返回 extra_data1: List<OrgDeptBean>）
     *
     * @param multiSelect 是否多选
     */
    public static void openDeptSelector(Context context, boolean multiSelect, int requestCode) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.dorlevik.mobilefieldwork.ui.module.org.OrgDeptUserActivity");
        intent.putExtra("extra_boolean", multiSelect);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 查看用户协议
     */
    public static void openUserAgreement(Context context) {
        Intent intent = new Intent(context, WqbH5WebViewActivity.class);
        intent.putExtra(EXTRA.H5.URL, "/uploadfile/static/agreement/user_agreement.html");
        start(context, intent);
    }

    /**
     * 查看隐私政策
     */
    public static void openPrivacyPolicy(Context context) {
        Intent intent = new Intent(context, WqbH5WebViewActivity.class);
        intent.putExtra(EXTRA.H5.URL, "/uploadfile/static/agreement/privacy_policy.html");
        start(context, intent);
    }

    /**
     * 选择下属(返回 OrgTreeNode, IntentKeys.EXTRA_DATA); 选择页尚未在构建内, 按类名打开
     */
    public static void startOrgSelectForResult(Context context, int requestCode) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.dorlevik.mobilefieldwork.ui.contacts.ContactsUnderStaffListActivity");
        intent.putExtra(IntentKeys.EXTRA_DATA, 3);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 选择客户(返回 CustomerInfo, IntentKeys.EXTRA_DATA); 选择页尚未在构建内, 按类名打开
     */
    public static void openCustomerSelect(Context context, int requestCode) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmCusInfoListActivity");
        intent.putExtra(IntentKeys.EXTRA_DATA, 3);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 分享详情(IntentKeys.SHARE_INFO), 返回 requestCode 258; 该页尚未在构建内, 按类名打开
     */
    public static void openShareDetail(Activity activity, java.io.Serializable shareInfo) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.dorlevik.mobilefieldwork.ui.contacts.ContactShareDetailActivity");
        intent.putExtra(IntentKeys.SHARE_INFO, shareInfo);
        activity.startActivityForResult(intent, 258);
    }

    /**
     * 个人分享列表(userId: IntentKeys.EXTRA_DATA, signature: extra_data1); 该页尚未在构建内, 按类名打开
     */
    public static void openPersonShare(Context context, String userId, String signature) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.dorlevik.mobilefieldwork.ui.contacts.ContactShareListActivity");
        intent.putExtra(IntentKeys.EXTRA_DATA, userId);
        intent.putExtra("extra_data1", signature);
        start(context, intent);
    }

    /**
     * 打开客户详情; 详情页尚未在构建内, 按类名打开
     *
     * @param customerId 客户id
     */
    public static void startCustomerDetail(Context context, String customerId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmCusDetailActivity");
        intent.putExtra(IntentKeys.EXTRA_DATA, customerId);
        start(context, intent);
    }

    /**
     * 打开拜访详情; 详情页尚未在构建内, 按类名打开
     *
     * @param info 拜访日程
     */
    public static void startVisitDetail(Context context, app.schedule.model.ScheduleInfoBean info) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleVisitDetailActivity");
        intent.putExtra("extra_data1", info);
        start(context, intent);
    }

    /**
     * 打开合同详情; 详情页尚未在构建内, 按类名打开
     *
     * @param contractId 合同id
     */
    public static void startContractDetail(Context context, String contractId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmContractDetailActivity");
        intent.putExtra(IntentKeys.EXTRA_DATA, contractId);
        start(context, intent);
    }

    /**
     * 打开联系人详情; 详情页尚未在构建内, 按类名打开
     *
     * @param contacter   联系人(可为空)
     * @param contacterId 联系人id
     */
    public static void startContactDetail(Context context, crm.bean.CustomerContacter contacter, String contacterId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmContactDetailActivity");
        intent.putExtra(IntentKeys.EXTRA_DATA, contacter);
        intent.putExtra("extra_data1", contacterId);
        start(context, intent);
    }

    /**
     * 编辑客户(返回 RESULT_OK, 请求码 258)
     */
    public static void startCustomerEdit(Context context, crm.bean.CustomerInfo customer) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmCusEditActivity");
        intent.putExtra(IntentKeys.EXTRA_DATA, customer);
        ((Activity) context).startActivityForResult(intent, 258);
    }

    /**
     * 客户位置; 地图页尚未在构建内, 按类名打开
     */
    public static void startCustomerLocation(Context context, crm.bean.CustomerInfo customer) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmCusLocationActivity");
        intent.putExtra(IntentKeys.EXTRA_DATA, customer);
        start(context, intent);
    }

    /**
     * 为客户新增商机(客户: extra_data1 id, extra_data2 名称)
     */
    public static void startBusinessAdd(Context context, String customerId, String customerName) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.CrmBusinessEditActivity");
        intent.putExtra("extra_data1", customerId);
        intent.putExtra("extra_data2", customerName);
        ((Activity) context).startActivityForResult(intent, 257);
    }

    /**
     * 为客户新增合同(客户: extra_data1 id, extra_data2 名称)
     */
    public static void startContractAdd(Context context, String customerId, String customerName) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.CrmContractEditActivity");
        intent.putExtra("extra_data1", customerId);
        intent.putExtra("extra_data2", customerName);
        ((Activity) context).startActivityForResult(intent, 257);
    }

    /**
     * 为客户新增联系人(客户id: extra_data1, 客户名称: extra_data3)
     */
    public static void startContactAdd(Context context, String customerId, String customerName) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmContactEditActivity");
        intent.putExtra("extra_data1", customerId);
        intent.putExtra("extra_data3", customerName);
        ((Activity) context).startActivityForResult(intent, 257);
    }

    /**
     * 为客户新增拜访(客户: cusinfo)
     */
    public static void startVisitAdd(Context context, crm.bean.CustomerInfo customer) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleVisitEditActivity");
        intent.putExtra(IntentKeys.EXTRA_DATA, System.currentTimeMillis());
        intent.putExtra("cusinfo", customer);
        ((Activity) context).startActivityForResult(intent, 257);
    }

    /**
     * 编辑联系人(返回 extra_data1: 1 修改, 2 删除; IntentKeys.EXTRA_DATA: 联系人), 请求码 258
     */
    public static void openContacterEdit(Context context, crm.bean.CustomerContacter contacter) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmContactEditActivity");
        intent.putExtra(IntentKeys.EXTRA_DATA, true);
        intent.putExtra("extra_data1", contacter.customerId);
        intent.putExtra("extra_data2", contacter);
        intent.putExtra("extra_data3", contacter.contacterId);
        ((Activity) context).startActivityForResult(intent, 258);
    }

    /**
     * 查看人员资料(通讯录详情)
     */
    public static void openUserInfo(Context context, String userId) {
        com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgDeptTreeAndUsersItemBean item = new com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgDeptTreeAndUsersItemBean();
        item.userId = userId;
        Intent intent = new Intent();
        intent.setClassName(context, "com.dorlevik.mobilefieldwork.ui.contacts.ContactDetailActivity");
        intent.putExtra(IntentKeys.EXTRA_DATA, item);
        start(context, intent);
    }

    /**
     * CRM 单类搜索(客户/联系人)
     */
    public static void startRelateSingleSearch(Context context, crm.bean.RelateSearch search) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmRelateSingleSearchActivity");
        intent.putExtra(IntentKeys.EXTRA_DATA, search);
        start(context, intent);
    }

    /**
     * 选择客户的商机(返回 CustomerBusiness, IntentKeys.EXTRA_DATA; 客户id: extra_data1)
     */
    public static void startBusinessSelect(Context context, int requestCode, String customerId) {
        Intent intent = new Intent(context, com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmBusinessListActivity.class);
        intent.putExtra("extra_data1", customerId);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 打开合同(编辑), 请求码 258
     */
    public static void openContract(Context context, crm.bean.CustomerContract contract) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.CrmContractEditActivity");
        intent.putExtra(IntentKeys.EXTRA_DATA, contract);
        ((Activity) context).startActivityForResult(intent, 258);
    }

    /**
     * 打开承载Fragment的通用页面; 该页尚未在构建内, 按类名打开
     *
     * @param fragmentClass 页面内显示的Fragment
     * @param title         标题
     * @param showTitleBar  是否显示标题栏
     */
    public static Intent createIntent(Context context, Class<?> fragmentClass, String title, boolean showTitleBar) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.dorlevik.mobilefieldwork.ui.DefaultFrameLayoutActivity");
        intent.putExtra("act_fragment_class", fragmentClass.getName());
        intent.putExtra("act_title", title);
        intent.putExtra("act_show_title_bar", showTitleBar);
        return intent;
    }
}
