package com.dorlevik.mobilefieldwork.ui.module.file;

import java.io.Serializable;

/**
 * 档案中的文件
 */
public class FileBean implements Serializable {
}
