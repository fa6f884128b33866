/*
 * Stand-in for the device that hosts the app: the start command. It starts the back-end stand-in,
 * lets Robolectric start the application (MMITApplication), runs the service the application
 * started, as Android would, opens the launcher, MainActivity, and passes on the user's picks
 * (-Dproduct=brand, -Dlocation=state or CBSA name, -Dchannel=name) through the grey box, then
 * prints what the main screen shows and writes it to target/main-screen.png.
 */
package host;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import braletro.mmit.com.formulary.FirstDownload;
import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.Utils.RealmUtils;
import braletro.mmit.com.formulary.activities.ChannelActivity;
import braletro.mmit.com.formulary.activities.LocationSearchActivity;
import braletro.mmit.com.formulary.activities.MainActivity;
import braletro.mmit.com.formulary.activities.MainScreen;
import braletro.mmit.com.formulary.activities.ProductSearchActivity;
import braletro.mmit.com.formulary.model.CBSA;
import braletro.mmit.com.formulary.model.Channel;
import braletro.mmit.com.formulary.model.Product;
import braletro.mmit.com.formulary.model.State;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        FirstDownload.run();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        String product = System.getProperty("product");
        if (product != null) {
            Product p = RealmUtils.getRealmObjects(Product.class).where().equalTo("Drug.Brand", product).findFirst();
            // Unlike a device, where the click opens the picker screen for the user, the started
            // activity is only recorded and never created. The result is handed straight back to
            // MainActivity as if the picker had returned it.
            MainScreen.pick(main, R.id.product, new Intent().putExtra(ProductSearchActivity.EXTRA_RESULT_ID, p.realmGet$ProductId()));
        }
        String location = System.getProperty("location");
        if (location != null) {
            State state = RealmUtils.getRealmObjects(State.class).where().equalTo("Name", location).findFirst();
            CBSA cbsa = RealmUtils.getRealmObjects(CBSA.class).where().equalTo("Name", location).findFirst();
            MainScreen.pick(main, R.id.location, new Intent()
                    .putExtra(LocationSearchActivity.RESULT_CLASSTYPE, state != null ? "State" : "CBSA")
                    .putExtra(LocationSearchActivity.RESULT_EXTRA, state != null ? state.realmGet$StateId() : cbsa.realmGet$Name()));
        }
        String channel = System.getProperty("channel");
        if (channel != null) {
            Channel c = RealmUtils.getRealmObjects(Channel.class).where().equalTo("Name", channel).findFirst();
            MainScreen.pick(main, R.id.channel, new Intent().putExtra(ChannelActivity.RESULT_EXTRA, c.realmGet$ChannelId()));
        }
        // Lets the coverage requests come back.
        long until = System.currentTimeMillis() + 3000;
        FirstDownload.waitFor(() -> System.currentTimeMillis() > until);

        StringBuilder screen = new StringBuilder("\n=== Main screen ===\n");
        for (int id : new int[]{R.id.product, R.id.location, R.id.channel})
            screen.append(((TextView) main.findViewById(id)).getText()).append('\n');
        ListView list = main.findViewById(android.R.id.list);
        if (list != null && list.getAdapter() != null)
            for (int i = 0; i < list.getAdapter().getCount(); i++)
                screen.append("  ").append(texts(list.getAdapter().getView(i, null, list))).append('\n');
        TextView summary = main.findViewById(R.id.summaryText);
        if (summary != null)
            screen.append(summary.getText()).append('\n');
        System.out.println(screen);

        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static String texts(View view) {
        if (view instanceof TextView)
            return ((TextView) view).getText() + " ";
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                text.append(texts(((ViewGroup) view).getChildAt(i)));
        return text.toString();
    }
}
