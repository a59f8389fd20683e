/*
 * Builds a plain dialog in code: a vertical layout with a text field above a Send button. A click
 * copies the typed text into a ParamMap under "text", logs a "feedback" event through the shared
 * reporter, and dismisses the dialog.
 */
package sdk.common.core.dialog;

import sdk.common.core.analytics.AnalyticsManager;
import sdk.lib.base.util.ParamMap;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A text field and a send button; sending reports a "feedback" event and closes.
 */
public class FeedbackDialog extends Dialog {

    /**
     * Read when Send is clicked, so the event carries whatever the field holds at that moment.
     */
    public final EditText text;

    public FeedbackDialog(Activity activity) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        text = new EditText(activity);
        Button send = new Button(activity);
        send.setText("Send");
        send.setOnClickListener(v -> {
            ParamMap params = new ParamMap();
            // An empty field still sends an event, with the empty text as its value.
            params.map.put("text", text.getText().toString());
            AnalyticsManager.getReporter().logEvent("feedback", params);
            dismiss();
        });
        layout.addView(text);
        layout.addView(send);
        setContentView(layout);
    }
}
