package com.dorlevik.mobilefieldwork.module.i18n;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.honghai.ehr.R;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import app.common.ActivityNavigator;
import app.localization.LocaleManager;
import app.localization.LocalizedStrings;
import app.util.JsonUtils;
import callback.ResultCallback;

/**
 * 我-》全球语言：语言列表及切换
 */
public class I18nLanguageListActivity extends WqbBaseActivity {
    public final List<I18nLanguageBean> languages = new ArrayList<>();
    public LanguageAdapter adapter = null;
    public String currentLocale = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i18n_language_list_activity);
        setActionBarTitleText(LocalizedStrings.translateValue("全球语言"));

        currentLocale = LocaleManager.Companion.getInstance().getStoredLocale();

        RecyclerView recyclerView = findViewById(R.id.i18n_language_list_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LanguageAdapter();
        recyclerView.setAdapter(adapter);

        bindLanguages(LocaleManager.Companion.getInstance().getLanguageList());
        loadLanguages();
    }

    /**
     * 从服务端获取语言列表
     */
    public final void loadLanguages() {
        showLoadingDialog();
        LocaleManager.Companion.getInstance().fetchLanguageList(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dismissLoadingDialog();
                bindLanguages(result);
            }

            @Override
            public void onError(Object desc) {
                dismissLoadingDialog();
                bindLanguages(LocaleManager.Companion.getInstance().getLanguageList());
                showToast(LocalizedStrings.translateValue(String.valueOf(desc)));
            }
        });
    }

    public final void bindLanguages(String languageList) {
        languages.clear();
        JSONArray array = JsonUtils.parseJsonSafely(languageList).optJSONArray("result");
        if (array != null) {
            List<I18nLanguageBean> list = new Gson().fromJson(array.toString(), new TypeToken<List<I18nLanguageBean>>() {
            }.getType());
            if (list != null) {
                languages.addAll(list);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 切换语言，成功后重启应用
     */
    public final void switchLanguage(I18nLanguageBean bean) {
        if (TextUtils.equals(currentLocale, bean.getLang_code())) {
            return;
        }
        showLoadingDialog();
        LocaleManager.Companion.getInstance().switchLanguage(bean.getLang_code(), success -> {
            dismissLoadingDialog();
            if (success) {
                currentLocale = bean.getLang_code();
                adapter.notifyDataSetChanged();
                ActivityNavigator.restart(this);
                finish();
            } else {
                showToast(LocalizedStrings.translateValue("语言切换失败"));
            }
        });
    }

    public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = getLayoutInflater().inflate(R.layout.i18n_language_list_item_layout, parent, false);
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final I18nLanguageBean bean = languages.get(position);
            TextView nameTv = holder.itemView.findViewById(R.id.i18n_language_list_item_name_tv);
            ImageView statusImg = holder.itemView.findViewById(R.id.i18n_language_list_item_status_img);
            nameTv.setText(bean.getLang_name());
            statusImg.setVisibility(TextUtils.equals(currentLocale, bean.getLang_code()) ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setOnClickListener(v -> switchLanguage(bean));
        }

        @Override
        public int getItemCount() {
            return languages.size();
        }
    }
}
