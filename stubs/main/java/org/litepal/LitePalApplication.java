/*
 * Stand-in for LitePal's LitePalApplication (LitePal is not served by a registry).
 * The app only extends it as its Application; it adds nothing the app calls.
 */
package org.litepal;

import android.app.Application;

public class LitePalApplication extends Application {
}
