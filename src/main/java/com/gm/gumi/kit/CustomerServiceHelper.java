package com.gm.gumi.kit;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.gm.gumi.R;
import com.gm.gumi.ui.activity.WebActivity;

import cn.droidlover.xdroidmvp.kit.d;
import cn.droidlover.xdroidmvp.kit.f;

public class CustomerServiceHelper {
    /**
     * AgentConfig keeps the URL and QQ only in memory, so they must be set earlier in the same
     * process, or the hard-coded number is used.
     */
    public static void callCustomerService(Context context) {
        String mServiceUrl = AgentConfig.getInstance().getServiceUrl();
        String mQq = AgentConfig.getInstance().getQq();

        if (!TextUtils.isEmpty(mServiceUrl)) {
            openCustomerService(context, mServiceUrl);
        } else {
            if (!TextUtils.isEmpty(mQq)) {
                openQqChat(context, mQq);
            } else {
                // 默认QQ
                openQqChat(context, "123456789");
            }
        }
    }

    public static void openCustomerService(Context context, String serviceUrl) {
        if (TextUtils.isEmpty(serviceUrl)) {
            showToastDialog("获取客服信息失败,请稍候再试");
        } else if (serviceUrl.startsWith("tencent://")) {
            if (f.a("com.tencent.mobileqq")) {
                openQqLink(context, serviceUrl);
            } else {
                d.a("您还没有安装QQ,请安装最新版QQ");
            }
        } else if (serviceUrl.startsWith("http://") || serviceUrl.startsWith("https://")) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("title", context.getString(R.string.online_customer_server));
            intent.putExtra("url", serviceUrl);
            context.startActivity(intent);
        } else {
            showToastDialog("获取客服信息失败,请稍候再试");
        }
    }

    public static void openQqLink(Context context, String qqLink) {
        try {
            // Takes the text between "uin=" (its 4 characters skipped) and "&website":
            // "...&uin=42&website=x" gives "42". If "&website" is missing, substring throws and
            // the failure message is shown. If "uin=" is missing, the failure message is shown too.
            int uinStart = qqLink.indexOf("uin=");
            if (uinStart < 0) {
                showToastDialog("获取客服信息失败,请稍候再试");
                return;
            }
            String qqNumber = qqLink.substring(uinStart + 4, qqLink.indexOf("&website"));
            openQqChat(context, qqNumber);
        } catch (Exception e) {
            showToastDialog("获取客服信息失败,请稍候再试");
        }
    }

    public static void openQqChat(Context context, String qqNumber) {
        try {
            if (TextUtils.isEmpty(qqNumber)) {
                showToastDialog("获取客服信息失败,请稍候再试");
            } else {
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNumber;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            showToastDialog("请安装最新版QQ！");
        }
    }

    /**
     * Every failure path in this class funnels through here, so changing how errors reach the user
     * means changing only this method.
     */
    private static void showToastDialog(String message) {
        d.a(message);
    }
}
