/*
 * Stand-in for the cocos2d-x game's Activity (the engine is not here): it initialises MymmPay as the game does, then
 * makes from its own engine thread the TestJni calls that C++ makes and prints them; ShadowTestJni prints what the
 * engine receives back (payresult*).
 *   mvn -q test -Dtest=StartProgram -Dprogram=host.GameActivity
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dorvitia.mypay.MymmPay;

import org.cocos2dx.cpp.TestJni;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("cocos2d-x game (stand-in)");
        setContentView(view);
        MymmPay.getInstance().init(this);
        new Thread(new Runnable() {
            public void run() {
                engine();
            }
        }, "GLThread").start();
    }

    /** The calls C++ makes through JNI; each waits for what the UI thread shows or the engine receives. */
    void engine() {
        System.out.println("game -> TestJni.getUm_Number() = " + TestJni.getUm_Number());
        System.out.println("game -> TestJni.getRandom(10) = " + TestJni.getRandom(10) + ", func2() = " + TestJni.func2()
                + ", func3(7) = " + TestJni.func3(7) + ", func5(2, 3) = " + TestJni.func5(2, 3)
                + ", getCurTime() = " + TestJni.getCurTime());
        System.out.println("game -> TestJni.pay(8)");
        TestJni.pay(8);
        waitFor(() -> !ShadowTestJni.received.isEmpty());
        System.out.println("game -> TestJni.winpay()");
        TestJni.winpay();
        waitFor(() -> !MymmPay.getInstance().dpv.isEmpty());
        System.out.println("shown: " + MymmPay.getInstance().dpv.get(0).getClass().getSimpleName());
        System.out.println("game -> TestJni.exitGame()");
        TestJni.exitGame();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        System.out.println("shown: exit prompt \""
                + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage() + "\"");
    }

    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
