package com.dorlevik.mobilefieldwork.ui.work.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dorlevik.mobilefieldwork.Host;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;
import com.honghai.ehr.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.resource.ViewIds;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    private static final String CART = "/SamplePortal/vwork/app/sqlid/ele_userlist_detail_select/getPageAjax/common.mb";
    private StubServer server;
    private OrderListActivity screen;

    @Before
    public void bindServer() throws Exception {
        Host.prepareDevice();
        server = Host.startServer();
        Host.loginToHome("zhangsan", "123456");
        // nothing in the app opens the ordering screen; it reads no extras
        screen = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        Host.settle(() -> rowOf(menuList(), "红烧肉饭") != null && restaurants().getChildCount() > 0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private ListView menuList() {
        return ((PullToRefreshListView) screen.findViewById(ViewIds.orderMenuListview)).getRefreshableView();
    }

    private ListView restaurants() {
        return screen.findViewById(ViewIds.orderRestaurantListview);
    }

    private static View rowOf(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Host.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    private static String status(View row) {
        return Host.texts(row.findViewById(R.id.order_menu_item_status_tv)).get(0);
    }

    private static List<String> notice() {
        return Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private PopupWindow openCart() throws InterruptedException {
        screen.findViewById(ViewIds.orderPlaceAnOrderTv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // the popup's list lays out its rows
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Orders a dish, picks it in the cart and commits it: the server keeps the order as committed. */
    @Test
    public void orderDishAndCommit() throws Exception {
        assertEquals("[全部, 一楼食堂, 川味小馆]", Host.texts(restaurants()).toString());
        assertEquals("下订", status(rowOf(menuList(), "红烧肉饭")));
        assertEquals("已订", status(rowOf(menuList(), "紫菜蛋花汤")));   // ordered and committed before

        rowOf(menuList(), "红烧肉饭").findViewById(R.id.order_menu_item_status_tv).performClick();
        Host.settle(() -> "已订".equals(status(rowOf(menuList(), "红烧肉饭"))));
        assertEquals("已订", status(rowOf(menuList(), "红烧肉饭")));
        assertTrue(screen.findViewById(ViewIds.orderPlaceAnOrderTv).isShown());

        PopupWindow cart = openCart();
        ListView items = cart.getContentView().findViewById(R.id.order_shopping_cart_popup_listview);
        View row = rowOf(items, "红烧肉饭");
        assertTrue(Host.texts(row).contains("待提交"));
        ((CheckBox) row.findViewById(R.id.order_shopping_cart_item_selection_cb)).setChecked(true);
        int asked = server.received.get(CART).size();
        cart.getContentView().findViewById(R.id.order_shopping_cart_popup_order_tv).performClick();
        Host.settle(() -> server.received.get(CART).size() > asked);
        assertFalse(cart.isShowing());
        // the server keeps the order as committed: the screen opened again shows it so in the cart
        screen = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        Host.settle(() -> screen.findViewById(ViewIds.orderPlaceAnOrderTv).isShown());
        PopupWindow again = openCart();
        ListView rows = again.getContentView().findViewById(R.id.order_shopping_cart_popup_listview);
        assertTrue(Host.texts(rowOf(rows, "红烧肉饭")).contains("已提交"));
    }

    /** Committing with no dish picked is met by the code's message; two staple dishes are refused by the server. */
    @Test
    public void commitNeedsOnePickedStaple() throws Exception {
        rowOf(menuList(), "红烧肉饭").findViewById(R.id.order_menu_item_status_tv).performClick();
        Host.settle(() -> "已订".equals(status(rowOf(menuList(), "红烧肉饭"))));
        rowOf(menuList(), "番茄鸡蛋面").findViewById(R.id.order_menu_item_status_tv).performClick();
        Host.settle(() -> "已订".equals(status(rowOf(menuList(), "番茄鸡蛋面"))));

        PopupWindow cart = openCart();
        cart.getContentView().findViewById(R.id.order_shopping_cart_popup_order_tv).performClick();
        assertEquals("请选择要下单的菜品", ShadowToast.getTextOfLatestToast());

        ListView items = cart.getContentView().findViewById(R.id.order_shopping_cart_popup_listview);
        for (String dish : new String[]{"红烧肉饭", "番茄鸡蛋面"}) {
            ((CheckBox) rowOf(items, dish).findViewById(R.id.order_shopping_cart_item_selection_cb)).setChecked(true);
        }
        cart.getContentView().findViewById(R.id.order_shopping_cart_popup_order_tv).performClick();
        Host.settle(() -> notice().contains("不能提交多份主食"));
        assertTrue(notice().contains("不能提交多份主食"));
        assertTrue(cart.isShowing());
    }

    /** A restaurant tapped lists its own dishes; its 双拼 takes at most two of its dishes, picked in a dialog. */
    @Test
    public void restaurantDishesAndDoubleSpell() throws Exception {
        View restaurant = rowOf(restaurants(), "川味小馆");
        restaurants().performItemClick(restaurant, restaurants().getPositionForView(restaurant), 0);
        Host.settle(() -> rowOf(menuList(), "红烧肉饭") == null && rowOf(menuList(), "宫保鸡丁") != null);
        assertEquals(null, rowOf(menuList(), "红烧肉饭"));

        rowOf(menuList(), "双拼饭").findViewById(R.id.order_menu_item_status_tv).performClick();
        Host.settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.order_double_spell_menu_gv) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        android.widget.GridView grid = dialog.findViewById(R.id.order_double_spell_menu_gv);
        for (String dish : new String[]{"宫保鸡丁", "鱼香肉丝", "麻婆豆腐"}) {
            View cell = rowOf(grid, dish);
            grid.performItemClick(cell, grid.getPositionForView(cell), 0);
        }
        assertTrue(dialog.findViewById(R.id.order_double_spell_error_gv).isShown());   // a third dish is refused
        dialog.findViewById(R.id.order_double_spell_confirm_btn).performClick();
        Host.settle(() -> "已订".equals(status(rowOf(menuList(), "双拼饭"))));

        PopupWindow cart = openCart();
        ListView items = cart.getContentView().findViewById(R.id.order_shopping_cart_popup_listview);
        assertTrue(Host.texts(items).toString(), rowOf(items, "双拼饭(宫保鸡丁+鱼香肉丝)") != null);
    }
}
