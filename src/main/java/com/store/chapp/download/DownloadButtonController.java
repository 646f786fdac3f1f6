/*
 * Binds one DownloadProgressButton to a single download described by the DownloadBean in the
 * button's tag. The button's actions start, pause, install or launch it, and its first state comes
 * from whether the package is installed, the record stored in TaskDao and the FileDownloader
 * status. The listener callbacks read the task field when they fire, not when they were set, and
 * each bindButton call overwrites that field. createTask builds the FileDownloader task whose
 * listener writes progress, pause, completion and errors back to the button that was passed in.
 */
package com.store.chapp.download;

import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.store.chapp.App;
import com.store.chapp.bean.DownloadBean;
import com.store.chapp.database.TaskDao;
import com.store.chapp.weight.DownloadProgressButton;

public class DownloadButtonController {
    /**
     * Starts each bind as the bean from the button tag; it is then replaced by the stored record
     * when one exists, or set back to the tag bean when none does.
     */
    private DownloadBean task;
    public TaskDao dao;

    private static volatile DownloadButtonController instance;

    private DownloadButtonController() {
        dao = new TaskDao();
    }

    /**
     * Each call gives a separate controller with its own task field and TaskDao, while getInstance
     * hands out one shared controller.
     */
    public static DownloadButtonController newInstance() {
        return new DownloadButtonController();
    }

