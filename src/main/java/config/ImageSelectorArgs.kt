package config

/**
 * 图片选择页面的参数键
 */
object ImageSelectorArgs {
    const val keyMaxCount = "image_selector_max_count"
    const val keySelectedList = "image_selector_selected_list"
    const val keyResultList = "image_selector_result_list"
}
