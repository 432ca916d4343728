/*
 * Builds the rows of a day-by-day schedule list. bindView writes each day's date and weekday name,
 * then either shows an add button when the day has no entries or fills a detail layout through
 * addDetailViews. That method adds one row per KuaTian entry, then one per UnKuaTian entry, each
 * built by its create method and given an icon from getTypeIconRes. Row clicks, and delete and
 * edit clicks on UnKuaTian rows, go to the shared listener with the day position, the row's index
 * within its own list and a flag naming that list.
 */
package app.schedule.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.honghai.ehr.R;

import app.adapter.LegacyViewDelegate;
import app.common.ImageLoader;
import app.localization.LocalizedStrings;
import app.schedule.model.ScheduleHomeBean;
import app.schedule.model.ScheduleInfoBean;
import app.schedule.model.ScheduleListItemBean;
import app.util.DateUtils;
import app.util.ViewFinder;

import java.util.Calendar;
import java.util.List;

public class ScheduleDayAdapter extends LegacyViewDelegate<ScheduleListItemBean> {

	public Context context;
	public ImageLoader imageLoader = null;
	/**
	 * Read once in the constructor; bindView indexes it by DAY_OF_WEEK minus one, so it needs at
	 * least seven entries, with index 0 used for Sunday.
	 */
	public String[] weekNames = null;
	/**
	 * May be null; every click handler checks it before calling, so rows then simply ignore
	 * clicks.
	 */
	public ScheduleActionListener listener;

	public ScheduleDayAdapter(Context context, ScheduleActionListener listener) {
		this.context = context;
		this.listener = listener;
		imageLoader = ImageLoader.getInstance(context);
		weekNames = context.getResources().getStringArray(R.array.calendar_week_string_value);
	}

	/**
	 * itemPos counts within either the KuaTian or the UnKuaTian list, and isKuaTian says which
	 * one, so both are needed to find the entry.
	 */
	public interface ScheduleActionListener {
		void onDeleteClick(int dayPos, int itemPos, boolean isKuaTian);

		void onItemClick2(int dayPos, int itemPos, boolean isKuaTian);

		void onEditClick(int dayPos, int itemPos, boolean isKuaTian);
	}

	/**
	 * Needs item.detailBean to be non-null, which bindView checks before calling. Clearing old
	 * children first makes a second call on the same layout replace the rows instead of appending
	 * to them.
	 */
	public final void addDetailViews(LinearLayout layout, ScheduleListItemBean item, int dayPos) {
		layout.removeAllViews();

		// 跨天日程
		List<ScheduleInfoBean> ktList = item.detailBean.getKuaTianList();
		for (int i = 0, size = ktList.size(); i < size; i++) {
			layout.addView(createKuaTianItem(dayPos, i, ktList.get(i)));
		}

		// 非跨天日程，首项隐藏上连线，末项隐藏下连线
		List<ScheduleInfoBean> unKtList = item.detailBean.getUnKuaTianList();
		for (int j = 0, size = unKtList.size(); j < size; j++) {
			View view = createUnKuaTianItem(dayPos, j, unKtList.get(j));
			// With three UnKuaTian entries, index 0 loses its upper line and index 2 its lower
			// line; a single entry loses both, being first and last.
			if (j == 0) {
				ViewFinder.findView(view, R.id.crm_schedule_item_detail_line_up_view).setVisibility(View.GONE);
			}
			if (size - 1 == j) {
				ViewFinder.findView(view, R.id.schedule_item_detail_line_under_view).setVisibility(View.GONE);
			}
			layout.addView(view);
		}
	}

