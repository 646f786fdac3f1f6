/*
 * Keeps one process-wide manager that links download beans, running FileDownloader tasks and the
 * list rows that show them. In bindButton a press on download passes through
 * startOnAllowedNetwork, builds a task with the shared static listener, stores it in runningTasks
 * and tags it with the row's holder, so the listener can find the row. A holder that has been
 * reused for another bean carries a different taskId, and the listener then ignores callbacks from
 * the old task. The first state of a row comes from install status, service connection, download
 * status and whether the file exists. buildApkPath turns the saved directory preference into the
 * path of an apk file.
 */
package com.store.chapp.download;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.store.chapp.App;
import com.store.chapp.AppConfig;
import com.store.chapp.R;
import com.store.chapp.bean.DownloadBean;
import com.store.chapp.database.TaskDao;
import com.store.chapp.weight.DiySystemDialog;
import com.store.chapp.weight.DownloadProgressButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载的任务管理类
 */
public class DownloadManager {

    private static volatile DownloadManager instance;
    /**
     * Filled only by setTasks and read by position in getTask.
     */
    private List<DownloadBean> tasks = new ArrayList<>();
    public TaskDao dao;
    /**
     * Keyed by FileDownloader task id; the listener removes an entry on error or completion, and
     * only when that task's holder check passes.
     */
    private SparseArray<BaseDownloadTask> runningTasks = new SparseArray<>();

    public static class DownloadViewHolder extends BaseViewHolder {

        /**
         * Compared with the task id in the listener; a mismatch means the row now shows another
         * bean.
         */
        public int taskId;
        public DownloadProgressButton button;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            initViews();
        }

        private View findView(int viewId) {
            return itemView.findViewById(viewId);
        }

        private void initViews() {
            button = (DownloadProgressButton) findView(R.id.downbtn);
        }

        /**
         * status is not used. Example: 40 of 160 bytes gives 0.25, which sets progress to 25 out
         * of 100.
         */
        public void updateProgress(int status, long sofarBytes, long totalBytes) {
            button.setMax(100);
            float percent = sofarBytes / (float) totalBytes;
            button.setProgress((int) (percent * 100));
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        /**
         * Max 1 and progress 1 fill the bar completely.
         */
        public void showCompleted() {
            button.setMax(1);
            button.setProgress(1);
            button.setState(DownloadProgressButton.STATE_FINISH);
        }

        public void resetState() {
            button.setState(DownloadProgressButton.STATE_NORMAL);
        }
    }

    /**
     * Shared by every task started from bindButton; each callback finds its row through the task
     * tag.
     */
    public static FileDownloadListener listener = new FileDownloadSampleListener() {
        // The tag must be a DownloadViewHolder set by attachViewHolder, because a task with no tag
        // throws a NullPointerException when taskId is read.
        private DownloadViewHolder getViewHolder(BaseDownloadTask task) {
            DownloadViewHolder holder = (DownloadViewHolder) task.getTag();
            if (holder.taskId != task.getId()) {
                return null;
            }
            return holder;
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            DownloadViewHolder holder = getViewHolder(task);
            if (holder == null) {
                return;
            }
            Toast.makeText(App.appContext, "下载出错，请重试", Toast.LENGTH_SHORT).show();
            holder.resetState();
            DownloadManager.getInstance().removeRunningTask(task.getId());
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            DownloadViewHolder holder = getViewHolder(task);
            if (holder == null) {
                return;
            }
            holder.showCompleted();
            DownloadManager.getInstance().removeRunningTask(task.getId());
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            DownloadViewHolder holder = getViewHolder(task);
            if (holder == null) {
                return;
            }
            holder.updateProgress(FileDownloadStatus.progress, soFarBytes, totalBytes);
        }
    };

    private DownloadManager() {
        dao = new TaskDao();
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Null entries are skipped. A bean with an empty url or path is still added, but as null,
     * because prepareTask returns null for it.
     */
    public void setTasks(List<DownloadBean> taskList) {
        tasks.clear();
        for (int i = 0, count = taskList.size(); i < count; i++) {
            DownloadBean task = taskList.get(i);
            if (task == null) {
                continue;
            }
            tasks.add(prepareTask(task));
        }
    }

    public void bindService() {
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService();
        }
    }

    public void removeRunningTask(int taskId) {
        runningTasks.remove(taskId);
    }

    /**
     * 当前已经缓冲的下载大小
     */
    public long getSoFarBytes(int downloadId) {
        return FileDownloader.getImpl().getSoFar(downloadId);
    }

