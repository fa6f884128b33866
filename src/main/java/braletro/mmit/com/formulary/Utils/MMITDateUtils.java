package braletro.mmit.com.formulary.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class MMITDateUtils {

    /**
     * Formats the age of a timestamp: minutes under an hour, hours under a day, otherwise "MMM d,
     * y" in the default locale. For example, 5400 s gives "1 hour ago" and 90000 s gives a date.
     */
    public static String sinceNowDate(Date unixTimeStamp) {

        Date now = new Date();

        long diff = now.getTime() - unixTimeStamp.getTime();

        long seconds = TimeUnit.MILLISECONDS.toSeconds(diff);

        // At least one day has passed we need to display the date
        if (seconds > 86400L) {
            return new SimpleDateFormat("MMM d, y").format(unixTimeStamp);
        }

        // LESS THAN ONE HOUR AGO
        if (seconds < 3600L) {
            // Long division runs before ceil, so minutes round down: 119 s gives 1, and anything
            // under 60 s gives 0.
            int minutes = (int) Math.ceil(seconds / 60L);

            // ONE MINUTE
            if (minutes == 1) {
                return minutes + " minute ago";
            }

            // LESS THAN A HOUR, OR LESS THAN A MINUTE
            return minutes + " minutes ago";
        }

        // WITHIN ONE DAY
        int hours = (int) seconds / 3600;

        // Hours round down, so 7199 s is 1 hour, and exactly 86400 s reads "24 hours ago".
        if (hours == 1) {
            return hours + " hour ago";
        }

        return hours + " hours ago";
    }
}
