package com.obrinor.jsykt.http.base.entity.request;

import java.io.File;

/**
 * 上传文件参数
 */
public class FileParam {
    /** 文件 */
    public File srcFile;
    /** 表单字段名 */
    public String pName;
    /** 文件名 */
    public String fileName;
}
