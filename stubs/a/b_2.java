// Stand-in for the dialog library that the shrunk build names a.b_2 (not identifiable, not
// served), under the names its callers use: a plain dialog with a title, a message, an OK button
// and, when the builder was given its text, a Cancel button. OK calls the listener's b(), Cancel
// calls a(); closing the dialog is left to the listener.
package a;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class b_2 extends Dialog {

    /** The dialog's callbacks: a() for Cancel, b() for OK; c() is not called by this dialog. */
    public interface b_3 {
        void a();

        void b();

        void c();
    }

    /** Builder: (context, title, OK text), then a(message), b(cancel text), a(typeface), a() to build. */
    public static class a_2 {
        private final Context context;
        private final String title;
        private final String okText;
        private String message;
        private String cancelText;
        private Typeface typeface;

        public a_2(Context context, String title, String okText) {
            this.context = context;
            this.title = title;
            this.okText = okText;
        }

        public a_2 a(String message) {
            this.message = message;
            return this;
        }

        public a_2 b(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public a_2 a(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public b_2 a() {
            return new b_2(this);
        }
    }

    private b_3 listener;

    private b_2(a_2 builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (16 * builder.context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(builder.context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(builder.context);
        titleView.setText(builder.title);
        titleView.setTextSize(20);
        titleView.setTypeface(builder.typeface, Typeface.BOLD);
        content.addView(titleView);
        TextView messageView = new TextView(builder.context);
        messageView.setText(builder.message);
        messageView.setTypeface(builder.typeface);
        messageView.setPadding(0, padding, 0, padding);
        content.addView(messageView);
        LinearLayout buttons = new LinearLayout(builder.context);
        if (builder.cancelText != null) {
            buttons.addView(button(builder, builder.cancelText, false));
        }
        buttons.addView(button(builder, builder.okText, true));
        content.addView(buttons);
        setContentView(content);
    }

    private Button button(a_2 builder, String text, final boolean ok) {
        Button button = new Button(builder.context);
        button.setText(text);
        button.setTypeface(builder.typeface);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    if (ok) {
                        listener.b();
                    } else {
                        listener.a();
                    }
                }
            }
        });
        return button;
    }

    public void a(b_3 listener) {
        this.listener = listener;
    }
}
