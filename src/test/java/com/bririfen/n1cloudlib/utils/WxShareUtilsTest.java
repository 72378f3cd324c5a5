package com.bririfen.n1cloudlib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;

import androidx.test.core.app.ApplicationProvider;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Share a downloaded file to WeChat with the served SDK; the WeChat app is not installed here, so the SDK gets the
 * request (a content Uri of the app's FileProvider) and answers false: WeChat's entry Activity cannot be started.
 */
@RunWith(RobolectricTestRunner.class)
public class WxShareUtilsTest {

    @Test
    public void shareFileBuildsRequestSdkDeclinesWithoutWeChat() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        File file = new File(Environment.getExternalStorageDirectory(), "示例网盘/report.pdf");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[1024]);

        // as on a phone: starting an Activity that no installed app has fails
        shadowOf(app).checkActivities(true);
        IWXAPI real = WxShareUtils.registerWx(app);
        assertFalse(real.isWXAppInstalled());
        assertFalse(WxShareUtils.checkVersionValid(app, real));
        // the SDK object as the caller hands it over, watched for sendReq and its answer
        List<BaseReq> sent = new ArrayList<>();
        List<Object> answers = new ArrayList<>();
        IWXAPI api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    Object result = method.invoke(real, args);
                    if (method.getName().equals("sendReq")) {
                        sent.add((BaseReq) args[0]);
                        answers.add(result);
                    }
                    return result;
                });
        WxShareUtils.wxShareFile(app, file.getPath(), "report.pdf", api);

        assertEquals(1, sent.size());
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals("report.pdf", req.transaction);
        assertEquals("report.pdf", req.message.title);
        assertEquals("content://com.selrenex.box.fileprovider/external/%E7%A4%BA%E4%BE%8B%E7%BD%91%E7%9B%98/report.pdf",
                ((WXFileObject) req.message.mediaObject).filePath);
        assertEquals("the SDK sends nothing without the WeChat app", false, answers.get(0));
        assertNull("no size-limit toast", ShadowToast.getLatestToast());
    }
}
