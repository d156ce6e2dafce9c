/*
 * Robolectric host: the device's SD card, mounted as on the phones the CaiYin SDK was made for (Robolectric reports
 * external storage as removed). A shadow of android.os.Environment, registered in robolectric.properties (shadows=),
 * that keeps Robolectric's own (a per-test folder as the card) and only answers the state: mounted. It is set for
 * every test and run because the SDK's FileManager fixes its folders once per process, when it is first used.
 */
package host;

import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

@Implements(Environment.class)
public class ShadowSdcard extends ShadowEnvironment {

    /**
     * Always mounted here, unlike a device, which reports the card's actual state.
     */
    @Implementation
    protected static String getExternalStorageState() {
        return Environment.MEDIA_MOUNTED;
    }
}
