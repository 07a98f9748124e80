// Stand-in for the NetEase skin library (plain stand-in: the default skin, i.e. the app's own
// drawables and colours looked up by name).
package com.netease.skin;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.netease.skin.callback.SkinLoadListener;

public class SkinManager {
    private static final SkinManager instance = new SkinManager();

    private Context context;

    public static SkinManager getInstance() {
        return instance;
    }

    public void init(Context context, String skinDir) {
        this.context = context.getApplicationContext();
    }

    public void loadSkin(String skinName, String tag, SkinLoadListener listener) {
        listener.onStart();
        listener.onComplete();
    }

    public Drawable getDrawable(String name) {
        int id = find(name, "drawable");
        return id == 0 ? null : context.getResources().getDrawable(id);
    }

    public int getColor(String name) {
        int id = find(name, "color");
        return id == 0 ? 0 : context.getResources().getColor(id);
    }

    private int find(String name, String type) {
        if (context == null) {
            return 0;
        }
        Resources res = context.getResources();
        return res.getIdentifier(name, type, context.getPackageName());
    }
}
