package com.netease.edu.ucmooc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class H4ResCheck {
    @Test
    public void everyLayoutAndDrawableLoads() throws Exception {
        final Context ctx = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        List<String> bad = new ArrayList<String>();
        for (Field f : R.drawable.class.getFields()) {
            try { ctx.getResources().getDrawable(f.getInt(null)); } catch (Throwable t) { bad.add("drawable " + f.getName() + ": " + t); }
        }
        for (Field f : R.anim.class.getFields()) {
            try { android.view.animation.AnimationUtils.loadAnimation(ctx, f.getInt(null)); } catch (Throwable t) { bad.add("anim " + f.getName() + ": " + t); }
        }
        final List<String> missing = new ArrayList<String>();
        for (Field f : R.layout.class.getFields()) {
            LayoutInflater inf = LayoutInflater.from(ctx).cloneInContext(ctx);
            inf.setFactory2(new LayoutInflater.Factory2() {
                public View onCreateView(View parent, String name, Context c, AttributeSet a) {
                    if (!name.contains(".")) return null;
                    try { Class.forName(name); return null; } catch (Throwable t) { missing.add(name); return new FrameLayout(c, a); }
                }
                public View onCreateView(String name, Context c, AttributeSet a) { return onCreateView(null, name, c, a); }
            });
            try { inf.inflate(f.getInt(null), new FrameLayout(ctx), false); } catch (Throwable t) {
                Throwable r = t; while (r.getCause() != null) r = r.getCause();
                bad.add("layout " + f.getName() + ": " + t + " / " + r);
            }
        }
        for (String s : bad) System.out.println("H4BAD " + s);
        System.out.println("H4MISSINGCLASSES " + new java.util.TreeSet<String>(missing));
    }
}
