package app.util;

import android.app.Activity;
import android.view.View;

public class ViewFinder {

     public static <T extends View> T findView(Activity activity, Integer ResId) {
        return activity.findViewById(ResId);
    }

     public static <T extends View> T findView(View view, Integer ResId) {
        return view.findViewById(ResId);
    }

     public static <T extends View> T findViewWithClick(Activity activity, Integer resId, View.OnClickListener listener) {
        T v = activity.findViewById(resId);
        setClickListener(v, listener);
        return v;
    }

     public static <T extends View> T findViewWithClick(View view, Integer resId, View.OnClickListener listener) {
        T v = view.findViewById(resId);
        setClickListener(v, listener);
        return v;
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

}