    /**
     * Lazily creates the shared instance under a class lock; the field is volatile, so a thread
     * that skips the lock still sees a fully built object.
     */
    public static DownloadButtonController getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadButtonController();
                }
            }
        }
        return instance;
    }

    public void bindButton(final DownloadProgressButton progressButton) {
        // The tag must hold a DownloadBean; a null tag leads to a NullPointerException at the
        // first getter call below.
        task = (DownloadBean) progressButton.getTag();

        progressButton.setStateChangeListener(new DownloadProgressButton.StateChangeListener() {
            @Override
            public void onDownload() {
                // 开始下载
                createTask(progressButton, task.getUrl(), task.getPath()).start();

                // The same url and path always give the same id, so the record saved below can be
                // found again by findTask on a later bind.
                String path = task.getPath();
                int taskId = FileDownloadUtils.generateId(task.getUrl(), path);
                task.setTaskId(taskId);

                // The record is saved only after the download starts, so a button never pressed
                // has no record and rebinds to STATE_NORMAL.
                dao.insertTask(task);
            }

            @Override
            public void onInstall() {
                // 安装
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // installApp is posted back to the UI thread, so the extra thread does not
                        // change where the install runs.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AppUtils.installApp(task.getPath());
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onOpen() {
                // 打开app
                AppUtils.launchApp(task.getPackageName());
            }

            @Override
            public void onReinstall() {
                // 安装
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AppUtils.installApp(task.getPath());
                            }
                        });
                    }
                }).start();
            }

            // Pauses by the taskId in the current bean, which onDownload sets and a stored record
            // is expected to carry.
            @Override
            public void onPause() {
                // 暂停
                FileDownloader.getImpl().pause(task.getTaskId());
            }
        });

        // An installed package short-circuits here. STATE_INSTALLED is set and the stored record
        // is never looked up.
        if (AppUtils.isAppInstalled(task.getPackageName())) {

            progressButton.setState(DownloadProgressButton.STATE_INSTALLED);
            return;
        }

        // 在这里判断一下是否是下载过的状态
        int downloadId = FileDownloadUtils.generateId(task.getUrl(), task.getPath());

        // A null result means this url and path were never started from a button; otherwise the
        // stored record replaces the tag bean.
        this.task = dao.findTask(downloadId);

        if (this.task != null) {
            // 加载过了
            byte status = FileDownloader.getImpl().getStatus(downloadId, this.task.getPath());
            LogUtil.log("hel", "initStatus: " + status);

            // pending, started, connected and progress are treated as a live download; paused,
            // completed and any other status are each handled on their own.
            switch (status) {
                case FileDownloadStatus.pending:
                case FileDownloadStatus.started:
                case FileDownloadStatus.connected:
                case FileDownloadStatus.progress:
                    // 暂停
                    // 重新创建任务并开始下载
                    FileDownloader.getImpl().pause(FileDownloadUtils.generateId(this.task.getUrl(), this.task.getPath()));
                    // Pausing first and then starting a new task gives the download a listener
                    // tied to this button, so progress reaches the newly bound view.
                    createTask(progressButton, this.task.getUrl(), this.task.getPath()).start();

                    progressButton.setState(DownloadProgressButton.STATE_DOWNLOADING);

                    break;
                case FileDownloadStatus.paused:
                    // 更新下进度和状态
                    long totalBytes = FileDownloader.getImpl().getTotal(downloadId);
                    long bytesForTasks = FileDownloader.getImpl().getSoFar(downloadId);
                    // Example: 3,000,000 of 12,000,000 bytes gives 0.25, shown as 25 of a maximum
                    // of 100.
                    float progress = (float) bytesForTasks / totalBytes;
                    if (progressButton == null) {
                        return;
                    }
                    progressButton.setMax(100);
                    progressButton.setProgress((int) (progress * 100));

                    // 继续
                    progressButton.setState(DownloadProgressButton.STATE_PAUSE);
                    break;
                case FileDownloadStatus.completed:
                    progressButton.setState(DownloadProgressButton.STATE_FINISH);
                    break;
                default:
                    // Any other status, such as error, returns the button to its idle state.
                    progressButton.setState(DownloadProgressButton.STATE_NORMAL);
                    break;
            }
        } else {
            // 没有下载过的状态
            task = (DownloadBean) progressButton.getTag();
            progressButton.setState(DownloadProgressButton.STATE_NORMAL);
        }
    }


    /**
     * setPath with false treats path as the full file path, not a directory. Progress is reported
     * at most 300 times and no more often than once every 1000 ms, and speed is updated every 400
     * ms.
     */
    private BaseDownloadTask createTask(final DownloadProgressButton progressButton, String url, final String path) {
        LogUtil.log("hel", "onLoadingTask: ");
        return FileDownloader.getImpl().create(url)
                .setPath(path, false)
                // 配置可选项
                .setCallbackProgressTimes(300)
                .setCallbackProgressMinInterval(1000)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new FileDownloadSampleListener() {

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                        LogUtil.log("hel", "connected: ");
                    }

                    @Override
                    protected void pending(BaseDownloadTask task, int sofarBytes, int totalBytes) {
                        super.pending(task, sofarBytes, totalBytes);
                        LogUtil.log("hel", "pending: " + path);
                    }

                    @Override
                    protected void started(BaseDownloadTask task) {
                        super.started(task);
                        LogUtil.log("hel", "started: ");
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);
                        LogUtil.log("hel", "error: ");
                        if (progressButton == null) {
                            return;
                        }
                        // After an error the button goes back to idle, so the next press calls
                        // onDownload and starts a new task.
                        progressButton.setState(DownloadProgressButton.STATE_NORMAL);
                        Toast.makeText(App.appContext, "下载出错，请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        super.completed(task);
                        LogUtil.log("hel", "completed: ");
                        if (progressButton == null) {
                            return;
                        }
                        progressButton.setState(DownloadProgressButton.STATE_FINISH);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.progress(task, soFarBytes, totalBytes);
                        LogUtil.log("hel", "progress: ");
                        // Same percent as a rebind: soFarBytes over totalBytes, multiplied by 100
                        // and truncated.
                        float progress = (float) soFarBytes / totalBytes;
                        if (progressButton == null) {
                            return;
                        }
                        progressButton.setMax(100);
                        progressButton.setProgress((int) (progress * 100));
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.paused(task, soFarBytes, totalBytes);
                        LogUtil.log("hel", "paused: ");
                        if (progressButton == null) {
                            return;
                        }
                        // A pause sets STATE_PAUSE, the same state a rebind sets for a paused status.
                        progressButton.setState(DownloadProgressButton.STATE_PAUSE);
                    }
                });
    }
}
