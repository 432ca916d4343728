package config

/**
 * 图片选择页面的参数键
 */
object ImageSelectorArgs {
    const val keyMaxCount = "image_selector_max_count"
    const val keySelectedList = "image_selector_selected_list"
    const val keyResultList = "image_selector_result_list"
    const val keyShowCamera = "image_selector_show_camera"
    const val keyCompressQuality = "image_selector_compress_quality"
    const val keyFolderMode = "image_selector_folder_mode"
    const val keyColumnCount = "image_selector_column_count"
}
