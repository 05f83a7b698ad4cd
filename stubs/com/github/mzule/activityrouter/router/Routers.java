// Stand-in for ActivityRouter's Routers (com.github.mzule.activityrouter:activityrouter).
// Instead of a generated route table, it reads the app's declared activities from the
// PackageManager and opens the one whose @Router value names the URL's host.
package com.github.mzule.activityrouter.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.github.mzule.activityrouter.annotation.Router;

public class Routers {

    /**
     * Opens the activity routed under the URL's host. The URL's query parameters go into the
     * intent as string extras. Returns false when no declared activity has that route.
     */
    public static boolean open(Context context, String url) {
        Uri uri = Uri.parse(url);
        Class<?> target = findActivity(context, uri.getHost());
        if (target == null) {
            return false;
        }
        Intent intent = new Intent(context, target);
        for (String name : uri.getQueryParameterNames()) {
            intent.putExtra(name, uri.getQueryParameter(name));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    private static Class<?> findActivity(Context context, String host) {
        if (host == null) {
            return null;
        }
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (info.activities == null) {
            return null;
        }
        for (ActivityInfo activity : info.activities) {
            Class<?> cls;
            try {
                cls = Class.forName(activity.name, false, context.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            Router router = cls.getAnnotation(Router.class);
            if (router != null) {
                for (String route : router.value()) {
                    if (host.equals(route)) {
                        return cls;
                    }
                }
            }
        }
        return null;
    }
}
