/*
 * Stand-in for the data-binding runtime (androidx.databinding.DataBindingUtil), which no registry here serves.
 * The binding class of a layout is found by the data-binding compiler's naming rule: layout
 * check_duty_detail_activity binds to com.dorlevik.vwork.databinding.CheckDutyDetailActivityBindingImpl.
 */
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static final String[] PACKAGES = {"com.dorlevik.vwork.databinding", "com.dorlevik.rssdk.databinding"};

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent && parent != null) {
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(root, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return bind(content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        String name = root.getResources().getResourceEntryName(layoutId);
        StringBuilder cls = new StringBuilder();
        for (String part : name.split("_")) {
            if (!part.isEmpty()) {
                cls.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        cls.append("BindingImpl");
        for (String pkg : PACKAGES) {
            try {
                Class<?> impl = Class.forName(pkg + "." + cls);
                return (T) impl.getConstructor(DataBindingComponent.class, View.class).newInstance(null, root);
            } catch (ClassNotFoundException e) {
                // try the next package
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot bind layout " + name, e);
            }
        }
        throw new IllegalArgumentException("no binding for layout " + name);
    }
}