	public final View createKuaTianItem(final int dayPos, final int itemPos, ScheduleInfoBean info) {
		View itemView = LayoutInflater.from(context).inflate(R.layout.crm_schedule_item_kuatian_layout, null);
		ImageView typeImg = ViewFinder.findView(itemView, R.id.crm_schedule_item_kuatian_type_img);
		TextView titleTv = ViewFinder.findView(itemView, R.id.schedule_item_kuatian_title_tv);
		TextView planTv = ViewFinder.findView(itemView, R.id.schedule_item_kuatian_plan_tv);

		// KuaTian rows only report plain clicks, always with isKuaTian true; no delete or edit
		// handlers are wired for them.
		itemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemClick2(dayPos, itemPos, true);
				}
			}
		});

		titleTv.setText(info.title);
		planTv.setText(info.plan);

		String type = info.scheduleType;
		// A foreignType of "1" overrides the schedule type with "999", which selects the customer
		// icon.
		type = "1".equals(info.foreignType) ? "999" : type;
		int resId = getTypeIconRes(type);
		typeImg.setImageResource(resId);
		return itemView;
	}

	public final View createUnKuaTianItem(final int dayPos, final int itemPos, ScheduleInfoBean info) {
		View itemView = LayoutInflater.from(context).inflate(R.layout.crm_schedule_item_unkuatian_layout, null);
		ImageView typeImg = ViewFinder.findView(itemView, R.id.crm_schedule_item_unkuatian_type_img);
		ImageView delImg = ViewFinder.findView(itemView, R.id.crm_schedule_item_unkuatian_del_img);
		ImageView editImg = ViewFinder.findView(itemView, R.id.schedule_item_unkuatian_edit_img);
		TextView titleTv = ViewFinder.findView(itemView, R.id.schedule_item_unkuatian_title_tv);
		TextView planTv = ViewFinder.findView(itemView, R.id.schedule_item_unkuatian_plan_tv);
		TextView timeTv = ViewFinder.findView(itemView, R.id.schedule_item_unkuatian_time_tv);
		TextView handlerTv = ViewFinder.findView(itemView, R.id.schedule_item_unkuatian_handler_tv);
		ImageView handlerImg = ViewFinder.findView(itemView, R.id.schedule_item_unkuatian_header_img);

		delImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onDeleteClick(dayPos, itemPos, false);
				}
			}
		});
		itemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemClick2(dayPos, itemPos, false);
				}
			}
		});

		editImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onEditClick(dayPos, itemPos, false);
				}
			}
		});

		titleTv.setText(info.title);
		planTv.setText(info.plan);
		timeTv.setText(info.startTime);
		handlerTv.setText(info.handler);
		String type = info.scheduleType;
		type = "1".equals(info.foreignType) ? "999" : type;

		int resId = getTypeIconRes(type);
		typeImg.setImageResource(resId);

		// Rows forced to "999" hide delete and edit, leaving only the row click that reports them.
		delImg.setVisibility("999".equals(type) ? View.GONE : View.VISIBLE);
		editImg.setVisibility("999".equals(type) ? View.GONE : View.VISIBLE);

		imageLoader.loadImage(handlerImg, info.linkUrl, info.handler);

		return itemView;
	}

	/**
	 * Compares with the literal on the left, so a null type, like any unknown code, falls through
	 * to the remind icon without throwing.
	 */
	public final int getTypeIconRes(String type) {
		int resId;
		if ("2".equals(type)) { // 备注
			resId = R.drawable.crm_schedule_add_remark_icon;
		} else if ("3".equals(type)) {
			resId = R.drawable.crm_schedule_add_phone_icon;
		} else if ("4".equals(type)) {
			resId = R.drawable.crm_schedule_add_affairs_icon;
		} else if ("5".equals(type)) {
			resId = R.drawable.crm_schedule_add_visit_icon;
		} else if ("6".equals(type)) {
			resId = R.drawable.crm_schedule_add_email_icon;
		} else if ("999".equals(type)) {
			resId = R.drawable.crm_schedule_add_customer_icon;
		} else {
			resId = R.drawable.crm_schedule_add_remind_icon;
		}
		return resId;
	}

	@Override
	public View createView(LayoutInflater inflater, int pos, ScheduleListItemBean item) {
		return inflater.inflate(R.layout.crm_schedule_item_layout, null);
	}

	@Override
	public void bindView(final View v, final int pos, final ScheduleListItemBean item) {
		TextView dateTextView = ViewFinder.findView(v, R.id.crm_schedule_item_dateinfo_tv);
		TextView addBtn = ViewFinder.findView(v, R.id.crm_schedule_item_add_tv);
		LinearLayout detailLayout = ViewFinder.findView(v, R.id.crm_schedule_item_detail_layout);

		// Example: a Sunday gives DAY_OF_WEEK 1, so weekNames[0] is translated and appended after
		// the date and two spaces.
		dateTextView.setText(DateUtils.formatMillis(item.calendar.getTimeInMillis(), "yyyy-MM-dd"));
		dateTextView.append("  ");
		dateTextView.append(LocalizedStrings.translateValue(weekNames[item.calendar.get(Calendar.DAY_OF_WEEK) - 1]));
		ScheduleHomeBean detailBean = item.detailBean;
		// A null detailBean or two empty lists shows only the add button; otherwise the detail
		// rows replace it.
		if (detailBean != null
				&& (detailBean.getKuaTianList().size() != 0 || item.detailBean.getUnKuaTianList().size() != 0)) {
			detailLayout.setVisibility(View.VISIBLE);
			addBtn.setVisibility(View.GONE);
			addDetailViews(detailLayout, item, pos);
		} else {
			addBtn.setVisibility(View.VISIBLE);
			detailLayout.setVisibility(View.GONE);
		}
	}
}
