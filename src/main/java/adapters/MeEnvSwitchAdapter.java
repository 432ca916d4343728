package adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.ui.me.bean.MeEnvSwitchBean;
import com.honghai.ehr.R;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.util.ViewFinder;
import listeners.MeEnvSwitchListener;
import listheader.ItemActionListener;

/**
 * 环境切换列表：当前环境、手动输入、可选环境三组，每组以提示为头部
 */
public class MeEnvSwitchAdapter extends BaseListAdapter<MeEnvSwitchBean> implements ItemActionListener {
    private final MeEnvSwitchListener listener;

    public MeEnvSwitchAdapter(LayoutInflater inflater, MeEnvSwitchListener listener) {
        super(inflater);
        this.listener = listener;
    }

    public void setData(List<MeEnvSwitchBean> data) {
        setItems(data);
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).viewType;
    }

    @Override
    public long getHeaderId(int position) {
        return getItem(position).viewType;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TextView tipTv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        tipTv.setText(getItem(position).tip);
        return tipTv;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MeEnvSwitchBean bean = getItem(position);
        if (0 == bean.viewType) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.me_env_switch_curinfo_item, parent, false);
            }
            ViewFinder.<TextView>find(convertView, R.id.me_env_switch_item_curinfo_rid_tv).setText(bean.hostName);
            ViewFinder.<TextView>find(convertView, R.id.me_env_switch_item_curinfo_url_tv).setText(bean.hostUrl);
        } else if (1 == bean.viewType) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.me_env_switch_input_item, parent, false);
            }
            final EditText rootIdEdit = ViewFinder.find(convertView, R.id.me_env_switch_item_rootid_edit);
            final EditText urlEdit = ViewFinder.find(convertView, R.id.me_env_switch_item_url_edit);
            ViewFinder.findWithClick(convertView, R.id.me_env_switch_item_submit_btn, v ->
                    listener.onMeEnvSwitchSubmit(rootIdEdit.getText().toString().trim(), urlEdit.getText().toString().trim()));
        } else {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.me_env_switch_item, parent, false);
            }
            ViewFinder.<TextView>find(convertView, R.id.me_env_switch_item_name_tv).setText(bean.hostName);
            TextView valueTv = ViewFinder.find(convertView, R.id.me_env_switch_item_value_tv);
            valueTv.setText(bean.hostUrl);
            valueTv.setVisibility(bean.isShowUrl && !TextUtils.isEmpty(bean.hostUrl) ? View.VISIBLE : View.GONE);
        }
        return convertView;
    }
}
