/*
 * Makes sure a component ends up enabled. It reads the current enabled setting and, when that
 * setting is neither 1 nor 2, looks the class up among the package's activities, services and
 * providers to check its manifest default before forcing it on.
 */
package app.splitinstall.internal;

import android.content.ComponentName;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class ComponentUtils {
    public static void enableComponent(PackageManager packagemanager, ComponentName componentname, int i) {
        int i2val = packagemanager.getComponentEnabledSetting(componentname);
        // A setting of 1 needs no change, so the method returns without touching anything.
        if (i2val == 1) {
            return;
        }
        // A setting of 2 skips the manifest lookup and is overwritten at the end.
        if (i2val != 2) {
            String s1 = componentname.getPackageName();
            String s2 = componentname.getClassName();
            ComponentInfo componentinfo = null;
            try {
                PackageInfo packageinfo = packagemanager.getPackageInfo(s1, 516);
                // Null arrays are skipped, and the first entry whose name equals the class name
                // ends both loops.
                ComponentInfo[][] componentinfoArr = {packageinfo.activities, packageinfo.services, packageinfo.providers};
                for (int i2 = 0; i2 < 3; i2++) {
                    ComponentInfo[] items = componentinfoArr[i2];
                    if (items != null) {
                        for (ComponentInfo item : items) {
                            if (item.name.equals(s2)) {
                                componentinfo = item;
                                break;
                            }
                        }
                    }
                    if (componentinfo != null) {
                        break;
                    }
                }
                // A match that is enabled in the manifest returns early, while no match, a
                // disabled match or an unknown package all fall through to enabling it.
                if (componentinfo != null && componentinfo.isEnabled()) {
                    return;
                }
            } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                // Fall through and enable the component.
            }
        }
        packagemanager.setComponentEnabledSetting(componentname, 1, 1);
    }
}
