/*
 * Runs an ordering screen that lists restaurants, pages through the selected restaurant's menu,
 * and keeps a shopping cart in step with the server. Loading is chained: the restaurant request's
 * callback asks for the cart, and the cart callback loads the first menu page if none is shown
 * yet. Every menu result passes through refreshMenuList, which marks rows that are already in the
 * cart. Adding, deleting, multi-dish submission and order commit all finish by reloading the cart,
 * so shoppingCartItems and the row marks always come from the latest server cart.
 */
package com.dorlevik.mobilefieldwork.ui.work.order

import order.adapter.OrderMenuAdapter
import order.adapter.RestaurantAdapter
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import response.ErrorInfo
import app.order.view.DeleteUserListView
import app.order.view.CommitOrderView
import app.order.view.MenuTypeView
import order.callback.IOrderMenuCallback
import app.order.view.OrderMenuView
import app.order.view.OrderRestaurantView
import app.order.view.MedleyInsertView
import order.callback.IShoppingCartCallback
import app.order.view.OrderShoppingListView
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView
import app.dialog2.DialogActionListener
import app.model.Item
import app.model.NameValue
import app.model.Quantity
import app.model.ReportRecord
import app.order.DoubleSpellDialog
import order.MenuTypePopup
import app.order.ShoppingCartPopup
import popup.MenuPopup
import app.order.presenter.CommitOrderPresenter
import app.order.presenter.DeleteUserListPresenter
import app.order.presenter.MedleyInsertPresenter
import app.order.presenter.MenuSearchPresenter
import app.order.presenter.MenuTypePresenter
import app.order.presenter.RestaurantListPresenter
import app.order.presenter.RestaurantMenuPresenter
import app.order.presenter.ShoppingListPresenter
import app.resource.ViewIds
import app.transfer.ServerNoticeDialog

