/*
 * addImage records each local picture the user inserted, and sendPost walks that list one upload
 * at a time through uploadNext. Each upload's answer starts the next step with the text rewritten,
 * so the uploads run strictly in order and the text request goes out only after the last one. The
 * sending flag guards against a second send; success clears it, and resetSending lets the screen
 * clear it otherwise. Every request's callback id is kept so release can detach them.
 */
package com.netease.edu.ucmooc.post;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.android.volley.VolleyError;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.event.BusEvent;
import com.netease.edu.ucmooc.model.UploadImageResponseData;
import com.netease.edu.ucmooc.model.dto.PhotoUrlGidDto;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;
import com.netease.framework.util.FileUtils;
import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends what the user wrote: first each inserted picture still in the text is uploaded and its
 * tag pointed at the uploaded address, then the text itself goes out. The screen's handler gets
 * the success or failure message with the text to show under "key_message_content".
 */
public abstract class PostEditor {

    /** Where the camera writes a new picture. */
    public static String imageCachePath = new File(UcmoocApplication.getInstance().getExternalCacheDir(),
            "post/camera.jpg").getPath();

    private final Handler handler;
    private final int successMessage;
    private final int failureMessage;
    /**
     * A path added twice is uploaded only once: after the first upload every copy of its tag is
     * replaced, so the second pass finds no tag and skips it.
     */
    private final List<String> images = new ArrayList<String>();
    /**
     * Address and id of each picture uploaded in this send, passed to send alongside the text.
     */
    private final List<PhotoUrlGidDto> photos = new ArrayList<PhotoUrlGidDto>();
    private final List<Integer> callbackIds = new ArrayList<Integer>();
    private boolean sending;

    protected PostEditor(Context context, Handler handler, int successMessage, int failureMessage) {
        this.handler = handler;
        this.successMessage = successMessage;
        this.failureMessage = failureMessage;
    }

    /** Sends the text to its place (the picture addresses already in it). */
    protected abstract void send(String title, String content, List<PhotoUrlGidDto> photos, RequestCallback callback);

    public void addImage(String path) {
        images.add(path);
    }

    /**
     * The picture to insert: a gallery file as it is; for the camera's (null), a copy, since the
     * next photo overwrites the camera file. Null when there is no such file.
     */
    public String resolveImagePath(String path) {
        if (path != null) {
            return new File(path).exists() ? path : null;
        }
        File camera = new File(imageCachePath);
        if (!camera.exists()) {
            return null;
        }
        // Naming the copy by the current milliseconds keeps each earlier copy apart from the next
        // one.
        File copy = new File(camera.getParentFile(), System.currentTimeMillis() + ".jpg");
        try {
            FileUtils.copy(new FileInputStream(camera), copy);
        } catch (IOException e) {
            return null;
        }
        return copy.getPath();
    }

    /** Does nothing while a send is under way. */
    public void sendPost(String title, String content) {
        if (sending) {
            return;
        }
        sending = true;
        // Addresses from a previous send are dropped so that send sees only this send's pictures.
        photos.clear();
        uploadNext(title, content, 0);
    }

    private void uploadNext(final String title, final String content, final int index) {
        // All pictures are handled: the text, with every uploaded tag rewritten, goes out with the
        // gathered photos.
        if (index == images.size()) {
            RequestCallback callback = new RequestCallback() {
                @Override
                public void onSucceed(Object result) {
                    sending = false;
                    EventBus.getDefault().post(new BusEvent(1553));
                    report(successMessage, "发送成功");
                }

                @Override
                public boolean onFailed(VolleyError error, boolean processed) {
                    report(failureMessage, error.getMessage());
                    return super.onFailed(error, processed);
                }
            };
            callbackIds.add(callback.getId());
            send(title, content, photos, callback);
            return;
        }
        // Each picture is looked for in the text by the exact tag the editor inserts, e.g. path
        // /a/b.jpg matches <img src='/a/b.jpg' />; a picture whose tag was deleted or whose file
        // cannot be read is skipped without an upload.
        final String tag = "<img src='" + images.get(index) + "' />";
        byte[] data = content.contains(tag) ? readFile(images.get(index)) : null;
        if (data == null) {
            uploadNext(title, content, index + 1);
            return;
        }
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                UploadImageResponseData image = (UploadImageResponseData) result;
                if (image == null) {
                    report(failureMessage, "图片上传失败");
                    return;
                }
                photos.add(new PhotoUrlGidDto(image.getUrl(), image.getGid()));
                // The next step runs from this success callback, with every copy of this tag now
                // pointing at the uploaded url.
                uploadNext(title, content.replace(tag, "<img src='" + image.getUrl() + "' />"), index + 1);
            }

            @Override
            public boolean onFailed(VolleyError error, boolean processed) {
                report(failureMessage, "图片上传失败");
                return super.onFailed(error, processed);
            }
        };
        callbackIds.add(callback.getId());
        RequestManager.getInstance().doUploadImage(data, callback);
    }

    /**
     * Reads the whole file into memory in 8192-byte chunks; any IOException, including a missing
     * file, yields null.
     */
    private static byte[] readFile(String path) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            InputStream in = new FileInputStream(path);
            try {
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
        return out.toByteArray();
    }

    /**
     * The message is taken from the handler, so it is delivered on that handler's thread.
     */
    private void report(int what, String text) {
        Message message = handler.obtainMessage(what);
        Bundle data = new Bundle();
        data.putString("key_message_content", text);
        message.setData(data);
        handler.sendMessage(message);
    }

    /**
     * Only a successful send clears sending by itself; after a failure, this is the way to allow
     * sendPost again.
     */
    public void resetSending() {
        sending = false;
    }

    /** Answers that come in after this are dropped. */
    public void release() {
        for (int id : callbackIds) {
            RequestManager.getInstance().removeCallback(id);
        }
    }
}
