package com.dorlevik.mobilefieldwork.ui.module.file.fragment;

import android.os.Bundle;

/**
 * 按文件类型（doc、ppt、xls、pdf、txt、others）浏览文件
 */
public class FileTypeBrowerFragment extends FileBaseBrowerFragment {
    public static final String ARG_FILE_TYPE = "arg_file_type";

    public static FileTypeBrowerFragment newInstance(String fileTypeKey) {
        FileTypeBrowerFragment fragment = new FileTypeBrowerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FILE_TYPE, fileTypeKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFileTypeKey() {
        return getArguments() == null ? "others" : getArguments().getString(ARG_FILE_TYPE);
    }
}
