package braletro.mmit.com.formulary.model;

import java.util.ArrayList;

/**
 * The feed object of a news response; Gson fills its entries.
 */
public class News {

    ArrayList<NewsEntry> entries;

    public ArrayList<NewsEntry> getEntries() {
        return entries;
    }

    public void setEntries(ArrayList<NewsEntry> entries) {
        this.entries = entries;
    }
}
