/*
 * Wraps findViewById for an Activity or a View and returns the view cast to whatever type the
 * caller assigns it to; the click variants also attach a listener when the view is found. The
 * int-based find, findWithClick and findClickableView overloads mirror or delegate to the
 * Integer-based ones.
 */
package app.util;

import android.app.Activity;
import android.view.View;

public class ViewFinder {

     /**
      * An Integer id is unboxed, so passing null throws NullPointerException, and a wrong target
      * type surfaces as ClassCastException at the caller's assignment.
      */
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
        // A missing id yields null from findViewById, and this check lets the click variants
        // return that null instead of throwing.
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public static <T extends View> T find(Activity activity, int resId) {
        return activity.findViewById(resId);
    }

    public static <T extends View> T find(View view, int resId) {
        return view.findViewById(resId);
    }

    public static <T extends View> T findWithClick(Activity activity, int resId, View.OnClickListener listener) {
        return findViewWithClick(activity, resId, listener);
    }

    public static <T extends View> T findWithClick(View view, int resId, View.OnClickListener listener) {
        return findViewWithClick(view, resId, listener);
    }

    public static <T extends View> T findClickableView(View view, int resId, View.OnClickListener listener) {
        return findViewWithClick(view, resId, listener);
    }

}
