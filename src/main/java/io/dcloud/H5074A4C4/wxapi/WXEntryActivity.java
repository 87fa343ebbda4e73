/*
 * Activity that receives callbacks from the WeChat Open SDK. Each launching or new intent goes to
 * the shared IWXAPI from AppController. That API calls back onReq for requests sent from WeChat
 * and onResp for responses to requests this app sent. Any response closes the activity at once.
 */
package io.dcloud.H5074A4C4.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.dcloud.H5074A4C4.controllers.AppController;
import io.dcloud.H5074A4C4.ui.activities.BaseActivity;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    public static final int REQUEST_CODE = 553779201;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppController.getInstance().getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent when this instance is reused.
        setIntent(intent);
        AppController.getInstance().getWxApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Only the get-message and show-message commands are handled; other request types are
        // ignored.
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                onGetMessageRequest();
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                handleShowMessage((ShowMessageFromWX.Req) req);
                break;
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        int err_code = baseResp.errCode;
        // The activity finishes on every response, whatever its error code.
        finish();
    }

    public final void onGetMessageRequest() {
    }
    public final void handleShowMessage(ShowMessageFromWX.Req req) {
        WXMediaMessage test = req.message;
        // Assumes the shown message carries a WXAppExtendObject; any other media type fails the
        // cast with a ClassCastException.
        WXAppExtendObject obj = (WXAppExtendObject)test.mediaObject;

        StringBuffer sb = new StringBuffer();
        sb.append("description: ").append(test.description).append("\n");
        sb.append("extInfo: ").append(obj.extInfo).append("\n");
        sb.append("filePath: ").append(obj.filePath);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View getTitleBar() {
        return null;
    }
}
