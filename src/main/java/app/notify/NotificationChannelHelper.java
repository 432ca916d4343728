package app.notify;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import resources.PushStrings;

import push.PushManager;
import push.TaskRunner;

/**
 * 通知渠道帮助类
 */
public class NotificationChannelHelper {

	/**
	 * 创建默认渠道
	 *
	 * @param context 上下文
	 */
	public void createDefaultChannel(final Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Android 8 以上才需要渠道设置
			TaskRunner.execute(new Runnable() {
				@Override
				public void run() {
					if (PushManager.getInstance().isChannelCreated()) {
						return;
					}
					String channelId = "Heytap PUSH";// 渠道id
					String channelName = context.getString(PushStrings.system_default_channel);// 渠道名

					if (TextUtils.isEmpty(channelName)) channelName = "System Default Channel";
					int importance = NotificationManager.IMPORTANCE_DEFAULT;
					boolean isCreated = createNotificationChannel(context, channelId, channelName, importance);

					PushManager.getInstance().setChannelCreated(isCreated);
				}
			});
		}
	}

	/**
	 * 创建通知渠道
	 *
	 * @param context     上下文
	 * @param channelId   渠道id
	 * @param channelName 渠道名
	 * @param importance  渠道重要级
	 */
	@TargetApi(Build.VERSION_CODES.O)
	public final boolean createNotificationChannel(Context context, String channelId, String channelName, int importance) {
		if (context == null) return false;
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		if (nm == null) return false;
		NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
		nm.createNotificationChannel(notificationChannel);

		return true;
	}

}