    /**
     * 根据设置的下载目录拼接apk的保存路径
     *
     * @param taskId
     * @param fileName
     * @return
     */
    public static String buildApkPath(int taskId, String fileName) {
        // Every call overwrites AppConfig.downloadPath with the chosen directory.
        String downPath = SPUtils.getInstance().getString("down_path_key");
        // An unset or empty preference falls back to a ChApp folder on external storage.
        if (TextUtils.isEmpty(downPath)) {
            AppConfig.downloadPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator
                    + "ChApp"
                    + File.separator;
        } else {
            AppConfig.downloadPath = downPath;
        }
        // The name is the directory, then the id, then the file name, then .apk. Example: id 12
        // and name game in the default folder give ChApp/12game.apk. A saved preference is joined
        // as-is, so it must end with a separator.
        return AppConfig.downloadPath + taskId + fileName + ".apk";
    }

    public void addRunningTask(BaseDownloadTask task) {
        runningTasks.put(task.getId(), task);
    }

    /**
     * Does nothing unless the id is in runningTasks; otherwise it replaces the tag, so only the
     * latest holder gets callbacks.
     */
    public void attachViewHolder(int taskId, DownloadViewHolder holder) {
        BaseDownloadTask task = runningTasks.get(taskId);
        if (task == null) {
            return;
        }
        task.setTag(holder);
    }

    /**
     * 总大小
     *
     * @param downloadId
     * @return
     */
    public long getTotalBytes(int downloadId) {
        return FileDownloader.getImpl().getTotal(downloadId);
    }

    public boolean isServiceConnected() {
        return FileDownloader.getImpl().isServiceConnected();
    }

    public DownloadBean getTask(int position) {
        return tasks.get(position);
    }

    public int getStatus(int downloadId, String path) {
        return FileDownloader.getImpl().getStatus(downloadId, path);
    }

    /**
     * The id depends only on url and path, so it matches the id that FileDownloader and TaskDao
     * use for the same download.
     */
    public DownloadBean prepareTask(DownloadBean task) {
        if (TextUtils.isEmpty(task.getUrl()) || TextUtils.isEmpty(task.getPath())) {
            return null;
        }
        task.setTaskId(FileDownloadUtils.generateId(task.getUrl(), task.getPath()));
        return task;
    }

