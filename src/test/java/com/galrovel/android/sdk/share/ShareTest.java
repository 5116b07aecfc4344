/*
 * Exercises the share module from a started game: share init and its QR code, scanning a friend's
 * code with a simulated camera, and link and photo shares sent to WeChat, with the answer reported
 * to ShareServer. It also covers the failure paths. Commands come in through GalrovelNativeCode,
 * and results are read from TestGame's recorded native calls, WXAPIFactory.lastReq and
 * ShareServer.reports. Two further tests check this module's web and JSON helpers next to those of
 * the e7appsdk package, using a local HTTP server and a socket that cuts a chunked body short.
 * ShareServer.down is set by hand and restored in a finally.
 */
package com.galrovel.android.sdk.share;

import static com.talmezo.bomberfriends.TestGame.idleUntil;
import static com.talmezo.bomberfriends.TestGame.nativeCalls;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.galrovel.android.sdk.share.callback.GalrovelCreatQRCodeCallBack;
import com.galrovel.android.sdk.share.callback.GalrovelInitCallback;
import com.galrovel.android.sdk.share.callback.GalrovelShareCallback;
import com.galrovel.android.sdk.share.callback.GalrovelShareLinkCallback;
import com.galrovel.android.sdk.share.utils.DownloadBitmap;
import com.galrovel.android.sdk.share.utils.JSONParser;
import com.galrovel.android.sdk.share.utils.WebMethodHandler;
import com.galrovel.android.sdk.share.wechat.GalrovelWechatShare;
import com.galrovel.bombercn.R;
import com.galrovel.bombercn.wxapi.WXEntryActivity;
import com.galrovel.sharesdk.CaptureActivity;
import com.galrovel.ymx.sdk.GalrovelNativeCode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpServer;
import com.talmezo.bomberfriends.BomberFriends;
import com.talmezo.bomberfriends.TestGame;
import com.talmezo.stubserver.ShareServer;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Native graphics mode makes Bitmap decoding, pixel reads and View drawing produce real pixels,
 * which the QR decode and the dialog screenshot depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {

    /** initShare: init, link, QR image of the link, returnQrCodePath; createQRCode answers the same. */
    @Test
    public void initShareAndCreateQRCodeReturnTheQRCodeOfTheShareLink() throws Exception {
        // Waits until init has reported a QR image path to native; the uid 1234 becomes the tail
        // of the share link.
        initShare(TestGame.startGame(), "1234");
        String call = qrCodeCalls().get(0);
        // The path sits between the first ", " and the final parenthesis, e.g.
        // "invokeCommandToC(returnQrCodePath, /f/q.png)" gives "/f/q.png".
        String path = call.substring(call.indexOf(", ") + 2, call.length() - 1);
        Bitmap qr = BitmapFactory.decodeFile(path);
        // Copies every pixel row by row, with a stride equal to the width, into the ARGB array
        // that RGBLuminanceSource expects.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // The decoded text must equal the share link built for uid 1234, which shows the file
        // holds that link's QR code and not just any image.
        assertEquals("http://share.example/s/z1234", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

        // createQRCode with an empty argument answers with exactly the same path call, so the
        // filtered list holds the first call twice.
        GalrovelNativeCode.invokeCommandFromC("createQRCode", "");
        assertEquals(List.of(call, call), qrCodeCalls());
    }

    /** scanQRCode: frames without a code change nothing, one with a share link's code answers its id; back cancels. */
    @Test
    public void scanQRCodeAnswersTheFriendsIdOrCancels() throws Exception {
        BomberFriends game = TestGame.startGame();
        initShare(game, "1234");
        CaptureActivity capture = openScanner(game);
        // The camera is private to the capture activity's qrCodeHolder, so it is read by
        // reflection to feed preview frames and to learn the preview size.
        Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getField(capture, "qrCodeHolder"), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] blank = frame(null, size);
        // Ten blank frames, each followed by a short pause and a looper idle so that background
        // decoding can finish and post back, must leave the scanner open.
        for (int i = 0; i < 10; i++) {
            shadowOf(camera).invokePreviewCallback(blank);
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(capture.isFinishing());
        byte[] code = frame("http://share.example/s/z777", size);
        // The code frame is fed on every poll until the activity finishes, so the test does not
        // depend on which preview frame the scanner decodes.
        idleUntil(() -> {
            shadowOf(camera).invokePreviewCallback(code);
            return capture.isFinishing();
        }, 10000);
        // The scanned link ends in z777, and native receives only the id 777.
        assertTrue(nativeCalls().contains("invokeCommandToC(scanQRCallBack, 777)"));

        CaptureActivity second = openScanner(game);
        second.onBackPressed();
        assertTrue(second.isFinishing());
        // Backing out of a second scanner sends no further scanQRCallBack; the cancel shows only
        // as the log line on tag galrovel.
        assertEquals(1, nativeCalls().stream().filter(c -> c.contains("scanQRCallBack")).count());
        assertTrue(ShadowLog.getLogsForTag("galrovel").stream().anyMatch(l -> l.msg.equals("scanCallback onCancel")));
    }

    /** shareLink and sharePhoto: the dialog's WeChat buttons send the link or the photo; WeChat's OK is reported. */
    @Test
    public void shareLinkAndPhotoGoToWeChatAndTheAnswerIsReported() throws Exception {
        BomberFriends game = TestGame.startGame();
        // Registers a package under WXAPIFactory.WECHAT_PACKAGE before init, so the game sees
        // WeChat as installed.
        installWeChat(game);
        initShare(game, "1234");
        // Init also downloads the share image into the static DownloadBitmap.shareImage; waiting
        // for it keeps the link share from running before that image exists.
        idleUntil(() -> DownloadBitmap.shareImage != null, 10000);

        GalrovelNativeCode.invokeCommandFromC("shareLink", "");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Saves a picture of the share dialog to the build directory; it asserts nothing.
        screenshot(dialog.getWindow().getDecorView());
        // Button 0 sends the link as a web page to the timeline scene, as read back from
        // WXAPIFactory.lastReq.
        dialog.findViewById(R.id.galrovel_share_static_btn0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastReq;
        assertEquals("http://share.example/s/z1234", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);

        // Reports are counted first so the new one can be found by index, however many earlier
        // tests left behind.
        int reports = ShareServer.reports.size();
        // An errCode of 0 is WeChat's success answer; it leads to a report carrying type 1 and the
        // sharer's uid as zuid.
        answerFromWeChat(game, 0);
        idleUntil(() -> ShareServer.reports.size() > reports, 10000);
        assertEquals("1", ShareServer.reports.get(reports).get("type"));
        assertEquals("1234", ShareServer.reports.get(reports).get("zuid"));

        // A blank 200 by 100 PNG in the app's files dir is enough for the photo share, which hands
        // WeChat the file path, as the imagePath assert shows.
        File photo = new File(game.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GalrovelNativeCode.invokeCommandFromC("sharePhoto", photo.getPath());
        shadowOf(Looper.getMainLooper()).idle();
        // Button 1 sends the photo as an image to the chat session scene.
        ShadowDialog.getLatestDialog().findViewById(R.id.galrovel_share_static_btn1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        req = (SendMessageToWX.Req) WXAPIFactory.lastReq;
        assertEquals(photo.getPath(), ((WXImageObject) req.message.mediaObject).imagePath);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
    }

    /** Server down: init fails; no share link: no QR code; no uid: the link fails once; a photo that is no image: error; WeChat cancel or error: callback only, no report. */
    @Test
    public void shareErrorPaths() throws Exception {
        // Every callback appends to one list, so the final assert checks both which failures
        // happen and in what order.
        BomberFriends game = TestGame.startGame();
        List<String> events = new ArrayList<>();
        GalrovelShareLinkCallback link = new GalrovelShareLinkCallback() {
            public void onSuccess(String data) {
                events.add("link");
            }

            public void onFail(String errorcode, String errmsg) {
                events.add("linkFail " + errorcode);
            }
        };
        // With the server down, init fails with code -1; the finally brings the server back even
        // if the wait times out.
        ShareServer.down = true;
        try {
            // The callbacks handed to init are also the ones the later calls below report through,
            // as the single event list shows.
            GalrovelShareSDK.init(game, "55", new GalrovelInitCallback() {
                public void initSuccess(String data) {
                    events.add("initSuccess");
                }

                public void initFail(String errorCode, String errmsg) {
                    events.add("initFail " + errorCode);
                }
            }, link, new GalrovelShareCallback() {
                public void onSuccess(String data) {
                    events.add("shared");
                }

                public void onCancel() {
                    events.add("shareCancel");
                }

                public void onError(String data) {
                    events.add("shareError " + data);
                }
            }, null, new GalrovelCreatQRCodeCallBack() {
                public void onSuccess(String path) {
                    events.add("qr");
                }

                public void onFailed(String error) {
                    events.add("qrFailed " + error);
                }
            });
            idleUntil(() -> !events.isEmpty(), 10000);
        } finally {
            ShareServer.down = false;
        }
        // Init failed, so no share link is held, and the QR request fails with the message
        // shareLinkMessage =null.
        GalrovelShareSDK.creatUserQRCode(game);
        // Clearing the static suid, as if no uid had been given, makes getShareLink fail with code
        // -3.
        ReflectionHelpers.setStaticField(com.galrovel.android.sdk.share.builder.GalrovelShareApiBuild.class, "suid", "");
        GalrovelShareSDK.getShareLink(game, link);
        File text = new File(game.getFilesDir(), "text.png");
        // A text file named .png is still not an image, so the photo share reports an error
        // instead of sending a request.
        Files.writeString(text.toPath(), "no image");
        GalrovelWechatShare.getInstance().wechatSharePhoto(game, false, text.getPath());
        shadowOf(Looper.getMainLooper()).idle();
        int reports = ShareServer.reports.size();
        // WeChat answers -2 and -5 give the cancel and error callbacks, and neither adds a report.
        answerFromWeChat(game, -2);
        answerFromWeChat(game, -5);
        // The pause and idle leave time for any report request to reach the server before the
        // count is compared.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("initFail -1", "qrFailed shareLinkMessage =null", "linkFail -3", "shareError photoPath not image", "shareCancel", "shareError -5"), events);
        assertEquals(reports, ShareServer.reports.size());
    }

    /** The web helpers label key/value posts as forms, answer a GET task without a type, and fail on a body cut off mid-read. */
    @Test
    public void webHelpersSendFormsAndFailOnCutBodies() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<String> types = new ArrayList<>();
        // Port 0 lets the system choose a free port; the handler records the Content-Type of each
        // POST and always answers with the two bytes ok.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if (exchange.getRequestMethod().equals("POST")) {
                types.add(exchange.getRequestHeaders().getFirst("Content-Type"));
            }
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        server.start();
        // A bare ServerSocket plays a server that cuts its reply short; try-with-resources closes
        // it, which also ends the thread below.
        try (ServerSocket cut = new ServerSocket(0)) {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            String[] keys = { "uid" };
            String[] values = { "7" };
            // The same key/value post goes through the e7appsdk helper and this module's helper,
            // and both must label it as a form.
            com.elralix.android.e7appsdk.utils.WebMethodHandler.accessWebByPost(context, url, keys, values);
            WebMethodHandler.accessWebByPost(context, url, keys, values);
            String form = "application/x-www-form-urlencoded";
            assertEquals(List.of(form, form), types);

            List<String> answers = new ArrayList<>();
            Map<String, Object> get = new HashMap<>();
            get.put("url", url);
            // A GET task with only a url and no type must deliver the body through its callback;
            // the expected text has a newline after it.
            new com.elralix.android.e7appsdk.utils.WebTaskHandler(context, (data, msg) -> answers.add(data), false, false, null, -1,
                    false, false).execute(get);
            idleUntil(() -> !answers.isEmpty(), 5000);
            assertEquals("ok\n", answers.get(0));

            // Serves two connections, one for each GET below. It reads the request, sends headers
            // for a chunked body and one five-byte chunk, then closes without the final
            // zero-length chunk.
            new Thread(() -> {
                for (int i = 0; i < 2; i++) {
                    try (Socket socket = cut.accept()) {
                        socket.getInputStream().read(new byte[4096]);
                        socket.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n5\r\nhello\r\n".getBytes());
                    } catch (Exception e) {
                        // accept fails once the socket is closed, which ends the thread.
                        return;
                    }
                }
            }).start();
            String cutUrl = "http://127.0.0.1:" + cut.getLocalPort() + "/";
            // A body that ends mid-stream must give the ERROR status from both helpers rather than
            // the partial hello.
            assertEquals(WebMethodHandler.ERROR, com.elralix.android.e7appsdk.utils.WebMethodHandler.accessWebByGet(context, cutUrl, keys,
                    values).getStatus());
            assertEquals(WebMethodHandler.ERROR, WebMethodHandler.accessWebByGet(context, cutUrl, keys, values).getStatus());
        } finally {
            server.stop(0);
        }
    }

    /** The JSON helpers give their "null" texts for an array element that is missing or no object, and -111 for a reply without msg or code. */
    @Test
    public void jsonHelpersFallBackOnMissingElementsAndMsg() throws Exception {
        // [1] has no element at index 3, and its element 0 is a number, not an object.
        JSONArray array = new JSONArray("[1]");
        String[] keys = { "a", "b" };
        String[] none = { "null", "null" };
        // Both JSON helpers answer the text null for a missing element, and for every key of an
        // element that is not an object.
        assertEquals("null", com.elralix.android.e7appsdk.utils.JSONParser.getValueFromJSONArray(array, "a", 3));
        assertArrayEquals(none, com.elralix.android.e7appsdk.utils.JSONParser.getValuesFromJSONArray(array, keys, 0));
        assertEquals("null", JSONParser.getValueFromJSONArray(array, "a", 3));
        assertArrayEquals(none, JSONParser.getValuesFromJSONArray(array, keys, 0));
        // getMsgCode falls back to -111 both when msg is absent and when msg holds no code;
        // getMsgText gives the text null when msg is absent.
        assertEquals(-111, JSONParser.getMsgCode(new JSONObject("{}")));
        assertEquals(-111, JSONParser.getMsgCode(new JSONObject("{\"msg\":{}}")));
        assertEquals("null", JSONParser.getMsgText(new JSONObject("{}")));
    }

    /**
     * Sends initShare with the uid and blocks until the QR path reaches native, the last step of
     * init.
     */
    private static void initShare(BomberFriends game, String uid) throws Exception {
        GalrovelNativeCode.invokeCommandFromC("initShare", uid);
        idleUntil(() -> !qrCodeCalls().isEmpty(), 10000);
    }

    private static List<String> qrCodeCalls() {
        // Filters a copy so TestGame's recorded list stays untouched.
        List<String> calls = new ArrayList<>(nativeCalls());
        calls.removeIf(c -> !c.startsWith("invokeCommandToC(returnQrCodePath, "));
        return calls;
    }

    /**
     * The intent the game started tells which activity scanQRCode opens; building the activity
     * from that intent gives it the same extras.
     */
    private static CaptureActivity openScanner(BomberFriends game) {
        GalrovelNativeCode.invokeCommandFromC("scanQRCode", "");
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), intent.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        SurfaceView surface = capture.findViewById(R.id.capture_view);
        SurfaceHolder holder = surface.getHolder();
        // Robolectric's fake surface holder does not report a created surface by itself, so each
        // registered callback is told by hand; a copy of the list is walked in case a callback
        // changes it.
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(surface).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        return capture;
    }

    /** A camera preview frame (NV21) showing the QR code of text, or a blank one. */
    private static byte[] frame(String text, Camera.Size size) throws Exception {
        // NV21 holds a full-size luminance plane followed by a half-size interleaved chroma plane,
        // so a 640 by 480 preview takes 460800 bytes, the first 307200 of them luminance.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Filling with 128 sets the chroma plane to neutral, so the frame carries no colour; every
        // luminance byte is overwritten below.
        java.util.Arrays.fill(frame, (byte) 128);
        // The QR matrix is encoded at the full preview size, so x and y index it directly.
        BitMatrix code = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Dark modules become luminance 0 and everything else 255; with no code, every
                // pixel is 255, giving a plain white frame.
                frame[y * size.width + x] = (byte) (code != null && code.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }

    private static void installWeChat(Activity activity) {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = WXAPIFactory.WECHAT_PACKAGE;
        shadowOf(activity.getPackageManager()).installPackage(wechat);
    }

    /** WeChat's answer to the last share, as it starts the app's entry activity. */
    private static void answerFromWeChat(Activity game, int errCode) {
        // The intent carries the extras WeChat's reply brings: the send-message command and the
        // error code.
        Intent answer = new Intent(game, WXEntryActivity.class)
                .putExtra(WXAPIFactory.EXTRA_COMMAND, WXAPIFactory.COMMAND_SEND_MESSAGE)
                .putExtra(WXAPIFactory.EXTRA_ERR_CODE, errCode);
        // The entry activity must handle the answer during setup and finish itself at once.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());
    }

    private static void screenshot(View view) throws Exception {
        // A view that was never laid out is measured and placed at exactly 800 by 480, so the
        // bitmap is not zero-sized.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 800, 480);
        }
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        // The buildDir system property picks the output folder, with target as the fallback.
        try (FileOutputStream out = new FileOutputStream(new File(System.getProperty("buildDir", "target"), "share-dialog.png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
