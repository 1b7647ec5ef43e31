package com.viterbi.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the maker's base library, which is not served: the privacy-consent dialog with its
 * two links and agree / decline.
 */
public class PermissionsDialog extends Dialog {

    public interface Callback {
        void onNo();

        void onYes();

        void onYinsi();

        void onXieyi();
    }

    public PermissionsDialog(Context context, Callback callback) {
        super(context);
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(context);
        message.setText("请阅读并同意《隐私政策》和《用户协议》后开始使用");
        layout.addView(message);
        addButton(layout, "《隐私政策》", callback::onYinsi);
        addButton(layout, "《用户协议》", callback::onXieyi);
        addButton(layout, "同意", () -> {
            dismiss();
            callback.onYes();
        });
        addButton(layout, "不同意", () -> {
            dismiss();
            callback.onNo();
        });
        setContentView(layout);
    }

    private static void addButton(LinearLayout layout, String text, Runnable action) {
        Button button = new Button(layout.getContext());
        button.setText(text);
        button.setOnClickListener(view -> action.run());
        layout.addView(button);
    }
}
