/*
 * Shows an app-update prompt and then drives the APK download, progress display, failure and retry
 * states, and the hand-off to the package installer. Clicking upgrade checks storage permission,
 * starts DownloadService with the URL and file name, and registers a receiver that records the
 * download id from the start broadcast and reacts to the system completion broadcast. A content
 * observer on the downloads provider and a main-thread handler re-query DownloadManager on every
 * change, and onDownloadStatus then updates the views on the UI thread. A delayed timeout message
 * is armed on each service start and cancelled once a running, failed or successful status is
 * seen. Forced updates turn cancel and refusal paths into exiting the app.
 */
package com.gm.gumi.ui.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.kit.d;
import cn.droidlover.xdroidmvp.kit.q;
import cn.droidlover.xdroidmvp.kit.s;

import com.gm.gumi.R;
import com.gm.gumi.callback.GenericResultCallback;
import com.gm.gumi.event.BaseEvent;
import com.gm.gumi.service.DownloadService;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class AppUpdateDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Packs the update details into the fragment arguments under the keys that onCreate reads
     * back; apkSize is a byte count, used for the size text until DownloadManager reports a real
     * total.
     */
    public static AppUpdateDialog newInstance(String version, String updateInfos, String url, boolean forcedUpdate, long apkSize) {
        AppUpdateDialog dialog = new AppUpdateDialog();
        Bundle bundle = new Bundle();
        bundle.putString("version", version);
        bundle.putString("update_infos", updateInfos);
        bundle.putString("url", url);
        bundle.putBoolean("forced_update", forcedUpdate);
        bundle.putLong("size", apkSize);
        dialog.setArguments(bundle);
        return dialog;
    }

    private String version;
    private String updateInfos;
    private String downloadUrl;
    private boolean forcedUpdate;
    /**
     * Total size in bytes; first taken from the arguments, then overwritten by each successful
     * queryDownloadStatus.
     */
    private long totalSize;

    private String appName;
    private String apkName;

    private Activity activity;
    private CommonDialog<String> forcedDialog;
    private CommonDialog confirmDialog;
    private BroadcastReceiver downloadReceiver;

    /**
     * Derived from the download URL's hash so the completion notification has a stable id per URL.
     */
    private int notificationId;
    /**
     * Chooses between posting a notification and starting the installer directly in
     * onDownloadComplete; it keeps its default of false unless assigned elsewhere.
     */
    private boolean showNotification;

    private TextView newVersionView;
    private TextView updateInfosView;
    private LinearLayout updateInfoLayout;
    private Button cancelButton;
    private Button upgradeButton;

    private LinearLayout downloadingLayout;
    private ProgressBar progressBar;
    private TextView progressText;
    private TextView downloadingTips;

    private LinearLayout downloadFailedLayout;
    private TextView downloadFailedTips;
    private Button giveUpButton;
    private Button retryButton;

    private String sizeText;
    private String progressFormat;
    private String progressMessage;
    /**
     * Written by queryDownloadStatus and read later on the UI thread inside onDownloadStatus.
     */
    private long downloadedBytes;

    /**
     * Both codes are constant variables, which lets them serve as case labels in the confirm
     * dialog's callback switch.
     */
    private final int downloadConfirmCode = 100;
    private final int permissionTipsCode = 101;
    /**
     * Zero means no download id has been received yet, and the handler skips queries until one
     * arrives.
     */
    private long downloadId = 0L;
    private DownloadManager downloadManager;
    private ContentObserver downloadObserver;
    private AppUpdateDialog.DownloadHandler updateHandler;
    private final int MSG_QUERY_DOWNLOAD = 1;
    private final int MSG_UPDATE_PROGRESS = 2;
    private final int MSG_TIMEOUT = 3;

    /**
     * Ten seconds for the download to reach a running, failed or successful state before the
     * failed-by-timeout view is shown.
     */
    private final int downloadTimeoutMillis = 10 * 1000;

    public AppUpdateDialog() {
        // Re-queries the download whenever the download provider reports a change
        downloadObserver = new ContentObserver(updateHandler) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                Message message = updateHandler.obtainMessage();
                message.what = MSG_QUERY_DOWNLOAD;
                updateHandler.sendMessage(message);
            }
        };
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity; any other Context throws
        // ClassCastException here.
        activity = (Activity)context;
    }

    @Override
    public void onDestroyView() {
        // Undoes the registrations made in initDownloadState and registerDownloadReceiver;
        // exceptions from unregistering, for example a receiver that was never registered, are
        // logged and ignored.
        super.onDestroyView();
        if (downloadReceiver != null) {
            try {
                activity.unregisterReceiver(downloadReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (downloadObserver != null) {
            try {
                activity.getContentResolver().unregisterContentObserver(downloadObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (updateHandler != null) {
            // Dropping every pending message, including a pending timeout, keeps the handler from
            // touching views after they are destroyed.
            updateHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 1 is DialogFragment.STYLE_NO_TITLE, so the dialog window has no title bar.
        setStyle(1, android.R.style.Theme_Holo_Light_Dialog_MinWidth);

        Bundle bundle = getArguments();
        if (bundle != null) {
            version = bundle.getString("version", null);
            updateInfos = bundle.getString("update_infos", null);
            downloadUrl = bundle.getString("url", null);
            forcedUpdate = bundle.getBoolean("forced_update", false);
            totalSize = bundle.getLong("size", 0);
        }
        // Must run after the arguments are read, because the file name and notification id are
        // derived from version and downloadUrl, and after onAttach, because it uses activity.
        initDownloadState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_downloading, container, false);
        updateInfoLayout = (LinearLayout) rootView.findViewById(R.id.ll_update_info);
        newVersionView = (TextView) rootView.findViewById(R.id.tv_new_version);
        updateInfosView = (TextView) rootView.findViewById(R.id.tv_update_infos);
        cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);
        upgradeButton = (Button) rootView.findViewById(R.id.btn_upgrade);

        downloadingLayout = (LinearLayout) rootView.findViewById(R.id.ll_downloading);
        progressBar =(ProgressBar) rootView.findViewById(R.id.pb_progress);
        progressText = (TextView) rootView.findViewById(R.id.tv_progress);
        downloadingTips = (TextView) rootView.findViewById(R.id.tv_downloading_tips);

        downloadFailedLayout = (LinearLayout)rootView.findViewById(R.id.ll_download_failed);
        downloadFailedTips = (TextView)rootView.findViewById(R.id.tv_download_failed_tips);
        giveUpButton = (Button)rootView.findViewById(R.id.btn_give_up);
        retryButton = (Button)rootView.findViewById(R.id.btn_retry);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        bindUpgradeListeners();
        appName = activity.getResources().getString(R.string.app_name);
        newVersionView.setText(String.format(activity.getString(R.string.new_version_format), version));
        updateInfosView.setText(updateInfos);
        progressFormat = activity.getString(R.string.downloading_total_size_format);
        // For example, 5,767,168 bytes becomes 5632 KB and then 5.5 MB before formatting to two
        // decimals.
        sizeText = formatMegabytes(bytesToMegabytes(totalSize));
        // Progress text starts at 0 percent of the formatted total size.
        progressMessage = String.format(progressFormat, sizeText, 0);
        progressText.setText(progressMessage);
    }

    private void bindUpgradeListeners() {
        cancelButton.setOnClickListener(this);
        upgradeButton.setOnClickListener(this);
        giveUpButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
    }

    private void initDownloadState() {
        // The version is embedded in the file name, so version "2.1.0" yields a name ending in
        // "_2.1.0.apk"; onDownloadComplete looks for this exact name in the public Downloads
        // folder.
        apkName = "com.xf.xinfu_" + version + ".apk";
        // String.valueOf turns a null URL into "null", so the hash never fails on missing
        // arguments.
        notificationId = String.valueOf(downloadUrl).hashCode();
        // Back presses and outside touches cannot close the dialog; only the buttons and the flows
        // below dismiss it.
        setCancelable(false);
        // The handler is created on the thread running onCreate and so handles its messages on
        // that thread's looper.
        initHandler();
        ContentResolver resolver = activity.getContentResolver();
        Uri downloadUri = Uri.parse("content://downloads/my_downloads");
        // With notifyForDescendants set to true, changes to individual download rows under this
        // URI also reach the observer.
        resolver.registerContentObserver(downloadUri, true, downloadObserver);

        if (downloadManager == null) {
            downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        }
    }

    /**
     * Exceptions, such as those from views that are not yet inflated, are logged and ignored
     * rather than propagated.
     */
    public void updateProgress(int progress) {
        try {
            progressBar.setProgress(progress);
            progressMessage = String.format(progressFormat, sizeText, progress);
            progressText.setText(progressMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes only the cached size text; the displayed message changes on the next
     * updateProgress call.
     */
    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
        sizeText = formatMegabytes(bytesToMegabytes(totalSize));
    }

    /**
     * Converts bytes to a whole percentage, for example 2,621,440 of 10,485,760 bytes gives 25.0
     * and then 25; a zero or unknown total leaves the bar unchanged and avoids dividing by zero.
     */
    public void reportBytes(long downloadedBytes) {
        if (totalSize > 0) {
            float percent = downloadedBytes * 100.0F;
            percent /= totalSize;
            updateProgress((int)percent);
        }
    }

    /**
     * Integer division truncates to whole kilobytes first, so 1,500 bytes counts as 1 KB, about
     * 0.00098 MB.
     */
    private float bytesToMegabytes(long bytes) {
        long kilobytes = bytes / 1024;
        float megabytes = kilobytes / 1024.0F;
        return megabytes;
    }

    private String formatMegabytes(float megabytes) {
        return s.a(megabytes, 2);
    }

    /**
     * Shown when cancel is pressed on a forced update; confirming closes both dialogs, posts
     * BaseEvent(6) and finishes the host activity, while declining closes only this prompt and
     * leaves the update dialog open.
     */
    private void showForcedUpgradeDialog() {
        forcedDialog = CommonDialog.newInstance(1, activity.getString(R.string.forced_upgrade_tips));
        forcedDialog.setListener(new GenericResultCallback<String>() {
            @Override
            public void onGenericResult(int dialogId, int action, int data, String strData) {
                if (action == Activity.RESULT_OK) {
                    forcedDialog.dismiss();
                    dismiss();
                    EventBus.getDefault().post(new BaseEvent(6));
                    activity.finish();
                } else {
                    forcedDialog.dismiss();
                }
            }
        });
        String tag = "";
        forcedDialog.show(getChildFragmentManager(), tag);
    }

    /**
     * Both confirm paths close the prompt first; OK then opens app settings or requests the
     * permission, and a refusal exits the app only for forced updates, otherwise leaving the
     * update dialog open.
     */
    private void showConfirmDialog(final int dialogId, String message, String ok, String cancel) {
        confirmDialog = CommonDialog.newInstance(dialogId, message);
        confirmDialog.setConfirmText(ok);
        confirmDialog.setCancelText(cancel);
        confirmDialog.setDialogId(dialogId);
        confirmDialog.setListener(new GenericResultCallback<String>() {
            @Override
            public void onGenericResult(int dialogId, int action, int data, String strData) {
                // Switches on the id passed back by the dialog, which is the id given to
                // newInstance and setDialogId here.
                switch (dialogId) {
                    case downloadConfirmCode:
                        try {
                            confirmDialog.dismiss();
                            confirmDialog = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (action == Activity.RESULT_OK) {
                            openAppSettings();
                        } else if (forcedUpdate) {
                            exitApp();
                        }
                        break;
                    case permissionTipsCode:
                        try {
                            confirmDialog.dismiss();
                            confirmDialog = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (action == Activity.RESULT_OK) {
                            requestStoragePermission();
                        } else if (forcedUpdate){
                            exitApp();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        String tag = "";
        confirmDialog.show(getChildFragmentManager(), tag);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                if (forcedUpdate) {
                    showForcedUpgradeDialog();
                } else {
                    dismiss();
                }
                break;
            case R.id.btn_upgrade:
                // With permission already granted the info panel is swapped for the progress panel
                // before the download starts.
                int permissionState = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permissionState == PackageManager.PERMISSION_GRANTED) {
                    updateInfoLayout.setVisibility(View.GONE);
                    downloadingLayout.setVisibility(View.VISIBLE);
                    startUpgrade();
                } else {
                    q sp = q.a(activity);
                    // When the stored HAS_CHECK_PERMISSION_SD value is false (the default), the
                    // tips prompt offers a runtime request; otherwise the prompt points the user
                    // to the app settings screen.
                    boolean shouldTips = sp.b("HAS_CHECK_PERMISSION_SD", false);
                    String cancel = getString(R.string.cancel);
                    if (!shouldTips) {
                        String tips = getString(R.string.permission_dialog_message_download_tips);
                        String ok = getString(R.string.confirm);
                        showConfirmDialog(permissionTipsCode, tips, ok, cancel);
                    } else {
                        String message = getString(R.string.permission_dialog_message_download);
                        // The settings prompt gets a null confirm text, leaving its label to
                        // CommonDialog.
                        String ok = null;
                        showConfirmDialog(downloadConfirmCode, message, ok, cancel);
                    }
                }
                break;
            // Stops the service before closing, whether or not a download is under way.
            case R.id.btn_give_up:
                stopDownloadService();
                dismiss();
                break;
            case R.id.btn_retry:
                retryDownload();
                break;
            default:
                break;
        }
    }

    /**
     * An empty or null URL shows an error toast and closes the dialog without starting anything.
     */
    private void startUpgrade() {
        if (TextUtils.isEmpty(downloadUrl)) {
            showToast("下载地址错误");
            dismiss();
        } else {
            startDownloadService();
            registerDownloadReceiver();
        }
    }

    /**
     * Restarts the service and re-arms the timeout but registers no new receiver, so it relies on
     * the one from the first startUpgrade still being registered.
     */
    private void retryDownload() {
        updateInfoLayout.setVisibility(View.GONE);
        downloadFailedLayout.setVisibility(View.GONE);
        downloadingLayout.setVisibility(View.VISIBLE);
        startDownloadService();
    }

    /**
     * The start broadcast supplies the download id that every later status query and the handler's
     * id check depend on.
     */
    private void registerDownloadReceiver() {
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (TextUtils.equals(intent.getAction(), "com.xf.xinfu.APK_DOWNLOAD_START")) {
                    // A missing extra leaves the id at 0, which makes the handler skip its
                    // queries.
                    downloadId = intent.getLongExtra("EXTRA_DOWNLOAD_ID", 0);
                } else if (TextUtils.equals(intent.getAction(), DownloadManager.ACTION_DOWNLOAD_COMPLETE)){
                    // A failed download is shown as failed by queryDownloadStatus itself.
                    int status = queryDownloadStatus(downloadId);
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        onDownloadComplete();
                    } else if (status == -1) {
                        cancelMessage(MSG_TIMEOUT);
                        showDownloadFailed(false);
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.xf.xinfu.APK_DOWNLOAD_START");
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        activity.registerReceiver(downloadReceiver, filter);
    }

    private void startDownloadService() {
        Intent downloadService = new Intent(activity, DownloadService.class);
        downloadService.putExtra("url", downloadUrl);
        downloadService.putExtra("name", apkName);
        activity.startService(downloadService);
        // Reports a timeout unless the download starts running before it fires
        sendDelayedMessage(MSG_TIMEOUT, downloadTimeoutMillis);
    }

    private void stopDownloadService() {
        Intent downloadService = new Intent(activity, DownloadService.class);
        activity.stopService(downloadService);
    }

    /**
     * Returns the download's status, or -1 when the download manager does not know it.
     */
    private int queryDownloadStatus(final long downloadId) {
        // The manager is looked up lazily again in case initDownloadState did not obtain one.
        if (downloadManager == null) {
            downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;
        try {
            if (downloadManager != null) {
                cursor = downloadManager.query(query);
            }
            if (cursor != null && cursor.moveToFirst()) {
                // Reads bytes so far and total bytes into the fields, overwriting totalSize with
                // the manager's figure before the status is dispatched.
                int columnIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                downloadedBytes = cursor.getLong(columnIndex);
                columnIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                totalSize = cursor.getLong(columnIndex);
                columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                int downloadStatus = cursor.getInt(columnIndex);
                // onDownloadStatus only posts work to the UI thread, so the returned status is
                // available to the caller immediately.
                onDownloadStatus(downloadStatus);
                return downloadStatus;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached when there is no manager, no matching row, or an exception while reading the
        // cursor.
        return -1;
    }

    /**
     * Besides switching to the failure panel, it removes the download from DownloadManager and
     * stops the service, so a retry starts a fresh download.
     */
    private void showDownloadFailed(boolean isTimeout) {
        updateInfoLayout.setVisibility(View.GONE);
        downloadingLayout.setVisibility(View.GONE);
        downloadFailedLayout.setVisibility(View.VISIBLE);
        if (isTimeout) {
            downloadFailedTips.setText(R.string.download_status_time_out);
        } else {
            downloadFailedTips.setText(R.string.download_status_failed);
        }
        if (downloadManager != null) {
            downloadManager.remove(downloadId);
        }
        stopDownloadService();
    }

    /**
     * Builds an ACTION_VIEW intent for the downloaded APK, then either posts it as a notification
     * or starts it, and in both cases stops the service and closes the dialog.
     */
    private void onDownloadComplete() {
        String mimeType;
        // The MIME type is taken from the URL's file extension; a URL without a recognised
        // extension gives a null type.
        String extension = MimeTypeMap.getFileExtensionFromUrl(downloadUrl);
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Expects the file at the public Downloads directory under apkName, the name handed to
        // DownloadService.
        File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), apkName);
        Uri apkUri = null;
        if (Build.VERSION.SDK_INT >= 24) {
            apkUri = FileProvider.getUriForFile(activity, "com.xf.xinfu.fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            apkUri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(apkUri, mimeType);
        // The notification reuses notificationId and auto-cancels when tapped, launching the
        // installer intent.
        if (showNotification) {
            PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, 0);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(activity.getApplicationContext())
                    .setSmallIcon(activity.getApplicationInfo().icon)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true);
            builder.setContentTitle(appName + "更新通知");
            String updateContent = String.format("已为您下载更新%s最新版本%s", appName, version);
            builder.setTicker(updateContent);
            updateContent = version + "新版本已完成下载，点击安装";
            builder.setContentText(updateContent);
            builder.setContentIntent(pendingIntent);
            Notification notification = builder.build();
            NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.notify(notificationId, notification);
            }
        } else {
            startActivity(intent);
        }
        stopDownloadService();
        dismiss();
    }

    /**
     * Skips the percent update when downloaded equals total, so a finished download leaves the bar
     * at its last reported percent; a non-positive total leaves both size text and bar unchanged.
     */
    private void updateDownloadState(long totalBytes, long downloadedBytes) {
        if (totalBytes > 0 && downloadedBytes >= 0) {
            setTotalSize(totalBytes);
            if (totalBytes != downloadedBytes) {
                reportBytes(downloadedBytes);
            }
        }
    }

    /**
     * Runs on the UI thread and reads totalSize and downloadedBytes at run time, so it uses
     * whatever the latest query stored rather than values captured at posting.
     */
    private void onDownloadStatus(final int status) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (status) {
                    case DownloadManager.STATUS_PENDING:
                        downloadingTips.setText(R.string.download_status_pending);
                        progressBar.setIndeterminate(true);
                        break;
                    case DownloadManager.STATUS_RUNNING:
                        // Any real progress means the download started, so the pending timeout is
                        // cancelled.
                        cancelMessage(MSG_TIMEOUT);
                        downloadingTips.setText(R.string.downloading_lasted_version);
                        progressBar.setIndeterminate(false);
                        updateDownloadState(totalSize, downloadedBytes);
                        break;
                    case DownloadManager.STATUS_FAILED:
                        cancelMessage(MSG_TIMEOUT);
                        downloadingTips.setText(R.string.download_status_failed);
                        // Removes the download and stops the service as part of showing the
                        // failure panel.
                        showDownloadFailed(false);
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        cancelMessage(MSG_TIMEOUT);
                        downloadingTips.setText(R.string.download_status_completed);
                        updateDownloadState(totalSize, downloadedBytes);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void showToast(String text) {
        d.a(text);
    }

    /**
     * Posts BaseEvent(6) before finishing the host activity, matching the confirm path of the
     * forced-upgrade prompt.
     */
    private void exitApp() {
        EventBus.getDefault().post(new BaseEvent(6));
        activity.finish();
    }

    /**
     * Opens this app's system details screen in a new task with request code 117.
     */
    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int requestCode = 117;
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Inner handler that reads the dialog's fields directly; it turns observer changes into status
     * queries and fires the timeout failure.
     */
    @SuppressLint("HandlerLeak")
    private class DownloadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_QUERY_DOWNLOAD:
                    // Provider changes that arrive before the start broadcast has set an id are
                    // ignored.
                    if (downloadId != 0L) {
                        queryDownloadStatus(downloadId);
                    }
                    break;
                // arg1 carries a DownloadManager status code passed straight to onDownloadStatus.
                case MSG_UPDATE_PROGRESS:
                    int status = msg.arg1;
                    onDownloadStatus(status);
                    break;
                case MSG_TIMEOUT:
                    // Reached only if no running, failed or successful status cancelled the
                    // message within the timeout.
                    showDownloadFailed(true);
                    break;
            }
        }
    }

    private void initHandler() {
        updateHandler = new DownloadHandler();
    }

    /**
     * Both helpers do nothing when the handler was never created.
     */
    private void sendDelayedMessage(int what, long delayMillis) {
        if (updateHandler != null) {
            updateHandler.sendEmptyMessageDelayed(what, delayMillis);
        }
    }

    private void cancelMessage(int what) {
        if (updateHandler != null) {
            updateHandler.removeMessages(what);
        }
    }

    private com.a.a.b createPermissionRequester() {
        com.a.a.b requester = new com.a.a.b(activity);
        requester.a(false);
        return requester;
    }

    /**
     * Requests the storage permission and, once granted, swaps to the progress panel and starts
     * the upgrade; a denial shows a toast and exits the app only for forced updates.
     */
    private void requestStoragePermission() {
        com.a.a.b requester = createPermissionRequester();
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        Observable<Boolean> observable = requester.b(permissions);
        Consumer consumer = new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (!granted) {
                    showToast("获取权限失败");
                    if (forcedUpdate) {
                        exitApp();
                    }
                } else {
                    updateInfoLayout.setVisibility(View.GONE);
                    downloadingLayout.setVisibility(View.VISIBLE);
                    startUpgrade();
                }
            }
        };
        observable.subscribe(consumer);
    }
}
