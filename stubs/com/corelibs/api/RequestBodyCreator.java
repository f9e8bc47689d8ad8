// Replacement of the corelibs library (not served by any registry), written for this app from its calls.
package com.corelibs.api;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Replacement of corelibs' RequestBodyCreator for this project: an image file as a multipart body.
 */
public class RequestBodyCreator {
    public static RequestBody create(File file) {
        return RequestBody.create(MediaType.parse("image/*"), file);
    }
}
