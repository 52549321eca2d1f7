// Stand-in for the offer wall SDK: its wall has no offers and awards nothing.
package net.testin.android.os;

import android.content.Context;
import android.widget.Toast;

public class OffersManager {

    private final Context context;

    private OffersManager(Context context) {
        this.context = context;
    }

    public static OffersManager getInstance(Context context) {
        return new OffersManager(context);
    }

    public void onAppLaunch() {
    }

    public void onAppExit() {
    }

    public void showOffersWall() {
        Toast.makeText(context, "No offers", Toast.LENGTH_SHORT).show();
    }
}
