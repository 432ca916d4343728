package contract;

/**
 * 排班颜色选择回调
 */
public interface WorkAdjustColorListener {

    void onColorSet4WorkAdjustColors(String color);
}
