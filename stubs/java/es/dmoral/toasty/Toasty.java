/*
 * Stand-in for the Toasty library, which no registry here serves: a plain Toast with the message,
 * tinted red for an error and green for a success.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Toast;

public class Toasty {

    public static Toast error(Context context, CharSequence message, int duration) {
        return tinted(Toast.makeText(context, message, duration), Color.rgb(211, 47, 47));
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        return tinted(Toast.makeText(context, message, duration), Color.rgb(56, 142, 60));
    }

    private static Toast tinted(Toast toast, int color) {
        View view = toast.getView();
        if (view != null && view.getBackground() != null) {
            view.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        return toast;
    }
}
