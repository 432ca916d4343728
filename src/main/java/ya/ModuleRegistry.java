package ya;

import android.content.Context;

import app.log2.Logger;
import app.util.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块注册：注册时立即以应用 Context 初始化模块
 */
public class ModuleRegistry {

    /** 可注册的模块 */
    public interface Initializer {
        void init(Context context);
    }

    private static final List<Initializer> modules = new ArrayList<>();

    public static synchronized void register(Initializer module) {
        modules.add(module);
        Logger.debug("ModuleRegistry", "register " + module.getClass().getName());
        module.init(AppContextHolder.getInstance().getContext());
    }
}
