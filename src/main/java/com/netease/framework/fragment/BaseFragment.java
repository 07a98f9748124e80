package com.netease.framework.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments: the screen hands on the messages that belong to its fragment.
 */
public class BaseFragment extends Fragment implements Handler.Callback {
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
