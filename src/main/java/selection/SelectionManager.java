package selection;

import java.util.ArrayList;
import java.util.List;

import app.workbench.PhotoItem;

/**
 * 照片选择：记录当前勾选的照片
 */
public class SelectionManager {

    public static final List<PhotoItem> selectedItems = new ArrayList<>();

    public static void addSelected(PhotoItem item) {
        if (!selectedItems.contains(item)) {
            selectedItems.add(item);
        }
    }

    public static void removeSelected(PhotoItem item) {
        selectedItems.remove(item);
    }
}