    /**
     * Every download start passes here: on a network that the download settings exclude it shows
     * so and sets the button back to idle; on mobile data with "ask" it asks first; else it starts.
     */
    public static void startOnAllowedNetwork(final DownloadProgressButton button, final Runnable start) {
        Context context = button.getContext();
        // With no saved choice the setting counts as wlan only.
        String net = SPUtils.getInstance().getString(AppConfig.PrefKeys.DOWN_NET_CHECK_KEY, "wlan");
        boolean wifi = NetworkUtils.isWifiConnected();
        // && binds tighter than ||, so this blocks a wlan-only setting off wifi, or a 4g-only
        // setting while on wifi. Any other value never blocks.
        if (net.equals("wlan") && !wifi || net.equals("4g") && wifi) {
            Toast.makeText(context, context.getString(R.string.update_app_title) + "："
                    + context.getString(net.equals("wlan") ? R.string.update_use_wlan : R.string.update_use_4g), Toast.LENGTH_SHORT).show();
            button.setState(DownloadProgressButton.STATE_NORMAL);
        } else if (NetworkUtils.isMobileData() && SPUtils.getInstance().getString(AppConfig.PrefKeys.USER_4G_KEY, "not_ask").equals("ask")) {
            DiySystemDialog.Builder builder = new DiySystemDialog.Builder(context);
            builder.setMessage("当前为4G网络，是否继续下载？");
            builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    start.run();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    button.setState(DownloadProgressButton.STATE_NORMAL);
                }
            });
            builder.create().show();
        } else {
            start.run();
        }
    }

    /**
     * When reset is true, the installed check is skipped, a completed download sets no state and
     * onReinstall runs the installer; when false, onReinstall does nothing.
     */
    public void bindButton(final DownloadViewHolder holder, final DownloadBean bean, final boolean reset) {

        holder.button.setStateChangeListener(new DownloadProgressButton.StateChangeListener() {
            @Override
            public void onInstall() {
                new Thread(new Runnable() {
                    public void run() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AppUtils.installApp(bean.getPath());
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onPause() {
                FileDownloader.getImpl().pause(bean.getTaskId());
            }

            @Override
            public void onReinstall() {
                if (reset) {
                    new Thread(new Runnable() {
                        public void run() {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AppUtils.installApp(bean.getPath());
                                }
                            });
                        }
                    }).start();
                }
            }

            @Override
            public void onDownload() {
                startOnAllowedNetwork(holder.button, new Runnable() {
                    @Override
                    public void run() {
                        // The single-argument setPath takes bean.getPath() as the file path, and
                        // progress is reported up to 100 times.
                        BaseDownloadTask task = FileDownloader.getImpl().create(bean.getUrl())
                                .setPath(bean.getPath())
                                .setCallbackProgressTimes(100)
                                .setListener(listener);

                        // The task is added before attachViewHolder, which looks it up in
                        // runningTasks, and tagged before start, so the first callback already
                        // finds the holder.
                        DownloadManager.getInstance().addRunningTask(task);
                        DownloadManager.getInstance().attachViewHolder(bean.getTaskId(), holder);

                        task.start();

                        // Saves the bean after the task starts, the same order the single-button
                        // controller uses.
                        DownloadManager.getInstance().dao.insertTask(bean);
                    }
                });
            }

            @Override
            public void onOpen() {

                AppUtils.launchApp(bean.getPackageName());
            }
        });

        // A reused holder gets the new bean's id here, which makes callbacks from its old task
        // fail the id check.
        holder.setTaskId(bean.getTaskId());
        holder.button.setTag(holder);

        // If this bean's task is still running from an earlier bind, its callbacks now go to this
        // holder.
        DownloadManager.getInstance().attachViewHolder(holder.taskId, holder);

        // 在这里进行当前状态的判断
        if (!reset && AppUtils.isAppInstalled(bean.getPackageName())) {

            // 应用已经安装了，打开应用
            holder.button.setState(DownloadProgressButton.STATE_INSTALLED);

        } else if (DownloadManager.getInstance().isServiceConnected()) {
            // 判断是不是下载中，如果下载中显示进度

            // 在这里判断status是下载中的状态，直接显示下载的progress
            int status = DownloadManager.getInstance().getStatus(bean.getTaskId(), bean.getPath());

            // Running statuses are checked before the file checks below, so an active download
            // shows progress whether or not a file exists yet. The completed check is reached only
            // when the path, or the path from FileDownloadUtils.getTempPath, exists.
            if (status == FileDownloadStatus.pending || status == FileDownloadStatus.started || status == FileDownloadStatus.connected) {

                // 正在下载中，显示暂停状态
                holder.updateProgress(status, DownloadManager.getInstance().getSoFarBytes(bean.getTaskId()),
                        DownloadManager.getInstance().getTotalBytes(bean.getTaskId()));

                // Running statuses are shown as downloading, with the bytes received so far taken
                // from FileDownloader.
                holder.button.setState(DownloadProgressButton.STATE_DOWNLOADING);

            } else if (!new File(bean.getPath()).exists() && !new File(FileDownloadUtils.getTempPath(bean.getPath())).exists()) {
                // 文件不存在时
                // 删除了之后这里要处理下载的状态
                holder.button.setState(DownloadProgressButton.STATE_NORMAL);

            } else if (DownloadManager.getInstance().isCompleted(status)) {

                // With reset true this branch changes nothing, so the button keeps the state it
                // had.
                if (!reset) {
                    holder.showCompleted();

                    holder.button.setState(DownloadProgressButton.STATE_FINISH);
                }

            } else if (status == FileDownloadStatus.progress) {
                // 正在下载中，显示暂停状态
                holder.updateProgress(status, DownloadManager.getInstance().getSoFarBytes(bean.getTaskId()),
                        DownloadManager.getInstance().getTotalBytes(bean.getTaskId()));

                // progress is checked only after the file checks, so it needs the file or its temp
                // file to exist.
                holder.button.setState(DownloadProgressButton.STATE_DOWNLOADING);

            } else if (status == FileDownloadStatus.paused) {

                // 显示已经下载了
                holder.updateProgress(status, DownloadManager.getInstance().getSoFarBytes(bean.getTaskId()),
                        DownloadManager.getInstance().getTotalBytes(bean.getTaskId()));

                // 暂停下载的状态
                holder.button.setState(DownloadProgressButton.STATE_PAUSE);

            } else {

                // 显示default的状态
                holder.button.setState(DownloadProgressButton.STATE_NORMAL);
            }

        } else {
            // 下载服务未连接，显示default的状态
            holder.button.setState(DownloadProgressButton.STATE_NORMAL);
        }
    }

    /**
     * Only FileDownloadStatus.completed counts as completed.
     */
    public boolean isCompleted(int status) {
        return status == FileDownloadStatus.completed;
    }
}
