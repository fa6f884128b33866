/*
 * Shows news for a product's brand and opens a tapped entry's page on top of the list. It starts
 * in FeedState with NewsListFragment. onListItemPressed moves to WebState, pushes a
 * WebViewFragment onto the back stack and shows the share item. The cancel item and back both pop
 * that page and return to FeedState. Share sends the open entry's link in an ACTION_SEND intent.
 * updateState needs mMenu, which is set in onCreateOptionsMenu, so state changes only work after
 * the menu exists.
 */
package braletro.mmit.com.formulary.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import io.realm.RealmResults;
import braletro.mmit.com.formulary.Interfaces.ListInteractionListener;
import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.Utils.RealmUtils;
import braletro.mmit.com.formulary.fragments.NewsListFragment;
import braletro.mmit.com.formulary.fragments.WebViewFragment;
import braletro.mmit.com.formulary.model.NewsEntry;
import braletro.mmit.com.formulary.model.Product;

public class NewsActivity extends AppCompatActivity implements ListInteractionListener {
    /**
     * Key for the product id whose drug brand gives the screen title and is passed to the news
     * list fragment.
     */
    public static final String Product_Extra = "Product Extra";

    /**
     * FeedState while the list shows and WebState while an entry's page shows. It decides what
     * cancel, back and the share item do.
     */
    enum State {
        FeedState,
        WebState
    }

    private Menu mMenu;

    private String mBrand;
    /**
     * Link of the open entry. Cancel clears it when returning to the list, and share does nothing
     * while it is null.
     */
    private String mSelectedLink;
    private State mCurrentState = State.FeedState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        // Set up the action bar
        setSupportActionBar((Toolbar) findViewById(R.id.main_toolbar));
        if (getIntent().hasExtra(Product_Extra)) {
            Bundle extras = getIntent().getExtras();

            int productId = extras.getInt(Product_Extra);

            RealmResults<Product> productResults = RealmUtils.getRealmObjects(Product.class);
            // p is dereferenced directly, so the id under Product_Extra must match a stored
            // Product.
            Product p = productResults.where().equalTo("ProductId", productId).findFirst();

            mBrand = p.realmGet$Drug().realmGet$Brand();
        }

        // A fixed default brand is used when no product extra was sent or the stored brand is
        // null.
        if (mBrand == null) {
            mBrand = "Lipitor";
        }

        setActionBarTitle(mBrand + " News");

        // Replacing, rather than adding, drops the copy the system restores after ending the
        // process.
        android.app.FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.newsFrameLayout, NewsListFragment.newInstance(this, mBrand,this)).commit();
    }


    private void setActionBarTitle(String title) {
        if (getSupportActionBar() == null) {
            return;
        }
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void onListItemPressed(int position, Object object) {
        if (object instanceof NewsEntry) {
            // Switching to WebState shows the share item; the title then becomes the entry's own
            // title.
            updateState(State.WebState);
            NewsEntry entry = (NewsEntry) object;
            mSelectedLink = entry.getLink();
            setActionBarTitle(entry.getTitle());
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The arguments are enter, exit, pop-enter and pop-exit, so the page slides in from
            // the right and slides back out to the right when popped.
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
            transaction.replace(R.id.newsFrameLayout, WebViewFragment.newInstance(this, entry.getLink()));
            // The back stack entry lets the popBackStack calls in cancel and back return to the
            // list.
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_exit, menu);
        // Share stays hidden until an entry is open; updateState toggles it afterwards.
        menu.findItem(R.id.btn_share).setVisible(false);
        mMenu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.btn_cancel) {
            // In WebState, cancel pops the page and returns to the list without closing. In
            // FeedState it closes the activity.
            if (mCurrentState != State.FeedState) {
                getSupportFragmentManager().popBackStack();
                updateState(State.FeedState);
                mSelectedLink = null;
                return true;
            } else {
                finish();
            }
        }
        else if (item.getItemId() == R.id.btn_share) {
            // With no open link, share does nothing and returns false.
            if (mSelectedLink == null){
                return false;
            }
            showChooser(mSelectedLink);
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        // In WebState the page is popped and the state reset. super.onBackPressed then runs in
        // both states.
        if (mCurrentState == State.WebState) {
            android.app.FragmentManager fm = getFragmentManager();
            fm.popBackStack();
            updateState(State.FeedState);
        }
        super.onBackPressed();
    }

    /**
     * Besides recording the state, FeedState hides share and restores the "<brand> News" title,
     * and WebState shows share. mMenu must be non-null.
     */
    private void updateState(State state) {
        mCurrentState = state;
        if (state == State.FeedState) {
            mMenu.findItem(R.id.btn_share).setVisible(false);
            setActionBarTitle(mBrand + " News");
        }
        else {
            mMenu.findItem(R.id.btn_share).setVisible(true);
        }
    }

    private void showChooser(String link) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, link);
        // The send intent is started as is; the system decides which app receives the plain-text
        // link.
        startActivity(sendIntent);
    }
}
