/*
 * Shows toasts from any thread by posting to the main thread. The last toast is kept in a static
 * field so that a new message cancels the previous one instead of queuing behind it.
 */
package app.common;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.util.AppContextHolder;

public class ToastUtils
{
	public static Toast t;
	
	public static Toast getToast() {
		return t;
	}

	public static Toast setToast(Toast t) {
		ToastUtils.t = t;
		return t;
	}

	public static void showShortToast(final String text){
		showToast(text, false);
	}
	
	public static void showToast(final String message, final boolean longDuration) {
		MainThreadExecutor.getInstance().post(new Runnable() {
			@Override
			public void run() {
				if (getToast() != null) {
                    getToast().cancel();
                    t = null;
                }
				t = setToast(Toast.makeText(AppContextHolder.getInstance().getContext(), message
                        , longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT));
				// getView can return null, in which case the message keeps its default alignment.
				View view = t.getView();
				if (view!=null) {
					TextView tv = (TextView)view.findViewById(android.R.id.message);
					if (tv!=null)	tv.setGravity(Gravity.CENTER);
				}
                getToast().show();
			}
		});
	}
}
