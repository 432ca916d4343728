package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.honghai.ehr.R;
import com.dorlevik.vwork.databinding.CheckResultItemLayoutBinding;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.workbench.CheckResult;

/**
 * 监督检查结果列表适配器
 */
public class CheckResultAdapter extends BaseListAdapter<CheckResult> {
    public Context context;

    public CheckResultAdapter(Context context, LayoutInflater inflater, List<CheckResult> list) {
        super(inflater);
        this.context = context;
        setItems(list);
    }

    public void setData(List<CheckResult> list) {
        setItems(list);
    }

    public void addData(List<CheckResult> list) {
        addItems(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckResultItemLayoutBinding binding;
        if (null == convertView) {
            binding = DataBindingUtil.inflate(inflater, R.layout.check_result_item_layout, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (CheckResultItemLayoutBinding) convertView.getTag();
        }
        binding.setInfo(getItem(position));
        // 处理状态，同详情页（check_result_state_txt）
        String state = getItem(position).replyState;
        binding.stateTv.setText(context.getResources().getStringArray(R.array.check_result_state_txt)[TextUtils.isEmpty(state) ? 0 : Integer.parseInt(state)]);
        binding.executePendingBindings();
        return convertView;
    }
}
