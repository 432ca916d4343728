/*
 * Keeps a comma-separated history of entries typed into an AutoCompleteTextView and offers them as
 * dropdown suggestions. The history is stored in a CacheStore under a key chosen by the caller.
 * bindAdapter loads the history into an adapter when the field is blank and installs a click
 * handler. saveHistory appends the current text if it is new. A localized clear item at the end of
 * the list wipes the stored history when it is picked.
 */
package app.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import cache.CacheStore;
import app.localization.LocalizedStrings;

import com.honghai.ehr.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AutoCompleteHelper {
	public CacheStore historyStore;
	public Context context;
	public List<String> historyItems;
	public ArrayAdapter<String> adapter;
	public AutoCompleteTextView autoCompleteView;
	public String storeKey;
	
	public AutoCompleteHelper(Context context, AutoCompleteTextView autoCompleteView, String storeKey) {
		this.context = context;
		this.autoCompleteView = autoCompleteView;
		this.historyStore = new CacheStore("auto_text");
		this.storeKey = storeKey;
	}
	
	public void bindAdapter() {
		if (autoCompleteView.getText().toString().trim().equals("")) {
			loadHistory();
			// With any saved history the list holds the entries plus the clear item, so a size
			// above one means at least one real entry exists.
			if (historyItems.size()>1)
				autoCompleteView.showDropDown();
		}

		/** 自动完成选项点击event */
		autoCompleteView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// After a selection the field holds the chosen text; when that text equals the
				// clear item, the stored history is emptied and the field is cleared.
				if (autoCompleteView.getText().toString().trim().equals(LocalizedStrings.translateValue("清空记录"))) {
					clearHistory();
					autoCompleteView.getText().clear();
				}
			}
		});
	}
	
	public void saveHistory() {
		
		String string = autoCompleteView.getText().toString().trim();
		if (TextUtils.isEmpty(string)) {
			return;
		}
		//获取历史记录,在其后增加此次登录的用户名
		String string_history = historyStore.getString(storeKey);
		// A stored value such as "a,b," splits into ["a","b"], because split drops the trailing
		// empty piece.
		String[] ary = string_history.split(",");//分割 保存的用户名历史记录
		//在增加用户名之前，首先判断该用户名历史记录是否已经存在
		for(String userName:ary) {
			if (userName.equals(string)) return;//判断输入框中的用户名是否已经存在历史记录当中，则直接不保存，跳出方法。
		}
		//若不存在，则直接在原来基础上添加，以【逗号】分开
		String strSave = string_history + string + ",";
		historyStore.putString(storeKey, strSave);
	}

	/**
	 * 加载历史登录用户信息
	 */
	public final void loadHistory() {
		String hisArrys = historyStore.getString(storeKey);
		String[] hisArry = hisArrys.split(",");//分割 保存的用户名历史记录
		//建立下拉数组的内容
		historyItems = new ArrayList<>();
		// When the stored string is empty, no items are added, so the adapter gets an empty list
		// with no clear item.
		if (!hisArrys.equals("")) {//如果获取到的用户名历史记录不为空，则将保存的用户名历史记录加载到adapter中
			//首先添加数组内容->历史数组
			Collections.addAll(historyItems, hisArry);
			//在末位添加清除记录选项
			historyItems.add(LocalizedStrings.translateValue("清空记录"));
		}

		//建立适配器，并且绑定下拉框
		adapter = new ArrayAdapter<String>(context, R.layout.login_auto_complete_dropdown_item, historyItems) {
			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.login_auto_complete_dropdown_item, null);
				}
				TextView tv = convertView.findViewById(R.id.autotextview);
				tv.setText(historyItems.get(position));
				return convertView;
			}
		};
		autoCompleteView.setAdapter(adapter);
	}
	
	public final void clearHistory() {
		historyStore.putString(storeKey, "");
	}
}
