package backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hjq.tangNet.ui.bean.UserBean;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import app.api.ApiRequests;
import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;
import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

import io.reactivex.Observable;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests share: a lifecycle screen for requests, a request's answer, waiting on the main looper. */
public final class BackendAnswers {

    /** A plain screen as lifecycle provider, as the app's RxAppCompatActivity screens are. */
    public static class Screen extends RxAppCompatActivity {
    }

    /** What a request's BaseObserver got: the value, or the error and its message. */
    public static final class Result<T> {
        public T value;
        public Throwable error;
        public String errorMsg;
    }

    private BackendAnswers() {
    }

    /** A started screen to make requests from. */
    public static Screen screen() {
        return Robolectric.buildActivity(Screen.class).setup().get();
    }

    /** Starts the backend replacement with the app's stored settings ready; gives a screen to make requests from. */
    public static Screen start() {
        Backend.start();
        SPUtils.init(RuntimeEnvironment.getApplication());
        return screen();
    }

    /** Subscribes as the screens do and waits for the answer. */
    public static <T> Result<T> await(Observable<T> request) {
        Result<T> result = new Result<>();
        request.subscribe(new BaseObserver<T>() {
            @Override
            public void onSuccess(T t) {
                result.value = t;
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                result.error = e;
                result.errorMsg = errorMsg;
            }
        });
        idleUntil(() -> result.value != null || result.error != null);
        return result;
    }

    /** The request's value; the test fails when the request does. */
    public static <T> T success(Observable<T> request) {
        Result<T> result = await(request);
        assertTrue("request failed: " + result.errorMsg, result.value != null);
        return result.value;
    }

    /** A new account for the phone, made as the registration screens make it (code sent, checked, account). */
    public static UserBean register(RxAppCompatActivity screen, String countryCode, String phone, String nickName) {
        success(ApiRequests.getTextWithPair(screen, phone, countryCode));
        success(ApiRequests.submitStatusText(screen, phone, countryCode, Backend.smsCode(phone)));
        return success(ApiRequests.registerUser(screen, "", nickName, countryCode, phone, ""));
    }

    /** The screen's window, laid out at 1080×1920 as on a phone. */
    private static android.view.View laidOut(android.app.Activity activity) {
        android.view.View root = activity.getWindow().getDecorView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** Lays the screen out at 1080×1920 and saves a PNG of it under target/screens/ (the test needs GraphicsMode NATIVE). */
    public static void png(android.app.Activity activity, String name) {
        android.view.View root = laidOut(activity);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        java.io.File out = new java.io.File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (java.io.FileOutputStream stream = new java.io.FileOutputStream(out)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, stream);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the screen where the view shows, as a finger would: whatever lies on top there gets the touch. */
    public static void tap(android.app.Activity activity, android.view.View view) {
        android.view.View root = laidOut(activity);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run, its clock moving, until the condition holds; fails after 10 s. */
    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
