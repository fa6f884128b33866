/*
 * Holds a typed note string and can return it with stray angle brackets escaped for HTML display.
 */
package braletro.mmit.com.formulary.model;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Note {

    int NoteTypeId;
    String Note;

    public int getNoteTypeId() {
        return this.NoteTypeId;
    }

    public String getHTMLNote() {
        // escape a '<' that is not closed by a '>'
        Pattern tag = Pattern.compile("<(?=[^>]*(?:<|$))");
        // A null Note throws here. As examples, "<a<b>" becomes "&lt;a<b>", and "<b>x</b>" is left
        // intact.
        Matcher m = tag.matcher(Note);
        String temp = m.replaceAll("&lt;");

        // escape a '>' that no '<' opened
        Pattern nottag = Pattern.compile("(?<=^|>)([^<>]*)>");
        m = nottag.matcher(temp);
        return m.replaceAll("$1&gt;");
    }
    public String getStringNote(){
        return this.Note;
    }

    /**
     * This inner class is not static, so it needs an enclosing Note to be constructed.
     */
    public class RuleNotes {
        ArrayList<Note> RuleNotes;
        public ArrayList<Note> getNotes() {
            return this.RuleNotes;
        }
    }
}
