/*
 * Uploads the client's log files: it finds a log directory under AppConfig.rootPath and enqueues
 * one multipart upload per file through a LogApi made by the inherited apiFactory. Each upload
 * gets its own LogUploadCallback, which only logs the result through the logger field.
 */
package com.torlevio.debt.presenter;

import android.content.Context;

import com.torlevio.debt.api.log.LogApi;
import com.torlevio.debt.app.AppConfig;
import com.torlevio.debt.util.AppUtils;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 与日志上传相关的Api请求
 */
public class LogUploadService extends BaseDebtPresenter {

    /** 日志组件 */
    final Logger logger = LoggerFactory.getLogger(LogUploadService.class);

    private LogApi logApi = apiFactory.create(LogApi.class);

    /**
     * 构造函数
     *
     * @param context 界面实例
     */
    public LogUploadService(Context context) {
        super(context);
    }

    /** 上报客户端日志 */
    public void uploadLogs() {
        logger.info("开始上报客户端日志");
        String externalPath = AppConfig.rootPath;
        // The directory is rootPath, then /logs/, then the name AppUtils.getLogDirName gives for
        // this context.
        String logPath = externalPath + "/logs/"
                + AppUtils.getLogDirName(context);
        File logFolder = new File(logPath);
        // Nothing is sent if the path is missing or is a plain file rather than a directory.
        if (logFolder.exists() && logFolder.isDirectory()) {
            // 如果指定目录存在, 则上传
            File[] files = logFolder.listFiles();
            for (File file : files) {
                String logFilePath = file.getAbsolutePath();
                logger.info("日志路径：" + logFilePath);
                okhttp3.RequestBody logPar = okhttp3.RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), file);
                // Each file becomes a form part named file that keeps the file's own name.
                okhttp3.MultipartBody.Part part = okhttp3.MultipartBody.Part.createFormData("file", file.getName(), logPar);
                // One request per file; a failure on one file does not stop the remaining files
                // from being enqueued, since the callback only logs.
                logApi.uploadLogs(part).enqueue(new LogUploadCallback(this));
            }
        }
    }
}
