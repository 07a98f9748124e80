/*
 * A send button that swaps to a waiting indicator while a send is in progress. showSending hides
 * the inner Button and disables this container; showSendButton reverses both. The inner Button is
 * made non-clickable, so taps are not consumed by it and reach this RelativeLayout. Its text color
 * comes from SkinManager.
 */
package com.netease.edu.study.live.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import com.netease.edu.study.live.R;
import com.netease.skin.SkinManager;

public class SendingButton extends RelativeLayout {

    private Button sendButton;
    private View waitView;

    public SendingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public SendingButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_sending_button, this, true);

        sendButton = (Button) findViewById(R.id.send_button);
        waitView = findViewById(R.id.send_wait);

        sendButton.setClickable(false);

        sendButton.setTextColor(SkinManager.getInstance().getColor("color_app_main_color"));
    }

    public void setText(String text) {
        // Null or empty text is ignored and the current label stays. The null check covers calls
        // made before initViews has set sendButton.
        if (!TextUtils.isEmpty(text) && null != sendButton) {
            sendButton.setText(text);
        }
    }

    public void showSending() {
        waitView.setVisibility(VISIBLE);
        // INVISIBLE rather than GONE keeps the button's space in the layout while the wait view
        // shows.
        sendButton.setVisibility(INVISIBLE);
        super.setEnabled(false);
    }

    public void showSendButton() {
        waitView.setVisibility(GONE);
        sendButton.setVisibility(VISIBLE);
        super.setEnabled(true);
    }
}
