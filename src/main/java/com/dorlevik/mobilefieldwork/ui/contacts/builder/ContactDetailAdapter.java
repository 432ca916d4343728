/*
 * Shows a contact's detail fields as rows in a RecyclerView, each row having a label, a value and
 * a phone icon that appears only for fields flagged as phone numbers. When the session root id is
 * "giti", phone values are masked by default, and an eye icon flips the field's reveal flag and
 * rebinds that row. Tapping the phone icon dials the raw value. Tapping a row parses the field's
 * content as an intent URI and launches it after stripping its explicit target and URI-grant
 * flags. setDetails only swaps the list, so the caller must notify the adapter afterwards.
 */
package com.dorlevik.mobilefieldwork.ui.contacts.builder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.builder.WqbRVBaseVieHolder;

import app.common.AppSessionManager;
import app.common.DateFormatter;
import contact.ContactDetailField;

import java.util.List;

/**
 * 通讯录详情：信息列表
 *
 */
public class ContactDetailAdapter extends RecyclerView.Adapter<ContactDetailAdapter.ContactViewHolder> {

    /**
     * Stays null until setDetails is called; getItemCount reports 0 while it is null, so no row
     * binds before data arrives.
     */
    public List<ContactDetailField> details = null;
    /**
     * Read once when the adapter is built, so a later change of root id in the session does not
     * affect this adapter.
     */
    public String roodId;

    public ContactDetailAdapter() {
        roodId = AppSessionManager.Companion.getInstance().getRootId();
    }

    /**
     * Replaces the reference only and does not notify, so the caller must trigger a refresh for
     * the new rows to show.
     */
    public void setDetails(List<ContactDetailField> details) {
        this.details = details;
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_detail_item_layout, parent, false);
        return new ContactViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
        View convertView = holder.itemView;
        TextView nameTv = convertView.findViewById(R.id.contact_detail_item_name_tv);
        TextView valueTv = convertView.findViewById(R.id.contact_detail_item_value_tv);
        ImageView phoneImg = convertView.findViewById(R.id.contact_detail_item_phone_img);

        final ContactDetailField info = details.get(position);
        String nameStr = info.aliasName;
        nameTv.setText(nameStr);
        // A row with an empty alias hides its label so the value takes the full row.
        nameTv.setVisibility(TextUtils.isEmpty(nameStr) ? View.GONE : View.VISIBLE);

        //特殊电话号码
        if (info.isShowPhone) {
            String value4phone = info.value;
            // Only this root id gets the eye icon and masking; for any other root id phone values
            // are shown in full.
            if ("giti".equals(roodId)) {
                //定制化处理
                //查看手机号码的眼睛
                ImageView eye4phone = convertView.findViewById(R.id.contact_detail_item_phone4giti_img);
                eye4phone.setVisibility(View.VISIBLE);
                // The selected state mirrors the reveal flag so the icon's drawable can show open
                // or closed.
                eye4phone.setSelected(info.isShowPhone4Giti);
                if (info.isShowPhone4Giti) {
                    value4phone = info.value;
                } else {
                    value4phone = maskPhoneNumber(value4phone);
                }
                // The lambda captures this bind's position, which togglePhoneVisibility passes to
                // notifyItemChanged.
                eye4phone.setOnClickListener(v -> togglePhoneVisibility(info, position, v));
            }
            valueTv.setText(value4phone);
        } else {
            valueTv.setText(info.value);
        }

        // The icon is hidden for non-phone fields, but the click listener below is attached to
        // every row.
        phoneImg.setVisibility(info.isShowPhone ? View.VISIBLE : View.GONE);
        phoneImg.setOnClickListener(v -> callPhone(holder, info, v));

        // Tapping anywhere on the row tries to open the field's content as an intent URI.
        holder.itemView.setOnClickListener(v -> openIntentUri(info, v));
    }

    @Override
    public int getItemCount() {
        return details == null ? 0 : details.size();
    }

    public class ContactViewHolder extends WqbRVBaseVieHolder {
        public ContactViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Flips the flag on the shared model object, so the choice survives later rebinds;
     * notifyItemChanged then re-runs onBindViewHolder for that row, which re-masks or reveals the
     * value.
     */
    private void togglePhoneVisibility(ContactDetailField item, int index, View v) {
        item.isShowPhone4Giti = !item.isShowPhone4Giti;
        notifyItemChanged(index);
    }

    /**
     * Always dials the unmasked value, even when the row shows a masked number.
     */
    public static void callPhone(ContactViewHolder holder, ContactDetailField info, View v) {
        DateFormatter.callPhone(holder.itemView.getContext(), info.value);
    }

    /**
     * Returns silently when there is no content; any exception from parsing or starting the
     * activity, such as a malformed URI or no matching activity, is printed and swallowed.
     */
    public static void openIntentUri(ContactDetailField info, View v) {
        if (TextUtils.isEmpty(info.fieldContent)) {
            return;
        }
        try {
            Intent intent = Intent.parseUri(info.fieldContent, Intent.URI_INTENT_SCHEME);
            // The browsable category means only activities that accept browsable links can handle
            // the intent.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing the component and the selector stops the parsed URI from naming a specific
            // activity to launch.
            intent.setComponent(null);
            intent.setSelector(null);
            // Strips every URI grant flag the URI may have set, so the launched activity receives
            // no read, write, persistable or prefix URI permission.
            intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            v.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将手机号码脱敏
     *
     * @param phoneNumber 手机号码
     * @return 脱敏后的手机号码
     */
    public final String maskPhoneNumber(String phoneNumber) {
        // 校验手机号码长度
        if (phoneNumber.length() < 7) {
            // Numbers shorter than 7 characters come back unchanged; a null argument throws on
            // length().
            return phoneNumber;
        }

        // 生成脱敏后的手机号码
        // 11位及以上的号码保留前3位和后4位，不满11位的号码保留前2位和后2位，其余用*代替
        int count = phoneNumber.length() - 4;
        // For 11 or more characters the first 3 and last 4 are kept: "13812345678" gives start
        // "138", end from index 7 "5678", and 7-3=4 stars, so "138****5678".
        int leftCount = 3;
        if (phoneNumber.length() < 11) {
            // For 7 to 10 characters the first 2 and last 2 are kept: "12345678" gives count 6,
            // start "12", end "78", and 6-2=4 stars, so "12****78".
            leftCount = 2;
            count = phoneNumber.length() - leftCount;
        }

        String phoneStart = phoneNumber.substring(0, leftCount);
        // count marks where the kept tail begins, so count minus leftCount is the length of the
        // masked middle.
        String phoneEnd = phoneNumber.substring(count);

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < (count - leftCount); i++) {
            builder.append("*");
        }
        String phoneStar = builder.toString();

        phoneNumber = phoneStart + phoneStar + phoneEnd;

        return phoneNumber;
    }

}