class OrderListActivity : WqbBaseActivity(), OrderRestaurantView, OrderMenuView,
        AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView>,
        IOrderMenuCallback, OrderShoppingListView, IShoppingCartCallback, MenuPopup.OnItemClickListener {
    private var restaurantLoader: RestaurantListPresenter? = null
    private var restaurantAdapter: RestaurantAdapter? = null
    private var menuLoader: MenuSearchPresenter? = null
    private var menuAdapter: OrderMenuAdapter? = null
    private var shoppingCartPopup: ShoppingCartPopup? = null
    private var cartLoader: ShoppingListPresenter? = null
    private var typePopup: MenuTypePopup? = null

    /**
     * Local copy of the server cart, replaced whole on each cart load and trimmed after a
     * successful delete.
     */
    private val shoppingCartItems = ArrayList<Item>()
    /**
     * Records shown in the multi-dish dialog; fetched only while empty and then reused.
     */
    private val orderMenus = ArrayList<ReportRecord>()

    private var menuTypes: ArrayList<NameValue> = ArrayList()
    private var menuTypeId: String? = null

    /**
     * One-based page number for the menu list; 1 means the next result replaces the rows instead
     * of adding to them.
     */
    private var pageIndex = 1
    private var restaurantId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.order_list_activivy)
        setActionBarTitleText("")

        menuLoader = MenuSearchPresenter(this, this)
        restaurantLoader = RestaurantListPresenter(this, this)
        cartLoader = ShoppingListPresenter(this, this)
        restaurantAdapter = RestaurantAdapter(layoutInflater)
        findViewById<View>(ViewIds.orderRestaurantListview).let { it as ListView }.apply { adapter = restaurantAdapter }
        menuAdapter = OrderMenuAdapter(layoutInflater, this)
        findViewById<View>(ViewIds.orderMenuListview).let { it as PullToRefreshListView }.apply { setAdapter(menuAdapter) }
        findViewById<View>(ViewIds.orderRestaurantListview).let { it as ListView }.setOnItemClickListener(this)
        findViewById<View>(ViewIds.orderMenuListview).let { it as PullToRefreshListView }.setOnRefreshListener(this)

        findViewById<View>(ViewIds.orderShoppingCartImg).let { it as ImageView }.setOnClickListener({ v -> showShoppingCart() })
        findViewById<View>(ViewIds.orderPlaceAnOrderTv).let { it as TextView }.setOnClickListener({ v -> showShoppingCart() })

        val drawable = resources.getDrawable(R.drawable.arrow_down)
        // The drawable is 28 wide and 12 high, shifted 4 down; setCompoundDrawables draws nothing
        // useful without bounds.
        drawable.setBounds(0, 4, 28, 16)
        findViewById<View>(ViewIds.orderMenuTypeTitleTv).let { it as TextView }.setCompoundDrawables(null, null, drawable, null)
        findViewById<View>(ViewIds.orderMenuTypeTitleTv).let { it as TextView }.setOnClickListener { view -> showMenuTypePopup(view) }

        // The spinner opened here is closed by whichever callback ends the chain: an empty
        // restaurant list, the cart result or the first menu page.
        showLoadingDialog()
        restaurantLoader!!.send()

        loadMenuTypes()
    }

    private fun loadOrderMenus() {
        // Records that are already cached skip the request and open the dialog at once.
        if (orderMenus.size != 0) {
            showOrderConfirmDialog()
            return
        }
        // This one-off view reports no menu type, restaurant or page size (0), and opens the
        // dialog only when records come back.
        RestaurantMenuPresenter(this, object : OrderMenuView {
            override fun getMenuTypeID4OrderMenu(): String? = null
            override fun getPageSize4OrderMenu(): Int = 0
            override fun getRestaurantID4OrderMenu(): String? = null

            override fun onFinish4OrderMenu(result: ArrayList<ReportRecord>?) {
                dismissLoadingDialog()
                if (result != null && result.size > 0) {
                    orderMenus.clear()
                    orderMenus.addAll(result)
                    showOrderConfirmDialog()
                }
            }
        }).apply {
            showLoadingDialog()
            send()
        }
    }

    private fun loadMenuTypes() {
        MenuTypePresenter(this, object : MenuTypeView {
            override fun onFinish4MenuType(result: ArrayList<NameValue>?) {
                if (result != null) {
                    // Appends without clearing, so a second call would list each type twice; it
                    // runs once, from onCreate.
                    menuTypes.addAll(result)
                }
            }
        }).send()
    }

    private fun showOrderConfirmDialog() {
        DoubleSpellDialog(this, object : DialogActionListener {
            override fun onCancel(dialog: Dialog) {}

            override fun onConfirm(dialog: Dialog) {
                // Joins the titles of checked records with commas and clears every checkbox.
                // Example: checked titles a and b give "a,b," and then "a,b" once the last comma
                // is cut.
                var listId: String? = ""
                for (bean: ReportRecord in orderMenus) {
                    if (bean.published) {
                        listId += bean.title + ","
                    }
                    bean.published = false
                }

                // With nothing checked, no order is sent and the dialog just closes.
                if (listId!!.length > 0) {
                    listId = listId.substring(0, listId.length - 1)
                    submitOrder("126", listId)
                }
            }
        }).apply {
            setDatas(orderMenus)
            show()
        }
    }

    private fun showMenuTypePopup(view: View) {
        // The popup is built and wired on the first tap only; later taps reuse it at the same
        // fixed offset.
        if (typePopup == null) {
            typePopup = MenuTypePopup(this)
            typePopup!!.setItems(menuTypes)
            typePopup!!.setOnItemClickListener(this)
        }
        typePopup!!.showAt(view, -180, 16)
    }

    private fun showShoppingCart() {
        // An empty cart opens nothing; the popup gets the current list each time it is shown.
        if (shoppingCartItems.size == 0) return

        if (shoppingCartPopup == null)
            shoppingCartPopup = ShoppingCartPopup(this, this)

        shoppingCartPopup!!.setItems(shoppingCartItems)
        shoppingCartPopup!!.show(findViewById(ViewIds.orderShoppingCartImg))
    }

    private fun refreshMenuList() {
        if (menuAdapter!!.count > 0) {
            // Clears every row's mark first, then copies name and size from each cart item whose
            // code matches the row title. If two cart items match, the later one wins.
            for (bean: ReportRecord in menuAdapter!!.items) {
                bean.label = null
                bean.count = 0
                if (shoppingCartItems.size <= 0) continue
                for (cartBean: Item in shoppingCartItems) {
                    if (cartBean.code == bean.title) {
                        bean.label = cartBean.name
                        bean.count = cartBean.size
                    }
                }
            }
        }
        menuAdapter!!.notifyDataSetChanged()
    }

    override fun addMenu4OrderMenu(orderMenuBean: ReportRecord) {
        // A non-empty label means the row is already in the cart, so a tap removes the cart item
        // with that name instead of adding another.
        if (!orderMenuBean.label.isNullOrEmpty()) {
            for (cartBean: Item in shoppingCartItems) {
                if (orderMenuBean.label == cartBean.name) {
                    removeMenu4OrderMenu(cartBean)
                    break
                }
            }

            return
        }

        // Type "126" lets the user pick several dishes in a dialog first
        if ("126" == orderMenuBean.title) {
            loadOrderMenus()
            return
        }

        // A single dish is sent with no menu id list; the cart reload after success marks the row.
        submitOrder(orderMenuBean.title!!, null)
    }

    override fun getMenuTypeID4OrderMenu(): String? {
        return menuTypeId
    }

    override fun getPageSize4OrderMenu(): Int {
        // Hands out pageIndex, not a row count, through the page-size accessor.
        return pageIndex
    }

    override fun getRestaurantID4OrderMenu(): String? {
        return restaurantId
    }

    override fun onFinish4OrderMenu(result: ArrayList<ReportRecord>?) {
        dismissLoadingDialog()
        findViewById<View>(ViewIds.orderMenuListview).let { it as PullToRefreshListView }.onRefreshComplete()
        // Page 1 replaces the adapter rows; later pages are added at the end, so two pull-ups
        // after a fresh load append pages 2 and 3.
        if (1 == pageIndex) {
            menuAdapter!!.setItems(result)
        } else {
            menuAdapter!!.addItems(result)
        }
        refreshMenuList()
    }

    override fun onFinish4OrderRestaurant(result: ArrayList<Quantity>) {
        // An empty list stops the chain here, so neither the cart nor the menu gets loaded.
        if (result.size == 0) {
            dismissLoadingDialog()
            return
        }

        restaurantAdapter!!.setItems(result)
        restaurantAdapter!!.notifyDataSetChanged()

        cartLoader!!.send()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // The restaurant's name field serves as its id. Choosing a restaurant resets paging,
        // scroll position and type filter, and shows the first type's label if types have arrived.
        restaurantId = restaurantAdapter!!.getItem(position).name
        restaurantAdapter!!.setSelectedPosition(position)

        showLoadingDialog()
        pageIndex = 1
        findViewById<View>(ViewIds.orderMenuListview).let { it as PullToRefreshListView }.refreshableView.setSelection(0)
        menuTypeId = null
        if (menuTypes.size > 0) {
            findViewById<View>(ViewIds.orderMenuTypeTitleTv).let { it as TextView }.text = menuTypes[0].value
        }
        menuLoader!!.send()
    }

    override fun onRefresh(pullToRefreshBase: PullToRefreshBase<ListView>) {
        // Pulling down reloads from page 1; pulling up asks for the next page.
        if (pullToRefreshBase.currentMode == PullToRefreshBase.Mode.PULL_FROM_START) {
            pageIndex = 1
        } else {
            pageIndex++
        }
        menuLoader!!.send()
    }

    override fun onPopupWindowItemClick(popup: MenuPopup<*>, position: Int) {
        // position indexes menuTypes directly; the value goes to the title and the name becomes
        // the filter sent with the next request.
        findViewById<View>(ViewIds.orderMenuTypeTitleTv).let { it as TextView }.text = menuTypes[position].value
        menuTypeId = menuTypes[position].name
        pageIndex = 1
        findViewById<View>(ViewIds.orderMenuListview).let { it as PullToRefreshListView }.refreshableView.setSelection(0)
        menuLoader!!.send()
    }

    override fun onFinish4OrderShoppingList(result: ArrayList<Item>?) {
        // The cart icon's selected state and the place-order text follow whether the cart has
        // items.
        if (result != null && result.size > 0) {
            findViewById<ImageView>(ViewIds.orderShoppingCartImg).isSelected = true
            findViewById<TextView>(ViewIds.orderPlaceAnOrderTv).visibility = View.VISIBLE

            shoppingCartItems.clear()
            shoppingCartItems.addAll(result)
        } else {
            shoppingCartItems.clear()
            findViewById<ImageView>(ViewIds.orderShoppingCartImg).isSelected = false
            findViewById<TextView>(ViewIds.orderPlaceAnOrderTv).visibility = View.GONE
        }

        // With no menu rows yet, the menu request takes over and its callback marks rows and
        // closes the spinner.
        if (menuAdapter!!.count == 0) {
            menuLoader!!.send()
            return
        }

        refreshMenuList()
        dismissLoadingDialog()
    }

    override fun removeMenu4OrderMenu(orderShoppingBean: Item) {
        // The cart item's name is sent as the delete key. A failed delete changes nothing locally.
        DeleteUserListPresenter(this, object : DeleteUserListView {
            override fun getPrimaryKey(): String {
                return orderShoppingBean.name!!
            }

            override fun onDeleteResult(success: Boolean) {
                if (success) {
                    shoppingCartItems.remove(orderShoppingBean)
                    if (shoppingCartPopup != null) {
                        shoppingCartPopup!!.refreshAdapter()
                    }
                    // Emptying the cart closes the popup and resets the same indicators an empty
                    // cart load would.
                    if (shoppingCartItems.size == 0) {
                        if (shoppingCartPopup != null) {
                            shoppingCartPopup!!.dismiss()
                        }
                        findViewById<View>(ViewIds.orderShoppingCartImg).let { it as ImageView }.isSelected = false
                        findViewById<View>(ViewIds.orderPlaceAnOrderTv).let { it as TextView }.visibility = View.GONE
                    }
                    refreshMenuList()
                }
            }
        }).send()
    }

    private fun submitOrder(typeId: String?, menuIds: String?) {
        // typeId goes out as the single menu id and menuIds as the optional comma list. Only
        // success reloads the cart, and that reload also refreshes the row marks.
        MedleyInsertPresenter(this, object : MedleyInsertView {
            override fun getMenuIds(): String? = menuIds

            override fun getMenuId(): String? = typeId

            override fun onMedleyInsertResult(success: Boolean) {
                if (success) {
                    cartLoader!!.send()
                }
            }
        }).send()
    }

    override fun sumitMenu4OrderMenu(listId: String) {
        // An empty id list shows a short toast and sends nothing.
        if (listId.length == 0) {
            Toast.makeText(this, "请选择要下单的菜品", Toast.LENGTH_SHORT).show()
            return
        }
        CommitOrderPresenter(this, object : CommitOrderView {
            override fun getListIds(): String? = listId
            override fun onCommitResult(result: ErrorInfo<*>) {
                // State "1" counts as success: the popup closes and the cart reload dismisses the
                // spinner. Any other state closes the spinner and shows the server's message.
                if ("1" == result.state) {
                    shoppingCartPopup!!.dismiss()
                    cartLoader!!.send()
                } else {
                    dismissLoadingDialog()
                    ServerNoticeDialog(context, result.meg).show()
                }
            }
        }).apply {
            showLoadingDialog()
            send()
        }
    }
}
