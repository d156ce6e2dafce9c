/*
 * Stand-in for the cocos2d-x engine's C++ side of org.cocos2dx.cpp.TestJni: a Robolectric shadow (registered in
 * robolectric.properties shadows=) that receives TestJni's native calls (payresult*, exit), records and prints them.
 */
package host;

import org.cocos2dx.cpp.TestJni;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Implements(TestJni.class)
public class ShadowTestJni {

    /** What the engine received, in order, e.g. "payresultfalse(8)"; tests clear it. */
    public static final List<String> received = Collections.synchronizedList(new ArrayList<String>());

    @Implementation
    protected static void payresult(int pay) {
        receive("payresult(" + pay + ")");
    }

    @Implementation
    protected static void payresultfalse(int pay) {
        receive("payresultfalse(" + pay + ")");
    }

    @Implementation
    protected static void payresultfree(int pay, int freePayNum) {
        receive("payresultfree(" + pay + ", " + freePayNum + ")");
    }

    @Implementation
    protected static void exit() {
        receive("exit()");
    }

    private static void receive(String call) {
        received.add(call);
        System.out.println("engine <- " + call);
    }
}
