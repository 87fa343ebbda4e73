/*
 * Drives sign-up, sign-in, password reset, sign-out, account cancel, avatar change and token
 * refresh through the real screens against a StubServer. Helpers build the screens with
 * Robolectric, fill in views and tap them. They wait with until, which keeps running the main
 * looper so replies posted there are handled. The activity field holds the last login screen
 * opened, which later helpers read; main holds the app's main screen for the Me-tab and avatar
 * tests.
 */
package app.flashlist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.ExtraKeys;
import app.common.FragmentRouter;
import app.login.LoginApi;
import app.login.LoginApiImpl;
import io.dcloud.H5074A4C4.models.LoginReturnBean;
import io.dcloud.H5074A4C4.models.LoginSuccessBean;
import io.dcloud.H5074A4C4.ui.activities.DetailsActivity;
import io.dcloud.H5074A4C4.ui.activities.NewMainActivity;
import io.dcloud.H5074A4C4.utils.UiUtils;
import io.dcloud.H5074A4C4.utils.PreferenceUtil;
import io.dcloud.H5074A4C4.utils.imagepicker.CropImageActivity;
import stubserver.StubServer;
import testsupport.StubBackend;
import testsupport.Taps;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private StubServer server;
    private DetailsActivity activity;
    private ActivityController<NewMainActivity> main;

    @Before
    public void startServer() {
        server = StubBackend.start();
        // PreferenceUtil.preferences is static, so it is cleared before each test rather than kept
        // from the last one.
        PreferenceUtil.preferences = null;
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 10 s, idling the main looper after each 10 ms sleep. The final assert
        // turns a timeout into a failure with the condition still false.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** A user's tap: the app drops taps within half a second of the last one (BaseFragment, Navigator). */
    static void tap(View view) throws InterruptedException {
        // Sleeping before the click, not after, means taps in a row are always spaced beyond the
        // app's interval.
        Thread.sleep(ExtraKeys.clickIntervalMs + 10);
        view.performClick();
    }

    /** LoginFragment in its host, as Navigator.openLogin starts it. */
    LoginFragment openLogin(int mode) {
        return openLogin(new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra(FragmentRouter.fragmentKey, FragmentRouter.typeLogin)
                .putExtra(ExtraKeys.bundleObjectKey, mode));
    }

    LoginFragment openLogin(Intent intent) {
        // setup takes the activity through resume, so its fragments exist before the search; the
        // activity is kept in the field for later helpers.
        activity = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginFragment) return (LoginFragment) f;
        }
        throw new AssertionError("no LoginFragment");
    }

    /** An account made straight through the account service. */
    String newAccount(String password) throws InterruptedException {
        // nanoTime makes each address new, so accounts from earlier tests on the same server never
        // clash.
        String email = "u" + System.nanoTime() + "@mail.example";
        LoginApiImpl api = new LoginApiImpl();
        // "0000" is the return code these tests treat as success. The registration code is read
        // back from the server's record of what it sent.
        assertEquals("0000", call(cb -> api.sendRegistrationCode(email, "1", cb)).getReturncode());
        assertEquals("0000", call(cb -> api.registerEncrypted(email, "1", password, server.lastCode(email), "", cb)).getReturncode());
        return email;
    }

    static LoginReturnBean call(java.util.function.Consumer<LoginApi.LoginCallback> request) throws InterruptedException {
        AtomicReference<LoginReturnBean> reply = new AtomicReference<>();
        request.accept(new LoginApi.LoginCallback() {
            @Override
            public <T> void onSuccess(T data, int flag) {
                // Only success replies are stored; an error leaves reply empty, so until fails
                // after its 10 s.
                reply.set((LoginReturnBean) data);
            }

            @Override
            public <T> void onError(T data, int flag) {
            }
        });
        until(() -> reply.get() != null);
        return reply.get();
    }

    static String signInCode(String email, String password) throws InterruptedException {
        AtomicReference<String> code = new AtomicReference<>();
        new LoginApiImpl().loginWithPassword(email, password, new LoginApi.LoginCallback() {
            @Override
            public <T> void onSuccess(T data, int flag) {
                // The code is returned whatever it is, so tests can also check a refused sign-in,
                // which gives a code other than "0000".
                code.set(((LoginSuccessBean) data).getReturncode());
            }

            @Override
            public <T> void onError(T data, int flag) {
            }
        });
        until(() -> code.get() != null);
        return code.get();
    }

    LoginFragment signIn(String email, String password) throws InterruptedException {
        LoginFragment login = openLogin(LoginFragment.MODE_LOGIN);
        login.emailInput.setText(email);
        login.passwordInput.setText(password);
        // The helper returns right after the tap; callers wait for the outcome they expect.
        login.loginRuleCheckBox.setChecked(true);
        tap(login.loginButton);
        return login;
    }

    @Test
    public void signUpWithANewEmailAndTheCode() throws Exception {
        String email = "new" + System.nanoTime() + "@mail.example";
        LoginFragment login = openLogin(LoginFragment.MODE_LOGIN);
        tap(login.loginSignUpButton);
        login.signUpUsernameInput.setText("newreader");
        login.signUpEmailInput.setText(email);
        login.signUpRuleCheckBox.setChecked(true);
        tap(login.signUpNextButton1);
        // Each step of the sign-up form shows only after the server replies, so the test waits for
        // the next layout before filling it.
        until(() -> login.signUpLayout2.getVisibility() == View.VISIBLE);
        login.verificationCodeInput.setText(server.lastCode(email));
        tap(login.signUpNextButton2);
        until(() -> login.passwordLayout3.getVisibility() == View.VISIBLE);
        login.password3Input.setText("Secret12");
        tap(login.password3SignUpButton);
        // The return to the login layout marks the end of sign-up; a direct sign-in with the new
        // password then proves the account works.
        until(() -> login.layoutLogin.getVisibility() == View.VISIBLE);
        assertEquals("0000", signInCode(email, "Secret12"));
    }

    @Test
    public void signInWithThePasswordKeepsTheSession() throws Exception {
        String email = newAccount("Secret12");
        signIn(email, "Secret12");
        // The login screen finishing is the sign of a successful sign-in.
        until(() -> activity.isFinishing());
        assertTrue(PreferenceUtil.isLoggedIn());
        assertEquals(email, PreferenceUtil.getEmail());
        assertFalse(PreferenceUtil.getAccessToken().isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServiceMessage() throws Exception {
        String email = newAccount("Secret12");
        signIn(email, "Wrong99");
        // The expected text comes from the server's reply, and the screen stays open.
        until(() -> "Wrong e-mail or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void forgotPasswordResetsItAndTheNewOneSignsIn() throws Exception {
        String email = newAccount("Secret12");
        LoginFragment login = openLogin(LoginFragment.MODE_LOGIN);
        tap(login.forgetButton);
        login.resetEmailInput.setText(email);
        tap(login.resetNextButton4);
        until(() -> login.resetLayout6.getVisibility() == View.VISIBLE);
        login.resetCodeInput.setText(server.lastCode(email));
        tap(login.resetNextButton6);
        until(() -> login.resetLayout5.getVisibility() == View.VISIBLE);
        login.newPasswordInput1.setText("Fresh345");
        login.newPasswordInput2.setText("Fresh345");
        tap(login.resetSubmitButton5);
        until(() -> login.successLayout7.getVisibility() == View.VISIBLE);
        assertEquals("0000", signInCode(email, "Fresh345"));
        // The old password must stop working once the reset is done.
        assertNotEquals("0000", signInCode(email, "Secret12"));
    }

    String signedIn() throws InterruptedException {
        String email = newAccount("Secret12");
        signIn(email, "Secret12");
        until(() -> activity.isFinishing());
        return email;
    }

    /** The app's start, on its fourth tab. */
    MineFragment mineTab() {
        main = Robolectric.buildActivity(NewMainActivity.class).setup();
        // Index 3 is the fourth tab; idling lets the fragment transaction run before the fragment
        // is read.
        main.get().selectTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        return (MineFragment) main.get().tabItems.get(3);
    }

    @Test
    public void mineTabShowsTheSignedInUser() throws Exception {
        String email = signedIn();
        MineFragment mine = mineTab();
        // The name shown is the masked address: a name "u12345" would show as "u***5" before the
        // '@'.
        assertEquals(UiUtils.maskEmail(email), mine.nameView.getText().toString());
        assertEquals(View.VISIBLE, mine.logoutView.getVisibility());
    }

    @Test
    public void signOutShowsLogInWhichOpensTheLoginScreen() throws Exception {
        signedIn();
        MineFragment mine = mineTab();
        tap(mine.logoutView);
        // Sign-out updates the tab at once, with no reply to wait for.
        assertEquals("LOG IN", mine.nameView.getText().toString());
        assertFalse(PreferenceUtil.isLoggedIn());
        tap(mine.nameView);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());
        // The name view then opens the login screen in login mode.
        assertEquals(LoginFragment.MODE_LOGIN, next.getSerializableExtra(ExtraKeys.bundleObjectKey));
    }

    @Test
    public void cancelAccountSignsOut() throws Exception {
        String email = signedIn();
        MineFragment mine = mineTab();
        tap(mine.cancelAccountView);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Cancelling waits on a server reply, so the test waits for the tab to show LOG IN;
        // afterwards, the old password no longer signs in.
        until(() -> "LOG IN".equals(mine.nameView.getText().toString()));
        assertNotEquals("0000", signInCode(email, "Secret12"));
    }

    /** The avatar screen, as the Me tab's avatar opens it for a signed-in user who has granted the camera. */
    LoginFragment avatarScreen() throws InterruptedException {
        signedIn();
        MineFragment mine = mineTab();
        tap(mine.avatarView);
        // The main activity is paused and stopped, as when the opened screen covers it.
        main.pause().stop();
        Application app = RuntimeEnvironment.getApplication();
        // The login screen is built from the intent the avatar tap started.
        LoginFragment edit = openLogin(shadowOf(app).getNextStartedActivity());
        // The grant comes before any pick below.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        return edit;
    }

    /** Picks the picture from the album (item 0) or the camera (item 1); checks the crop screen shows it under an oval window. */
    CropImageActivity pick(LoginFragment edit, int item, Bitmap picture) throws Exception {
        tap(edit.editHeadImage);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        // The "data" extra is the bitmap form of a camera result. The album case also gets a
        // content Uri whose stream returns the picture as PNG.
        Intent result = new Intent().putExtra("data", picture);
        if (item == 0) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.PNG, 100, png);
            result.setData(Uri.parse("content://media/external/images/media/" + System.nanoTime()));
            shadowOf(activity.getContentResolver()).registerInputStream(result.getData(), new ByteArrayInputStream(png.toByteArray()));
        }
        // The pick result is fed back for the intent the screen started. The screen then starts
        // the crop screen for a result, which is built from that second intent.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap shown = ((BitmapDrawable) crop.binding.cropContent.binding.imageViewImage.getDrawable()).getBitmap();
        // The crop screen must show the picture unchanged: the same first pixel and the same
        // width.
        assertEquals(picture.getPixel(0, 0), shown.getPixel(0, 0));
        assertEquals(picture.getWidth(), shown.getWidth());
        assertOvalOnCrop(crop);
        return crop;
    }

    /** The overlay draws an oval whose edges lie on the edges of the square the crop cuts, where the screen shows the picture. */
    static void assertOvalOnCrop(CropImageActivity crop) {
        ImageView image = crop.binding.cropContent.binding.imageViewImage;
        View overlay = crop.binding.cropContent.binding.cropOverlay;
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The shown side in screen pixels: the picture's shorter side times the fit scale, which
        // is the smaller of the two view-to-picture ratios. This assumes a 1:1 window.
        float side = Math.min(shown.getWidth(), shown.getHeight()) * Math.min((float) image.getWidth() / shown.getWidth(), (float) image.getHeight() / shown.getHeight());
        int width = overlay.getWidth(), height = overlay.getHeight();
        Bitmap window = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(window));
        int[] pixels = new int[width * height];
        window.getPixels(pixels, 0, width, 0, 0, width, height);
        int left = width, top = height, right = 0, bottom = 0;
        for (int i = 0; i < pixels.length; i++) {
            // The bounds of every drawn pixel give the outline's box.
            if (Color.alpha(pixels[i]) == 0) continue;
            left = Math.min(left, i % width);
            right = Math.max(right, i % width);
            top = Math.min(top, i / width);
            bottom = Math.max(bottom, i / width);
        }
        // The 3 px tolerance covers the stroke width and rounding.
        assertEquals((width - side) / 2, left, 3);
        assertEquals((width + side) / 2, right, 3);
        assertEquals((height - side) / 2, top, 3);
        assertEquals((height + side) / 2, bottom, 3);
        assertEquals(0, Color.alpha(window.getPixel(left + 3, top + 3))); // no corner: the window is round
    }

    /** The crop screen's result, handed back to the avatar screen. */
    void leave(CropImageActivity crop) {
        assertTrue(crop.isFinishing());
        // Delivers the crop screen's result, or its lack, to the avatar screen as if returning
        // from it.
        shadowOf(activity).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    MineFragment backToMeTab() {
        activity.finish();
        // Restarting the main screen lets the Me tab refresh with the stored avatar.
        main.restart().start().resume();
        return (MineFragment) main.get().tabItems.get(3);
    }

    /** Red left, blue right: a quarter turn puts red on top. */
    static Bitmap halves(int width, int height) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        Canvas canvas = new Canvas(picture);
        // Only the right half is painted blue: at 400 x 200, blue starts at x = 200.
        canvas.clipRect(width / 2, 0, width, height);
        canvas.drawColor(Color.BLUE);
        return picture;
    }

    static void assertTurned(Bitmap crop) {
        // After a quarter turn, a 400 x 200 picture is 200 x 400 and its window spans y 100 to
        // 300. A quarter of the way down the crop is therefore red, and three quarters down is
        // blue.
        assertEquals(Color.RED, crop.getPixel(crop.getWidth() / 2, crop.getHeight() / 4));
        assertEquals(Color.BLUE, crop.getPixel(crop.getWidth() / 2, crop.getHeight() * 3 / 4));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedAvatarIsTurnedAndCroppedThenUploadedAndShownOnReturn() throws Exception {
        LoginFragment edit = avatarScreen();
        CropImageActivity crop = pick(edit, 0, halves(400, 200));
        // After the turn, the outline must still sit on the turned picture's square.
        Taps.tap(crop.binding.cropRotate);
        assertOvalOnCrop(crop);
        Taps.tap(crop.binding.cropDone);
        leave(crop);
        until(() -> "Avatar updated".equals(ShadowToast.getTextOfLatestToast()));
        // The stored avatar address is fetched from the server and compared with the only cropped
        // file in the cache.
        String url = PreferenceUtil.getString(activity, "avater", "");
        File[] cropped = activity.getCacheDir().listFiles((dir, name) -> name.startsWith("picked_"));
        assertEquals(1, cropped.length);
        try (InputStream served = new URL(url).openStream()) {
            byte[] bytes = served.readAllBytes();
            assertArrayEquals(Files.readAllBytes(cropped[0].toPath()), bytes);
            Bitmap uploaded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // The window covers 200 x 200 of the turned picture, yet the upload is checked at 600
            // x 600.
            assertEquals(600, uploaded.getWidth());
            assertEquals(600, uploaded.getHeight());
            assertTurned(uploaded);
        }

        MineFragment mine = backToMeTab();
        until(() -> mine.avatarView.getDrawable() instanceof TransitionDrawable); // Glide's cross-fade from the placeholder
        // Layer 1 of the cross-fade holds the loaded picture, which must show the turn too.
        assertTurned(((GlideBitmapDrawable) ((TransitionDrawable) mine.avatarView.getDrawable()).getDrawable(1).getCurrent()).getBitmap());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void backOnTheCropScreenUploadsNothing() throws Exception {
        LoginFragment edit = avatarScreen();
        CropImageActivity crop = pick(edit, 1, halves(160, 120));
        // The first pick, from the camera, is left with the screen's own back button; the second,
        // from the album, with the system back.
        Taps.tap(crop.binding.cropBack);
        leave(crop);
        crop = pick(edit, 0, halves(800, 600));
        crop.getOnBackPressedDispatcher().onBackPressed();
        leave(crop);
        // Half a second plus an idle gives any upload time to happen before the check that nothing
        // was stored.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", PreferenceUtil.getString(activity, "avater", ""));
        MineFragment mine = backToMeTab();
        // No Glide cross-fade means no avatar was loaded.
        assertFalse(mine.avatarView.getDrawable() instanceof TransitionDrawable);
    }

    @Test
    public void startWithAnOldStoredTokenRefreshesIt() throws Exception {
        signedIn();
        String oldToken = PreferenceUtil.getAccessToken();
        // A token time of 0 makes the stored token look old at the next start.
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "token_time", "0");
        PreferenceUtil.putBoolean(RuntimeEnvironment.getApplication(), "user_login_is_need", true);
        Robolectric.buildActivity(NewMainActivity.class).setup();
        // Success means a new token while the user is still signed in.
        until(() -> !oldToken.equals(PreferenceUtil.getAccessToken()) && PreferenceUtil.isLoggedIn());
    }
}
