/*
 * Search bar view that inflates a layout holding an input field, a search icon, a clear button and
 * a submit button, and reports queries to a single OnSearchByKeyListener. Each edit of the input
 * goes through an internal watcher. That watcher first forwards the event to an optional external
 * watcher, then shows the clear and submit buttons only while text is present. Both the submit and
 * clear buttons end in performSearch with the trimmed input text. initView runs from init, so the
 * child views are looked up before any setter can be called.
 */
package com.dorlevik.mobilefieldwork.view

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import com.honghai.ehr.R
import app.common.DateFormatter
import app.localization.LocalizedStrings

class CommonSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    //region layout view declaration

    //根视图
    private var rootLayout: LinearLayout? = null

    // 搜索输入框
    private var searchInputEdit: EditText? = null

    // 搜索输入框左侧搜索Icon
    private var searchIcon: ImageView? = null

    // 搜索输入框右侧清空Icon
    private var clearButton: ImageButton? = null

    // 搜索提交按钮｜搜索
    private var searchButton: Button? = null

    //EditText Text Watcher
    private var textWatcher: TextWatcher? = null

    init {
        initView()
    }

    /**
     *  清除按钮点击事件
     */
    private fun onClearClick(v: View) {
        // Clearing the text fires the internal watcher, which hides both buttons; the search that
        // follows reports an empty string, so the listener sees a cleared query as a search for
        // "".
        searchInputEdit!!.setText("")
        performSearch(searchInputEdit!!.text.toString().trim())
    }

    /**
     * 搜索按钮点击事件
     */
    private fun onSearchClick(v: View) {
        performSearch(searchInputEdit!!.text.toString().trim())
    }

    /**
     * Inflates with this view as parent, so the layout's views become its children and can be
     * found by id on the next lines.
     */
    fun initView() {
        inflate(context, R.layout.layout_default_search_layout, this)

        rootLayout = findViewById(R.id.search_root_layout)
        rootLayout?.visibility = VISIBLE

        searchInputEdit = findViewById(R.id.default_search_input_edt)

        searchIcon = findViewById(R.id.default_search_icon_img)

        clearButton = findViewById(R.id.default_search_del_imgbtn)
        clearButton?.setOnClickListener { v: View -> onClearClick(v) }

        searchButton = findViewById(R.id.default_search_btn)
        searchButton?.setOnClickListener { v: View -> onSearchClick(v) }

        searchInputEdit!!.hint = LocalizedStrings.getResourceText(R.string.default_search_hint_keyword)

        DateFormatter.showSoftInput(context, searchInputEdit)

        // Registered once here, but the external watcher is read from its field on every event, so
        // setTextWatcher4SearchInputEdit still takes effect when called after this point.
        searchInputEdit!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                textWatcher?.beforeTextChanged(s, start, count, after)
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                textWatcher?.onTextChanged(s, start, before, count)
            }

            override fun afterTextChanged(s: Editable?) {
                textWatcher?.afterTextChanged(s)
                // Visibility only changes on an edit, so before the first change the buttons keep
                // whatever visibility the layout gives them.
                if (s != null && !TextUtils.isEmpty(s)) {
                    clearButton?.visibility = VISIBLE
                    searchButton?.visibility = VISIBLE
                } else {
                    clearButton?.visibility = GONE
                    searchButton?.visibility = GONE
                }
            }
        })
    }

    fun performSearch(query: String) {
        // Without a registered listener the query is dropped.
        onSearchByKeyListener?.onSearchByKey(query)
    }

    private var onSearchByKeyListener: OnSearchByKeyListener? = null

    fun setOnSearchClickListener(listener: OnSearchByKeyListener) {
        onSearchByKeyListener = listener
    }

    fun setText4SearchInputEdit(text: CharSequence) {
        // Setting text this way also fires the watchers, so the buttons update just as for typed
        // input.
        searchInputEdit?.setText(text)
    }

    fun setTextWatcher4SearchInputEdit(watcher: TextWatcher) {
        // Only one external watcher is kept; a later call replaces the earlier one.
        textWatcher = watcher
    }

    fun interface OnSearchByKeyListener {
        /**
         * 搜索事件
         *
         * @param keyWord 关键字
         */
        fun onSearchByKey(keyWord: String?)
    }
}
