package com.dorlevik.mobilefieldwork.ui.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dorlevik.mobilefieldwork.Host;
import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.dorlevik.mobilefieldwork.ui.fragment.HomeTabNewContactsFragment;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgDeptTreeAndUsersItemBean;
import com.dorlevik.mobilefieldwork.ui.work.workingcircle.DradaVoListActivity;
import com.honghai.ehr.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    private StubServer server;
    private HomeActivity home;

    @Before
    public void bindServer() throws Exception {
        Host.prepareDevice();
        server = Host.startServer();
        home = Host.loginToHome("zhangsan", "123456");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private HomeTabNewContactsFragment contactsTab() {
        int tab = 0;
        while (!(home.fragments.get(tab) instanceof HomeTabNewContactsFragment)) tab++;
        home.viewPager.setCurrentItem(tab);
        return (HomeTabNewContactsFragment) home.fragments.get(tab);
    }

    private static List<String> shown(android.app.Activity a) {
        return Host.texts(a.getWindow().getDecorView());
    }

    @Test
    public void theContactsTabOpensTheOrganisationTreeDownToTheStaffOfADepartment() throws Exception {
        HomeTabNewContactsFragment contacts = contactsTab();
        Host.settle(() -> Host.texts(contacts.requireView()).contains("王五"));
        List<String> rows = Host.texts(contacts.requireView());
        assertTrue(rows.toString(), rows.contains("东方科技集团") && rows.contains("东方科技集团-东方科技有限公司") && rows.contains("共6人"));

        // the company row opens the tree of the whole group
        int row = 0;
        while (!"东方科技集团".equals(contacts.getAdapter().getItem(row).deptName)) row++;
        contacts.onRVItemClick(contacts.requireView(), row);
        Intent opened = shadowOf(home).getNextStartedActivity();
        ContactTreeActivity tree = Robolectric.buildActivity(ContactTreeActivity.class, opened).setup().get();
        Host.settle(() -> shown(tree).contains("东方科技有限公司"));
        // a department opens to its sub-departments, then to its staff
        ViewGroup depts = tree.findViewById(R.id.contactTreeSubDeptListLayout);
        depts.getChildAt(0).performClick();
        Host.settle(() -> shown(tree).contains("王五"));
        assertTrue(shown(tree).toString(), String.join("|", shown(tree)).contains("外勤一部"));
        depts.getChildAt(0).performClick();
        Host.settle(() -> shown(tree).contains("张三"));
        List<String> staff = shown(tree);
        assertTrue(staff.toString(), staff.contains("赵六") && staff.contains("钱八") && !staff.contains("李四"));
    }

    /** Opens the search from the contacts tab's search row, as a person taps it. */
    private ContactSearchActivity openSearch() throws Exception {
        HomeTabNewContactsFragment contacts = contactsTab();
        Host.settle(() -> Host.texts(contacts.requireView()).contains("王五"));
        int row = 0;
        while (contacts.getAdapter().getItem(row).localViewTpye != 99) row++;
        contacts.onRVItemClick(contacts.requireView(), row);
        Intent opened = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(ContactSearchActivity.class, opened).setup().get();
    }

    private static void searchFor(ContactSearchActivity search, String key) {
        ((android.widget.TextView) search.findViewById(R.id.default_search_input_edt)).setText(key);
        search.findViewById(R.id.default_search_btn).performClick();
    }

    @Test
    public void searchingANameFindsThePersonAndOpensTheirDetail() throws Exception {
        ContactSearchActivity search = openSearch();
        searchFor(search, "赵");
        Host.settle(() -> shown(search).contains("赵六"));
        assertTrue(shown(search).toString(), shown(search).contains("外勤专员"));
        assertEquals("001", server.received.get("/DorlevikPlatform/MobileInterface/ios.mb?method=searchOrgAndStaff").get(0).get("struTreeCode"));

        android.widget.ListView list = ((com.dorlevik.rssdk.view.stickylistheaders.ExpandableStickyListHeadersListView)
                search.findViewById(R.id.contact_search_listview)).getWrappedList();
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals("u1003", ((OrgDeptTreeAndUsersItemBean) opened.getSerializableExtra("extra_data")).userId);
    }

    @Test
    public void aNameThatMatchesNoOneEmptiesTheListAndTheClearButtonClearsItWithoutAsking() throws Exception {
        ContactSearchActivity search = openSearch();
        searchFor(search, "赵");
        Host.settle(() -> shown(search).contains("赵六"));
        listheader.ItemActionListener results = ((com.dorlevik.rssdk.view.stickylistheaders.ExpandableStickyListHeadersListView)
                search.findViewById(R.id.contact_search_listview)).getAdapter();

        searchFor(search, "周");
        Host.settle(() -> results.getCount() == 0);
        assertFalse(shown(search).toString(), shown(search).contains("赵六"));
        assertEquals("周", server.received.get("/DorlevikPlatform/MobileInterface/ios.mb?method=searchOrgAndStaff").get(1).get("userName"));

        searchFor(search, "赵");
        Host.settle(() -> results.getCount() == 1);
        search.findViewById(R.id.default_search_del_imgbtn).performClick();
        assertEquals(0, results.getCount());
        assertEquals(3, server.received.get("/DorlevikPlatform/MobileInterface/ios.mb?method=searchOrgAndStaff").size());
    }

    @Test
    public void aPersonsDetailShowsTheirCardAndDialsTheirMobile() throws Exception {
        OrgDeptTreeAndUsersItemBean person = new OrgDeptTreeAndUsersItemBean();
        person.userId = "u1003";
        person.userName = "赵六";
        Intent intent = new Intent(home, ContactDetailActivity.class).putExtra("extra_data", person);
        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class, intent).setup().get();
        Host.settle(() -> shown(detail).contains("13800001003"));
        List<String> card = shown(detail);
        assertTrue(card.toString(), card.contains("外勤一部") && card.contains("张三") && card.contains("zhaoliu@dongfang.com")
                && card.contains("东方科技有限公司"));

        androidx.recyclerview.widget.RecyclerView rows = detail.findViewById(R.id.contact_detail_info_rv);
        rows.getChildAt(0).findViewById(R.id.contact_detail_item_phone_img).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800001003", dial.getDataString());
    }

    /** Opens my shares from the me tab's entry 我的分享, as the app's menu leads there. */
    private ContactShareListActivity openMyShares() throws Exception {
        int tab = 0;
        while (!(home.fragments.get(tab) instanceof com.dorlevik.mobilefieldwork.ui.fragment.HomeTabPersonFragment)) tab++;
        home.viewPager.setCurrentItem(tab);
        androidx.fragment.app.Fragment me = home.fragments.get(tab);
        Host.settle(() -> me.getView() != null && Host.texts(me.requireView()).contains("部门经理"));
        menuEntry(me.requireView(), "我的分享").performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ContactShareListActivity.class.getName(), opened.getComponent().getClassName());
        ContactShareListActivity shares = Robolectric.buildActivity(ContactShareListActivity.class, opened).setup().get();
        Host.settle(() -> shown(shares).contains("外勤一部周末团建"));
        return shares;
    }

    private static View menuEntry(View root, String name) {
        if (root.getTag() instanceof com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean && name.equals(((com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean) root.getTag()).menuName)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = menuEntry(((ViewGroup) root).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row of my share list that shows the text. */
    private static View shareListRow(ContactShareListActivity shares, String text) {
        View row = null;
        for (int i = 0; i < shares.listView.getRefreshableView().getChildCount(); i++) {
            View child = shares.listView.getRefreshableView().getChildAt(i);
            if (Host.texts(child).contains(text)) row = child;
        }
        return row;
    }

    /** Opens the detail of the share whose text is shown, as tapping it does. */
    private ContactShareDetailActivity openShare(ContactShareListActivity shares, String text) {
        shareListRow(shares, text).findViewById(R.id.contact_share_list_item_content_layout).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(shares).getNextStartedActivityForResult();
        return Robolectric.buildActivity(ContactShareDetailActivity.class, asked.intent).setup().get();
    }

    @Test
    public void myShareListOpensAShareWhereIReplyToACommentAndPraiseIt() throws Exception {
        ContactShareListActivity shares = openMyShares();
        List<String> list = shown(shares);
        assertTrue(list.toString(), list.contains("张三") && list.contains("今天拜访了两家客户，收获很多") && !list.contains("新客户签约成功"));
        // pulled down, the list is read again into its rows: the share with one picture still shows it once
        shares.listView.setRefreshing();
        Host.settle(() -> !shares.listView.isRefreshing());
        View visit = shareListRow(shares, "今天拜访了两家客户，收获很多");
        assertEquals(1, ((ViewGroup) visit.findViewById(R.id.contact_share_list_item_pics_img)).getChildCount());

        ContactShareDetailActivity detail = openShare(shares, "外勤一部周末团建");
        assertTrue(shown(detail).toString(), shown(detail).contains("玩得开心") && shown(detail).contains("12月05日 18:20"));
        // tapping 赵六's comment replies to it
        View comment = detail.commentDetailLayout.getChildAt(0);
        comment.performClick();
        ((android.widget.TextView) detail.findViewById(R.id.emotion_edit_input_edt)).setText("下次一起");
        detail.findViewById(R.id.emotion_edit_send_btn).performClick();
        Host.settle(() -> detail.commentDetailLayout.getChildCount() == 2);
        assertEquals("评论成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        java.util.Map<String, String> sent = server.received.entrySet().stream().filter(e -> e.getKey().endsWith("method=shareComments")).findFirst().get().getValue().get(0);
        assertEquals(List.of("sh2", "下次一起", "u1003"), List.of(sent.get("shareId"), sent.get("shareComment"), sent.get("replyUserId")));

        detail.findViewById(R.id.contact_share_detail_common_txt).performClick();
        detail.popupWindow.getContentView().findViewById(R.id.dradavo_praise_layout).performClick();
        Host.settle(() -> detail.praiseDetailLayout.getChildCount() == 1);
        // the server keeps both: the list read again shows the share praised and with the reply
        ContactShareListActivity again = openMyShares();
        dynamic.CustomerDynamic kept = again.adapter.getItem(0);
        assertEquals("2", kept.isPraise);
        assertEquals("赵六", kept.shareComments.get(1).replyUserName);
    }

    @Test
    public void deletingMyShareTakesItOffTheListAndTheServer() throws Exception {
        ContactShareListActivity shares = openMyShares();
        ContactShareDetailActivity detail = openShare(shares, "今天拜访了两家客户，收获很多");
        detail.findViewById(R.id.contact_share_detail_del_txt).performClick();
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(ask.getWindow().getDecorView()).contains("确定删除这条分享吗？"));
        ask.findViewById(R.id.base_dialog_confirm_btn).performClick();
        Host.settle(detail::isFinishing);
        assertEquals("删除成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        shadowOf(shares).receiveResult(detail.getIntent(), android.app.Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertEquals(1, shares.adapter.getCount());
        Host.settle(() -> !shown(shares).contains("今天拜访了两家客户，收获很多"));
        assertFalse(shown(shares).toString(), shown(shares).contains("今天拜访了两家客户，收获很多"));
        assertEquals(1, openMyShares().adapter.getCount());
    }

    /** 云共享: a share's comments, a reply to another's comment, a comment, a praise (once) and deleting one's own share, all kept. */
    @Test
    public void theCloudShareListCommentsPraisesAndDeletes() throws Exception {
        DradaVoListActivity shares = Host.openMenu(home, "dradavo_ios", DradaVoListActivity.class);
        Host.settle(() -> shown(shares).contains("赵六: 玩得开心"));
        assertTrue(shown(shares).toString(), shown(shares).contains("张三 (外勤一部)"));
        // a reply to 赵六's comment, then a comment of one's own through the 赞/评论 menu
        ((ViewGroup) shareRow(shares, "外勤一部周末团建").findViewById(R.id.dradavo_item_comment_layout)).getChildAt(0).performClick();
        type(shares, "谢谢");
        Host.settle(() -> shown(shares).contains("张三 回复 赵六: 谢谢"));
        shareRow(shares, "外勤一部周末团建").findViewById(R.id.dradavo_item_common_txt).performClick();
        shares.popupWindow.getContentView().findViewById(R.id.dradavo_comment_layout).performClick();
        type(shares, "周六九点集合");
        Host.settle(() -> "评论成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()) && shown(shares).contains("张三: 周六九点集合"));
        // 赞, and 赞 again
        shareRow(shares, "外勤一部周末团建").findViewById(R.id.dradavo_item_common_txt).performClick();
        shares.popupWindow.getContentView().findViewById(R.id.dradavo_praise_layout).performClick();
        Host.settle(() -> shown(shares).contains("张三"));
        shareRow(shares, "外勤一部周末团建").findViewById(R.id.dradavo_item_common_txt).performClick();
        shares.popupWindow.getContentView().findViewById(R.id.dradavo_praise_layout).performClick();
        assertEquals("您已经点过赞了", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // 删除 on one's own share, confirmed
        shareRow(shares, "今天拜访了两家客户，收获很多").findViewById(R.id.dradavo_item_del_txt).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_confirm_btn).performClick();
        Host.settle(() -> !shown(shares).contains("今天拜访了两家客户，收获很多"));

        DradaVoListActivity again = Host.openMenu(home, "dradavo_ios", DradaVoListActivity.class);
        Host.settle(() -> shown(again).contains("外勤一部周末团建"));
        List<String> texts = shown(again);
        assertTrue(texts.toString(), texts.contains("张三 回复 赵六: 谢谢") && texts.contains("张三: 周六九点集合") && texts.contains("张三"));
        assertFalse(texts.toString(), texts.contains("今天拜访了两家客户，收获很多"));
    }

    /** The row of the 云共享 list that shows a text. */
    private static View shareRow(DradaVoListActivity shares, String text) {
        android.widget.ListView rows = shares.getListView().getRefreshableView();
        int i = 0;
        while (!Host.texts(rows.getChildAt(i)).contains(text)) i++;
        return rows.getChildAt(i);
    }

    /** Types into the share list's comment input and sends it. */
    private static void type(DradaVoListActivity shares, String text) {
        ((android.widget.EditText) shares.emotionView.findViewById(R.id.emotion_edit_input_edt)).setText(text);
        shares.emotionView.findViewById(R.id.emotion_edit_send_btn).performClick();
    }
}
