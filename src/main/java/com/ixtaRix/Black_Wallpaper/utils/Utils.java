/*
 * Builds and starts a share or set-as intent for one bundled drawable, wrapped in a chooser. It
 * keeps no state; the caller supplies the context and the package that owns the resource.
 */
package com.ixtaRix.Black_Wallpaper.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Utils {

    /**
     * Hands the drawable to another app through a chooser. action "ACTION_ATTACH_DATA" asks for an
     * app to set it as a wallpaper; any other value sends it with ACTION_SEND. The image goes as an
     * android.resource URI of applicationId, which any app can open. The context need not be an
     * activity, so the chooser starts in a new task.
     */
    public static void shareImage(Context context, String action, String applicationId, int drawableId) {
        Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + applicationId + "/" + drawableId);
        Intent intent;
        // The literal string is compared, not the value of Intent.ACTION_ATTACH_DATA, and a null
        // action falls to the send branch.
        if ("ACTION_ATTACH_DATA".equals(action)) {
            intent = new Intent(Intent.ACTION_ATTACH_DATA);
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("mimeType", "image/*");
        } else {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
