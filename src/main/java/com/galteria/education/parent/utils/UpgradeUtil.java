/*
 * Asks the upgrade model for the newest version and compares it with the installed one. It then
 * either reports that the app is current or offers a dialog whose confirm button starts the
 * upgrade through CoreService.
 */
package com.galteria.education.parent.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.galteria.education.parent.bean.UpgradeInfo;
import com.galteria.education.parent.service.CoreService;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.UpgradeModle;

import java.util.List;

/**
 * 检查新版本，有新版本时询问是否下载升级
 */
public class UpgradeUtil {

    /**
     * @param showLatest 已是最新版本时是否提示
     */
    public static void check(final Context context, final boolean showLatest) {
        new UpgradeModle().upgrade(new Callback<UpgradeInfo>() {
            @Override
            public void onSuccess(final UpgradeInfo info) {
                // Only the first five characters of the installed version name are compared, so
                // 1.2.3-beta matches a server version of 1.2.3. A null result is treated as up to
                // date.
                if (info == null || AppUtil.getVersionName(context).substring(0, 5).equals(info.version)) {
                    if (showLatest) {
                        Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                new AlertDialog.Builder(context)
                        .setTitle("发现新版本 " + info.version)
                        .setMessage(info.remark)
                        .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CoreService.startUpgrade(context, info);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }

            // The list, server-error and HTTP-error callbacks do nothing, so a failed check shows
            // no message even when showLatest is true.
            @Override
            public void onSuccess(List<UpgradeInfo> result) {
            }

            @Override
            public void onServerError(int code, String msg) {
            }

            @Override
            public void onHttpError(String msg) {
            }
        }, context);
    }
}
