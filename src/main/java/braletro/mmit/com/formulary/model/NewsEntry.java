package braletro.mmit.com.formulary.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NewsEntry {

    String title;
    String link;
    String author;
    String publishedDate;
    String contentSnippet;
    String content;

    public NewsEntry(){}

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getAuthor() {
        return author;
    }

    /**
     * Makes a new formatter on each call because SimpleDateFormat is not thread-safe. Reads the
     * feed's English day and month names whatever the device's locale, and returns null when the
     * text does not match.
     */
    public Date getPublishedDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("E, d MMM yyyy HH:mm:ss ZZZ", Locale.ENGLISH);
        Date date = null;
        try {
            date = simpleDateFormat.parse(publishedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public String getContentSnippet() {
        return contentSnippet;
    }

    public String getContent() {
        return content;
    }

    public void setContentSnippet(String contentSnippet) {
        this.contentSnippet = contentSnippet;
    }
}
