/*
 * List adapter for customer contacts, with section headers grouped by each contact's pyFirstStr.
 * The header methods title each group and give it its id, and getView fills one contact row. Each
 * row shows name, post, company, mobile number and an avatar, plus a phone button that starts a
 * call or shows a toast when there is no number. Both kinds of row keep their child views in a
 * holder stored as the view's tag, so a recycled convertView is filled again without another
 * lookup.
 */
package app.crm;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.honghai.ehr.R;

import app.adapter.BaseListAdapter;
import app.common.DateFormatter;
import app.common.ImageLoader;
import app.localization.LocalizedStrings;
import app.util.ViewFinder;

import crm.bean.CustomerContacter;

import listheader.ItemActionListener;

import java.util.List;

public class ContactListAdapter extends BaseListAdapter<CustomerContacter> implements ItemActionListener
{
    /**
     * Used by the phone button for the toast and for the call, so it must stay valid while rows
     * exist.
     */
    public Context context = null;
    public ImageLoader imageLoader = null;
    
    /**
     * Cached in a header view's tag when the view is first inflated and read back when that view
     * is reused.
     */
    public class HeaderViewHolder
    {
        public TextView titleText = null;
    }
    
    /**
     * Cached in a contact row's tag. A recycled row must carry this holder type, or the cast in
     * getView fails.
     */
    public class ContactViewHolder 
    {
        public ImageView avatarImage = null;
        public TextView nameText = null;
        public TextView postText = null;
        public TextView companyText = null;
        public TextView phoneText = null;
        public ImageView phoneButton = null;
    }
    
    public ContactListAdapter(Context context, LayoutInflater inflater)
    {
        super(inflater);
        
        this.context = context;
        imageLoader = ImageLoader.getInstance(context);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent)
    {
        View itemView = null;
        HeaderViewHolder headerViewHolder = null;
        
        // 首次显示内容时的界面创建
        if (convertView == null) {
            headerViewHolder = new HeaderViewHolder();
            itemView = inflater.inflate(R.layout.org_user_list_item_header_layout, null);
            headerViewHolder.titleText = ViewFinder.findView(itemView, R.id.user_list_item_header_tv);
            itemView.setTag(headerViewHolder);
        } else {
            itemView = convertView;
            headerViewHolder = (HeaderViewHolder) itemView.getTag();
        }

        // 显示内容的填充
        CustomerContacter customerContacter = (CustomerContacter) getItem(position);
        // The whole pyFirstStr is upper-cased for the title, so it must not be null.
        headerViewHolder.titleText.setText(customerContacter.pyFirstStr.toUpperCase());
        
        return itemView;
    }

    @Override
    public long getHeaderId(int position) 
    {
        CustomerContacter item =  (CustomerContacter)getItem(position);
        // The header id is the numeric code of the first character, so adjacent items that share
        // that character share a header. Case matters here: 'a' gives 97 and 'A' gives 65, while
        // both titles display as "A". An empty pyFirstStr throws StringIndexOutOfBoundsException.
        return item.pyFirstStr.charAt(0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View itemView = null;
        ContactViewHolder contactViewHolder = null;
        
        // 首次显示内容时的界面创建
        if (convertView == null) {
            contactViewHolder = new ContactViewHolder();
            itemView = inflater.inflate(R.layout.work_crm_contact_item_layout, null);
            
            contactViewHolder.avatarImage = ViewFinder.findView(itemView, R.id.work_crm_contact_item_img);
            contactViewHolder.nameText = ViewFinder.findView(itemView, R.id.work_crm_contact_item_name_tv);
            contactViewHolder.postText = ViewFinder.findView(itemView, R.id.work_crm_contact_item_post_tv);
            contactViewHolder.companyText = ViewFinder.findView(itemView, R.id.work_crm_contact_item_company_tv);
            contactViewHolder.phoneText = ViewFinder.findView(itemView, R.id.work_crm_contact_item_phone_tv);
            contactViewHolder.phoneButton = ViewFinder.findView(itemView, R.id.work_crm_contact_item_phone_img);
            
            itemView.setTag(contactViewHolder);
        } else {
            itemView = convertView;
            contactViewHolder = (ContactViewHolder) itemView.getTag();
        }

        // 显示内容的填充
        final CustomerContacter contacter =  (CustomerContacter)getItem(position);
        contactViewHolder.nameText.setText(contacter.contacterName);
        contactViewHolder.postText.setText(contacter.contacterPost);
        contactViewHolder.companyText.setText(contacter.customerName);
        contactViewHolder.phoneText.setText(contacter.contacterMobilephone);
        // Passes an empty image address with the contact's name, so the loader has only the name
        // to work with.
        imageLoader.loadImage(contactViewHolder.avatarImage, "", contacter.contacterName);
        
        // 拨打电话按钮
        contactViewHolder.phoneButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) 
            {
                // TextUtils.isEmpty treats both null and "" as having no number, which leads to
                // the localized toast instead of a call.
                if (TextUtils.isEmpty(contacter.contacterMobilephone)) {
                    android.widget.Toast.makeText(context, 
                            LocalizedStrings.getResourceText(R.string.work_crm_contact_no_phone_txt), 
                            android.widget.Toast.LENGTH_SHORT).show();
                } else {
                    DateFormatter.callPhone(context, contacter.contacterMobilephone);
                }
            }
        });
        
        return itemView;
    }
    
	public void updateTags(List<String> list) 
	{
	}
}
