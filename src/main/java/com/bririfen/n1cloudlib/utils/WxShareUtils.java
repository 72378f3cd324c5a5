/*
 * Shares a local file to WeChat through its open SDK, using an API object that registerWx creates
 * and registers and that wxShareFile sends through. On Android 7.0 and above, wxShareFile uses the
 * content Uri from getFileUri; on older systems it uses the raw path. A request is sent only after
 * it passes the SDK's argument check, and each failure is shown as a toast.
 */
package com.bririfen.n1cloudlib.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.selrenex.common.tools.ReminderToast;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

public class WxShareUtils {

    //通过FileProvider创建一个content类型的Uri进行封装,适配7.0及以上系统,
    public static String getFileUri(Context context, File file) {
        // A null or missing file returns null, which wxShareFile reports as a failed share.
        if (file != null && file.exists()) {
            // FileProvider throws IllegalArgumentException if the file lies outside the paths
            // configured for this authority.
            Uri fileUri = FileProvider.getUriForFile(
                    context
                    ,"com.selrenex.box.fileprovider"
                    , file);
            // The read grant lets the WeChat package open this content Uri.
            context.grantUriPermission("com.tencent.mm", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return fileUri.toString();
        }
        return null;
    }


    /** 注册三方应用到微信 */
    public static IWXAPI registerWx(Context context){
        IWXAPI iWxApi = WXAPIFactory.createWXAPI(context,"YOUR_WX_APP_ID", false);
        iWxApi.registerApp("YOUR_WX_APP_ID");
        return iWxApi;
    }

    public static void wxShareFile(Context context,String path,String title,IWXAPI iWxApi){
        WXMediaMessage msg = new WXMediaMessage();
        WXFileObject fileObject = new WXFileObject();
        if(checkAndroidNotBelowN()){
            fileObject.filePath = getFileUri(context,new File(path));
            if(fileObject.filePath == null){
                ReminderToast.show(context,"分享失败，文件不存在");
                return;
            }
        }else {
            fileObject.filePath = path;
        }
        msg.mediaObject = fileObject;
        msg.title = title;
        msg.description = title;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = title;
        req.message = msg;
        // If checkArgs rejects the request, nothing is sent and the toast cites the 25M limit.
        if(req.checkArgs()){
            iWxApi.sendReq(req);
        }else {
            ReminderToast.show(context,"分享失败，微信限制最大为25M，请选择25M以下的文件进行分享");
        }
    }


    /**判断系统是否不低于7.0 */
    public static boolean checkAndroidNotBelowN() {
        return Build.VERSION.SDK_INT  >= Build.VERSION_CODES.N;
    }


    /**判断当前微信版本是否支持 */
    public static boolean checkVersionValid(Context context,IWXAPI iWxApi){
        // Compares the supported API level reported by the installed WeChat against a fixed
        // minimum.
        if(iWxApi.getWXAppSupportAPI() >= 654314752){
            return true;
        }
        return false;
    }

}
