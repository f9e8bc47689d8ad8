// Stand-in for GalleryFinal (photo picker and camera). There is no gallery or camera here: both hand back the image
// file named by the system property "sheying.image.file", or report a failure when it is not set; later, on the
// main thread.
package cn.finalteam.galleryfinal;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryFinal {
    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        answer(requestCode, callback);
    }

    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        answer(requestCode, callback);
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        answer(requestCode, callback);
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        answer(requestCode, callback);
    }

    private static void answer(final int requestCode, final OnHanlderResultCallback callback) {
        final String path = System.getProperty("sheying.image.file");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                if (path == null || path.trim().isEmpty()) {
                    callback.onHanlderFailure(requestCode, "没有选择图片");
                    return;
                }
                List<PhotoInfo> list = new ArrayList<>();
                list.add(new PhotoInfo(path.trim()));
                callback.onHanlderSuccess(requestCode, list);
            }
        });
    }
}
